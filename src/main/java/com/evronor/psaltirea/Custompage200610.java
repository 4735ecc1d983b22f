/*
 * Shows one page of web content in a WebView inside an action-bar activity and handles whatever
 * the page triggers. onCreate wires up three helpers before any load. A chrome client handles
 * progress, storage quota and location prompts. A view client sends intent: links to other apps. A
 * download listener hands files to a viewer. onCreate then picks the page from saved state, an
 * asset path in the launch intent, or a string resource. The refresh menu item doubles as the
 * progress spinner. The lifecycle callbacks pause and resume the WebView and cookie syncing, and
 * report each stage to ActivityLifecycleHelper.
 */
package com.evronor.psaltirea;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * The chrome and view clients are inner classes, so they call setProgress, startActivity and the
 * progress helpers of this activity directly.
 */
public class Custompage200610 extends SherlockActivity {
    /**
     * Static, so one instance serves every instance of this activity; onCreate asks it for the
     * "list" entry passed to the action bar setup.
     */
    private static NavigationHelper navigationHelper = new NavigationHelper();
    /**
     * Set in onCreate; onSaveInstanceState and onKeyDown use it with no null check, so they rely
     * on onCreate having run.
     */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu finds the refresh item, so progress calls made before the
     * menu exists do nothing.
     */
    private MenuItem refreshItem;
    /**
     * -1 means no theme yet; onCreate fills it once from ActionBarHelper.getThemeId, and onStart
     * hands it to updateActionBar.
     */
    int themeIndex = -1;
    private int initialIndex = -1;
    boolean defaultFlag = true;
    boolean progressVisible = false;
    /**
     * Read once in onCreate; when true, the WebView's geolocation setting is switched on before
     * the page loads.
     */
    boolean geolocationEnabled = false;
    /**
     * One flag drives four settings in onCreate: zoom controls, zoom support, overview mode and
     * wide viewport.
     */
    private boolean zoomEnabled = true;
    
    // Calls a no-argument WebView method by name, ignoring any reflection failure
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod sees only public methods, so a name the running platform lacks throws
                // NoSuchMethodException and nothing is called.
                Method method = WebView.class.getMethod(methodName, new Class[] {});
                method.invoke(webView, new Object[] {});
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    
    /**
     * Swaps the refresh item's icon for the actionbar_indeterminate_progress layout until
     * hideProgress clears it.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);     
        }
    }
    
    /**
     * Null removes the action view, so the refresh item shows as a normal button again.
     */
    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }
    
    /**
     * Receives load progress, database quota overflows and location prompts from the WebView set
     * up in onCreate.
     */
    private final class Page200610ChromeClient extends WebChromeClient {
        
        @Override
        public void onProgressChanged (WebView view, int newProgress) {
            // Any value below 100 shows the spinner, so a new load after a finished one brings it
            // back.
            if (newProgress == 100) {
                hideProgress();
            } else {
                showProgress();
                // The window progress bar runs from 0 to 10000, so a WebView value of 37 becomes
                // 3700.
                setProgress(newProgress * 100);
            }
        }
        
        /**
         * Grants twice the estimated database size; for example, an estimate of 5000000 bytes
         * yields a quota of 10000000. The current quota and the total are not used.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, 
                long quota, long estimatedDatabaseSize, long totalQuota, 
                WebStorage.QuotaUpdater quotaUpdater) {
            // Older platforms call updateQuota directly; from ECLAIR_MR1 on, the same call goes
            // through reflection, and any reflection exception is swallowed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR_MR1) { 
                quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
            } else {
                long newQuota = estimatedDatabaseSize * 2;
                try {
                    Method method = WebStorage.QuotaUpdater.class.getMethod("updateQuota", new Class[] { 
                        Long.TYPE });
                    method.invoke(quotaUpdater, new Object[] { new Long(newQuota) });
                } catch (NoSuchMethodException e) {
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                }
            }
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            // Grant geolocation to the page without remembering the choice
            callback.invoke(origin, true, false);
        }

    }
    
    /**
     * Returning true means the link was handled here; returning false lets the WebView load it.
     */
    private final class Page200610WebViewClient extends WebViewClient {
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = null;
            // From ECLAIR_MR1 on, only intent: URLs are sent to other apps, and every other URL
            // returns false and loads in the WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                if (url.startsWith("intent:")) {
                    // Resolve intent URLs to an explicit component, falling back to the host name;
                    // a link that names neither goes out as it stands
                    try {
                        // A malformed intent: URL throws URISyntaxException, which leaves intent
                        // null, so the method returns false.
                        Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        String linkPackageName = parsedIntent.getPackage();
                        if (linkPackageName == null && parsedIntent.getData() != null) {
                            linkPackageName = parsedIntent.getData().getHost();
                        }
                        if (linkPackageName != null) {
                            // The target is the package name plus ".Main": a link naming package
                            // x.y targets x.y/x.y.Main, and so does a link with no package whose
                            // data host is x.y.
                            parsedIntent.setComponent(new ComponentName(linkPackageName, 
                                linkPackageName + ".Main"));
                        }
                        // Only activities accepting the browsable category can take it. The URI
                        // grant flags are cleared, and from ICE_CREAM_SANDWICH_MR1 on any selector
                        // is removed, so the started intent carries neither.
                        parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        parsedIntent.setFlags(parsedIntent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            parsedIntent.setSelector(null);
                        }
                        intent = parsedIntent;
                    } catch (URISyntaxException e) {
                        
                    }
                }            
                if (intent != null) {
                    try {
                        // True is returned even when the start fails, so the WebView never tries
                        // to load the intent: URL itself.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app takes this link
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                // Before ECLAIR_MR1, every URL is loaded in this view explicitly and false is
                // returned as well.
                view.loadUrl(url);
                return false;
            }
        }
    
    }
    
    /**
     * Hands each download to another app; onCreate passes this activity as the context.
     */
    private final class Page200610DownloadListener implements DownloadListener {
        
        private Context contextObject;
        
        public Page200610DownloadListener(Context context) {
            this.contextObject = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, 
                String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is used; user agent, content disposition, MIME type and length are
            // ignored.
            Uri downloadUri = Uri.parse(url);
            Intent defaultAppIntent = new Intent(Intent.ACTION_VIEW, downloadUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                try {
                    // From FROYO on, Intent.createChooser is found by reflection and called with
                    // an empty title, so the user picks the app. A reflection failure is swallowed
                    // and nothing starts.
                    Method method = Intent.class.getMethod("createChooser", new Class[] { 
                        Intent.class, CharSequence.class });
                    Intent chooserIntent = (Intent) method.invoke(null, new Object[] { 
                            defaultAppIntent, "" });       
                    contextObject.startActivity(chooserIntent);
                } catch (NoSuchMethodException e) {
                    
                } catch (IllegalAccessException e) {
                    
                } catch (InvocationTargetException e) {
                    
                }
            } else {
                // Below FROYO, the view intent goes straight to the app the system resolves.
                contextObject.startActivity(defaultAppIntent);    
            }
        }
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Entries come from webview_options_menu first, then ActionBarHelper adds its own to the
        // same menu.
        final MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);
        // Storing the item is what lets showProgress and hideProgress work; if progressVisible is
        // set, the spinner appears as soon as the menu exists.
        refreshItem = menu.findItem(R.id.refresh);
        if (progressVisible) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean retValue = true;
        // Returns true for refresh and for any item ActionBarHelper or the superclass takes, and
        // false only when neither does.
        switch (item.getItemId()) {
        case R.id.refresh:
            // Reload the URL
            if (webView != null) {
                webView.reload();
            }
            break;
        default:
            if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
                retValue = false;
            }
            break;
        }
        return retValue;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find webView1 and contentLayout below.
        setContentView(R.layout.custompage200610);
        
        // Because themeIndex starts at -1, the theme id is fetched once per instance.
        if (themeIndex == -1) {
            themeIndex = ActionBarHelper.getThemeId(this);
        }
        final ActionBar actionBar = getSupportActionBar();
        // Without an action bar, both navigation setup and theming are skipped.
        if (actionBar != null) {
            ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, themeIndex);
        }
        
        // Creates the cookie sync singleton that onPause and onResume reach through getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        // Clients are attached before any loadUrl below, so the first load already reports
        // progress and routes links.
        webView.setWebChromeClient(new Page200610ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page200610WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For example, databases go to /data/data/<package>/databases/ for the running package.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // The test is strictly above ECLAIR_MR1, so ECLAIR_MR1 itself keeps the default plugin
        // state.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { 
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // The listener starts the viewer or chooser from this activity.
        webView.setDownloadListener(new Page200610DownloadListener(this));
            
        // Restore the saved state, else load the asset page passed in the intent, else the
        // "webview_content" resource
        String navigationPage = "";
        final Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and the test below treats null
            // like an empty value.
            navigationPage = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
        }
        if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("") && NavigationHelper.isAssetPage(navigationPage))  {
            navigationPage = "file:///android_asset/Custompage200610" + navigationPage;
            webView.loadUrl(navigationPage);
        } else {
            if (savedInstanceState != null) {
                // On recreation the saved history is restored and nothing new is loaded.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage200610_webview_content));
            }
        }
        
        ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
        
        StartupHelper.initialize(this);
    }
       
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The WebView state is saved too
        super.onSaveInstanceState(outState);
        // Writes into the same Bundle that onCreate later passes to restoreState.
        webView.saveState(outState);
    }
    
    // Back navigates within the WebView history while possible
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back at the start of the history, and every other key, goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        // The helper hears of the pause before the superclass, while onResume notifies it last.
        ActivityLifecycleHelper.onActivityPause(this);
        super.onPause();
        
        // WebView.onPause is called by name, so a platform without it skips the call silently.
        invokeWebViewMethod("onPause");
        
        // Cookie syncing stops while paused; onResume starts it again.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        invokeWebViewMethod("onResume");
        
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onActivityResume(this);
    }
    
    @Override
    protected void onDestroy() {
        // The helper is notified before the superclass tears down the activity.
        ActivityLifecycleHelper.onActivityDestroy(this);
        super.onDestroy();
    } 

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleHelper.onActivityStart(this);
        // Reapplies the theme index chosen in onCreate each time the activity becomes visible.
        ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onActivityStop(this);
    }
    
    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        
        switch(id) {
        // Only id 0 is built here, by DialogFactory; other ids go to the superclass, whose default
        // returns null.
        case 0:
            dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
    
    @Override
    public void onBackPressed() {
        // The helper runs before the superclass, which by default finishes the activity.
        ActivityLifecycleHelper.onActivityBackPressed(this);
        super.onBackPressed();
    }
    
}

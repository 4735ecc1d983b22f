/*
 * Shows web pages in a WebView inside an action-bar activity and keeps the view in step with the
 * activity's life cycle. onCreate sets up the action bar and the WebView, then loads one of three
 * things: an asset page named in the intent, the state saved before recreation, or a default URL.
 * A refresh menu item reloads the page and can show a spinner. Pause and resume are passed on to
 * the WebView and to cookie syncing.
 */
package com.evronor.psaltirea;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage200419 extends SherlockActivity {
    /**
     * Static, so every instance of this activity shares one helper; onCreate uses it to look up
     * the list passed to the action bar setup.
     */
    private static NavigationHelper menuListHelper = new NavigationHelper();
    /**
     * A value of -1 means no style has been chosen yet, so onCreate asks ActionBarHelper for the
     * theme id. onStart reuses the stored value each time the activity becomes visible.
     */
    int actionBarStyleId = -1;
    private int pageIndex = -1;

    WebView webView;
    boolean loadingEnabled = true;
    boolean showProgress = false;
    boolean geolocationEnabled = false;

    private boolean zoomEnabled=true;
    /**
     * Stays null until onCreateOptionsMenu runs, so the two progress methods below do nothing if
     * they are called before the menu exists.
     */
    private MenuItem refreshItem;


    // Calls a no-argument WebView method by name, if the platform has it.
    private void invokeWebViewMethod(String methodName) {
        if (this.webView!=null) {
            try {
                // Every failure is swallowed without a log: a missing method on an older platform,
                // an access error, or an exception thrown by the WebView method itself all leave
                // the call with no effect.
                Method m = WebView.class.getMethod(methodName);
                m.invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    protected final void showRefreshProgress() {
        if (this.refreshItem!=null) {
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (this.refreshItem!=null) {
            this.refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.onActivityBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage200419);

        if (this.actionBarStyleId == -1) {
            this.actionBarStyleId = ActionBarHelper.getThemeId(this);
        }

        // Configure the action bar.
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupActionBar(actionBar, false, menuListHelper.lookup(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, this.actionBarStyleId);
        }

        // Must run before onPause and onResume, because CookieSyncManager.getInstance fails if no
        // instance has been created.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView)this.findViewById(R.id.webView1);
  		this.webView.setWebChromeClient(new Custompage200419ChromeClient(this));
        // Geolocation support.
        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
  		
  		this.webView.setWebViewClient(new Custompage200419WebClient(this));

        // JavaScript, popup windows, the database and DOM storage are all switched on. For a
        // package named p, the database path is /data/data/p/databases/.
        webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
  		webView.getSettings().setDatabasePath("/data/data/"+this.getPackageName()+"/databases/");
  		webView.getSettings().setDomStorageEnabled(true);
  		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
  			// Enable plugins on Android 2.2 and later.
  			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
  		}
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);

        webView.setDownloadListener( new Custompage200419DownloadListener( this ) );

        // Try to see if intent contains a NAVIGATION_PAGE for this activity
        String url = "";
        // getStringExtra gives null when the extra is absent, and the check below covers that
        // case.
        Intent i = this.getIntent();
        if (i != null) {
            url = i.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
        }
        if (savedInstanceState == null && url != null && !url.equals("") && NavigationHelper.isAssetPage(url)) {
            // Load the requested page
            url = "file:///android_asset/Custompage200419" + url;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // On rotation recreate the WebView with the previous state.
            webView.restoreState(savedInstanceState);
        } else {
            // Load the first page of the WebView since none is specified.
            webView.loadUrl(this.getString(R.string.Custompage200419_webview_content));
        }

        ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);

        StartupHelper.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case 0:
            dialog = com.evronor.psaltirea.DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        ActionBarHelper.addMenuItems(inflater, menu);

        this.refreshItem = menu.findItem(R.id.refresh);
        // If showProgress is already true when the menu is built, the spinner appears at once
        // rather than waiting for a later showRefreshProgress call.
        if (this.showProgress) {
            this.showRefreshProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back first walks the WebView's history. The key reaches the activity's normal back
        // handling, and so onBackPressed, only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Simulate a back press which returns to the previous page.
            webView.goBack();
            consumed = true;
        } else {
            // Don't consume the key stroke, do the default action.
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;

        switch (item.getItemId()) {
        case R.id.refresh:
            if (this.webView != null) {
                this.webView.reload();
            }
            break;

        default:
            // Items other than refresh go to ActionBarHelper first, then to the superclass; the
            // method returns false only when neither handles the item.
            if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
                consumed = false;
            }
            break;
        }

        return consumed;
    }

    @Override
    protected void onPause() {
        ActivityLifecycleHelper.onActivityPause(this);

        super.onPause();
        // Pauses the WebView through reflection, which does nothing where WebView lacks onPause,
        // and stops cookie syncing until onResume starts it again.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        ActivityLifecycleHelper.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save the current page of the web view and on rotation re-create the web view.
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the same bundle that onCreate later receives; a
        // non-null bundle there selects the restoreState branch.
        this.webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityLifecycleHelper.onActivityStart(this);

        ActionBarHelper.updateActionBar(this.getSupportActionBar(), this.actionBarStyleId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onActivityStop(this);
    }
}

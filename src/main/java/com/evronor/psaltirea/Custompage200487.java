/*
 * Shows one web page in a WebView under a themed action bar, with a refresh item that reloads it
 * and a back key that walks the page history first. onCreate configures the WebView and picks its
 * first content: saved state, else the asset page named by the NAVIGATION_PAGE extra, else a URL
 * from a string resource. The other lifecycle callbacks forward to ActivityLifecycleHelper.
 * onPause and onResume also pause and resume the WebView and cookie syncing as a pair.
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

public class Custompage200487 extends SherlockActivity {

	/**
	 * Static, so one helper is shared by every instance of this activity; onCreate uses it to look
	 * up the "list" value handed to setupActionBar.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	/**
	 * -1 marks the mode as not yet resolved; onCreate replaces it with the theme id, and onStart
	 * passes that result to updateActionBar.
	 */
	int navigationMode = -1;

	/**
	 * Stays null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check
	 * it before use.
	 */
	private MenuItem refreshItem;
	WebView webView;
	private int savedIndex = -1;

	boolean startFlag = true;

	// Should the progress animation be displayed when the onCreateOptionsMenu
	// method is called?
	boolean progressOnMenuCreate = false;

	/**
	 * Read only once in onCreate, so changing it later does not touch the WebView already set up;
	 * while false, setGeolocationEnabled is never called.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	// Invokes a method of the WebView class by name. If the method does not
	// exist, nothing is invoked and no exception is thrown.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods that take no arguments, which fits onPause
				// and onResume; a missing method, or an exception thrown inside it, is swallowed
				// by the catches below.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
				// Do nothing
			} catch (IllegalAccessException e) {
				// Do nothing
			} catch (InvocationTargetException e) {
				// Do nothing
			}
		}
	}

	protected final void showProgress() {
		// Display the progress indicator
		if (refreshItem != null) {
            // Replaces the item's icon with an indeterminate progress layout; hideProgress passes
            // null to bring the normal item back.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideProgress() {
		// Hide the progress indicator
		if (refreshItem != null) {
			refreshItem.setActionView(null);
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
		setContentView(R.layout.custompage200487);
        if (navigationMode == -1) {
            navigationMode = ActionBarHelper.getThemeId(this);
        }

		ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, navigationMode);
        }

        // CookieSyncManager.getInstance in onPause and onResume throws IllegalStateException
        // unless createInstance has run first, so this call has to stay in onCreate.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new Page200487ChromeClient(this));

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new Page200487WebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Built from the app's package name, so a package com.evronor.psaltirea gives
        // "/data/data/com.evronor.psaltirea/databases/".
        String databasePath = "/data/data/" + this.getPackageName()
        				+ "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

        // setPluginState and WebSettings.PluginState exist from API level 8, the first level above
        // ECLAIR_MR1, so older devices skip this call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Zoom controls
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);

        // Overview mode and wide viewport follow the same setting
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new Page200487DownloadListener(this));

        // getStringExtra below returns null when the intent lacks the extra and overwrites this
        // empty default, so both null and "" must be tested.
        String selectedPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            selectedPage = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
        }

        // Saved state takes priority, then a non-empty NAVIGATION_PAGE extra. A null or empty
        // extra falls through to the default page.
        if (savedInstanceState == null && selectedPage != null && !selectedPage.equals("") && NavigationHelper.isAssetPage(selectedPage)) {
            String webViewContent = "file:///android_asset/" + "Custompage200487" + selectedPage;

            webView.loadUrl(webViewContent);
        } else {
            // Saved WebView state is restored even when a page was requested.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage200487_webview_content));
            }
        }

        ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout),
        		LayoutMode.NONE);

        StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
        switch (id) {
        // Only id 0 is built here, by DialogFactory; every other id goes to the base Activity,
        // which returns null for ids it does not know.
        case 0:
        	dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getSupportMenuInflater();

        menuInflater.inflate(R.menu.webview_options_menu, menu);

        ActionBarHelper.addMenuItems(menuInflater, menu);

        // Get the progress indicator item
        refreshItem = menu.findItem(R.id.refresh);

        // Show the progress animation if it was requested before the menu
        // was created
        if (progressOnMenuCreate) {
            // Display the progress indicator
            showProgress();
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
        boolean willHandleBackKey = true;

        //Use WebView history for back action
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Consuming the back key while history remains means onBackPressed, and with it the
            // lifecycle helper's back hook, runs only once the WebView can no longer go back.
            willHandleBackKey = true;
            webView.goBack();
        } else {
        	willHandleBackKey = super.onKeyDown(keyCode, event);
        }
        return willHandleBackKey;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
        switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;
		default:
			// Other items go first to ActionBarHelper and then to the base class; false is
			// returned only when neither of them handles the item.
			if (!ActionBarHelper.handleMenuItem(this, item)
					&& !super.onOptionsItemSelected(item)) {
				return false;
			}
		}
        return true;
	}

	@Override
	protected void onPause() {
		// The helper is told before the base pause, and the WebView and cookie sync are paused
		// after it; onResume undoes these steps in the reverse order.
		ActivityLifecycleHelper.onActivityPause(this);

		super.onPause();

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
		// WebView state is written here too. This is what restoreState reads back in onCreate.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		// Reapplies the mode resolved in onCreate every time the activity becomes visible again.
		ActionBarHelper.updateActionBar(getSupportActionBar(),
        		navigationMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);
	}

}

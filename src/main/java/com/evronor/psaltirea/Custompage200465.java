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

/**
 * Activity that shows one page in a WebView, loaded from a page extra in the starting intent, from
 * saved state or from a string resource.
 */
public class Custompage200465 extends SherlockActivity {

    
    // Menu item for use in refreshing web view.
    private MenuItem refreshItem;
    
	/**
	 * Navigation helper.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();

	/**
	 * Current theme ID.
	 */
	int themeId = -1;

	private int cachedIndex = -1;

	boolean enabledFlag = true;

	/**
	 * Should the progress be shown on the refresh menu item.
	 */
	boolean showProgressOnMenu = false;

	/**
	 * Should the web view have geolocation enabled (by default they are not)
	 */
	boolean geolocationEnabled = false;

    /**
     * Activity's web view.
     */
    WebView webView;

    private boolean zoomEnabled = true;

    /**
     * Invokes a no-argument web view method by reflection, ignoring any failure.
     * @param methodName The method to invoke.
     */
    private void invokeWebViewMethod(String methodName) {
        // Lifecycle calls can arrive before onCreate has set the web view, so a null view is
        // skipped.
        if (webView != null) {
            try {
                // getMethod finds only public methods; if the platform lacks the method, the
                // exception is swallowed and the call does nothing.
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
                // ignore
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
        }
    }

	/**
	 * Shows the progress indicator on the refresh menu item.
	 */
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	 * Hides the progress indicator on the refresh menu item.
	 */
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	/**
	 * Called on a back navigation event.
	 */
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage200465);

		// -1 means not loaded yet, so the theme is read once per instance and kept for onStart.
		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}

		final ActionBar bar = getSupportActionBar();
		if (bar != null) {
			ActionBarHelper.setupActionBar(bar, false, navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, bar, themeId);
		}

	    // Create the CookieSyncManager instance before it is used.
	    CookieSyncManager.createInstance(this);

		// The layout must hold webView1; the code below and onKeyDown and onSaveInstanceState use
		// it without a null check.
		webView = (WebView) findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new Custompage200465ChromeClient(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage200465WebViewClient(this));

		/*
		 * Configure the web view
		 */
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
	    
        // The following are supported only on Android 2.2 and later.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
		    // SDK_INT above ECLAIR_MR1 (7) means API level 8 or later, the first level with
		    // setPluginState.
		    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        // Enable (or disable if it's the case) the built-in zoom controls.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);

        // Enable (or disable if it's the case) zoom support.
        webView.getSettings().setSupportZoom(zoomEnabled);

        // Enable (or disable if it's the case) overview mode.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);

        // Enable (or disable if it's the case) wide viewport meta tag.
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage200465DownloadListener(this));

		/*
		 * Load the web view content.
		 */
        Intent intent = getIntent();
        String initialContent = "";

        if (intent != null) {
            // getStringExtra returns null when the extra is absent, replacing the empty default,
            // so the check below covers both.
            initialContent = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
        }

        /* On recreation, or if the intent didn't provide a page to load, restore the saved state or default to locally configured page. */
        if (savedInstanceState != null || initialContent == null || initialContent.equals("") || !NavigationHelper.isAssetPage(initialContent)) {
			// Saved state takes precedence over a page extra, so rotating the screen restores
			// history instead of reloading the extra page.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {					
				webView.loadUrl(getString(R.string.Custompage200465_webview_content));
			}
        }
        else {
            String assetFolder = "file:///android_asset/";
            String assetName = "Custompage200465";
            String fullUrl = assetFolder + assetName + initialContent;
            webView.loadUrl(fullUrl);
        }

		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;
		switch(id) {
		// Only dialog id 0 is built here; every other id goes to the default handling.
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

    	MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);

    	// This is null if the menu has no refresh item; showProgress and hideProgress check for
    	// that.
    	refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnMenu) {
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

 	    // Back steps through the web view history first and leaves the activity only when there is
 	    // none.
 	    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
			
	    } 

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

    	switch (item.getItemId()) {
    	case R.id.refresh:
    		if (webView != null) {
    			webView.reload();
    		}
    		break;
    	default:
    		// The result is false only when both the helper and the superclass decline the item.
    		if (!ActionBarHelper.handleMenuItem(this, item))
			if (!super.onOptionsItemSelected(item)) {
                result = false;
            }	
		}

		return result;
	}

	@Override
	protected void onPause() {

		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
    	
        // The web view is paused after the base class pause, and cookie syncing stops after that.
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

		// The base class saves the view state; the web view state goes into the bundle too.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

    @Override
	protected void onStart() {

		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		// The theme is applied again on every start, using the id loaded in onCreate.
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);
	}
}

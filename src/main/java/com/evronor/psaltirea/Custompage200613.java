/*
 * Shows one web page in a WebView set up for JavaScript, DOM and database storage, zoom and
 * downloads, under an action bar themed through ActionBarHelper. onCreate loads one of three
 * things: a bundled asset page named by the launching intent, the WebView state saved before
 * recreation, or a default URL from string resources. The chrome client, web client and download
 * listener each receive the activity itself. Start, stop, pause, resume, destroy and back-press
 * are each forwarded to ActivityLifecycleHelper, and pause and resume also pause the WebView and
 * cookie syncing.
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

public class Custompage200613 extends SherlockActivity {
    WebView webView;
	
	/**
	 * -1 means no theme has been chosen yet; onCreate then fills it from
	 * ActionBarHelper.getThemeId, and onStart passes the same value to updateActionBar.
	 */
	int actionBarTheme = -1;
	private int navigationPosition = -1;
	
	boolean useSidebar = true;
	boolean showProgressOnMenuCreate = false;
	
	boolean geolocationEnabled = false;
	/**
	 * Drives all four zoom and viewport settings in onCreate together; true gives built-in zoom
	 * controls and a wide viewport that loads zoomed out to fit the page.
	 */
	private boolean zoomEnabled = true;
	
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage200613);
        if (actionBarTheme == -1) actionBarTheme = ActionBarHelper.getThemeId(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, listNavigationHelper.lookup(this, "list"));
        	ActionBarHelper.applyTheme(this, actionBar, actionBarTheme);
        }
        // CookieSyncManager.getInstance, used in onPause and onResume, requires this instance to
        // exist, so it is created here before those callbacks can run.
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Page200613ChromeClient(this));
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page200613WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        // Database API methods
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        // DOMStorage API methods (local/session web storage)
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists from API level 8, the first level above ECLAIR_MR1, so older
        // devices skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	        // Enable plugins
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
	    // Download handling
		webView.setDownloadListener(new Page200613DownloadListener(this));
		// getStringExtra returns null when the extra is absent, so page can be null below as well
		// as empty.
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			page = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		if (savedInstanceState == null && page != null && !page.equals("") && NavigationHelper.isAssetPage(page)) {
			String url = "file:///android_asset/Custompage200613" + page;
        	webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
        } else {
        	webView.loadUrl(getString(R.string.Custompage200613_webview_content));
        }
        LinearLayout rootView = (LinearLayout)findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.setupContentLayout(this, rootView, LayoutMode.NONE);
        StartupHelper.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	switch(id) {
		case 0 : { 
			dialog = DialogFactory.createDialog(this);
			break;
		}
		default: 
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
    }
    
    /**
     * Null until onCreateOptionsMenu runs, so showActionProgress and hideActionProgress do nothing
     * before the menu exists or when it has no refresh item.
     */
    private MenuItem refreshMenuItem;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(menuInflater, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
    	if (showProgressOnMenuCreate) {
    		showActionProgress();
    	}
		return super.onCreateOptionsMenu(menu);
	}
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	super.onPrepareDialog(id, dialog);
    }
    
    private static NavigationHelper listNavigationHelper = new NavigationHelper();
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled = true;
    	switch (item.getItemId()) {
		case R.id.refresh : {
			if (webView != null) {
				webView.reload();
			}
			break;
		}
		default:
            // Items other than refresh go to ActionBarHelper first; only when it declines does the
            // superclass result become the return value.
            if (!ActionBarHelper.handleMenuItem(this, item)) {
            	handled = super.onOptionsItemSelected(item);
            }
			break;
		}
		return handled;
    }
    
	@Override
	protected void onStop() {
		super.onStop();
        ActivityLifecycleHelper.onActivityStop(this);
	}
	
    @Override
    protected void onDestroy() {
    	ActivityLifecycleHelper.onActivityDestroy(this);
    	super.onDestroy();
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The WebView state is written here too; onCreate reads it back through restoreState.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

    /**
     * Calls a public no-argument WebView method by name through reflection, inherited ones
     * included; if the method is not found, not accessible or throws, the exception is dropped and
     * nothing else happens.
     */
    private void invokeWebViewMethod(String methodName) {
    	if (webView != null) {
		    try {
		        WebView.class.getMethod(methodName).invoke(webView);
		    }
		    catch (NoSuchMethodException e) {
		    }
		    catch (IllegalAccessException e) {
		    }
		    catch (InvocationTargetException e) {
		    }
    	}    	
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarTheme);
	}
    
    @Override
    protected void onPause() {
    	ActivityLifecycleHelper.onActivityPause(this);
    	super.onPause();
        invokeWebViewMethod("onPause");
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
    public void onBackPressed() {
    	ActivityLifecycleHelper.onActivityBackPressed(this);
        super.onBackPressed();
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, the back key steps back inside the WebView and returns true to
        // consume the event; without history, the default handling runs, which ends in
        // onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return(true);
        }
        return(super.onKeyDown(keyCode, event));
    }

	/**
	 * Swaps the refresh item's view for an indeterminate progress layout; hideActionProgress sets
	 * it back to null to restore the plain item.
	 */
	protected final void showActionProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideActionProgress() {
		if (refreshMenuItem != null) {
			refreshMenuItem.setActionView(null);
		}
	}

}

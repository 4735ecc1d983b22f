/*
 * Shows one web page in a WebView and ties that view to the activity lifecycle. onCreate sets up
 * the view with JavaScript, DOM storage, databases, zoom and the chrome, web and download
 * handlers. It then loads one of three things: an asset page named by the intent extra, the
 * history saved in the bundle, or the default URL from string resources. The webView field is
 * shared by every later callback. Refresh reloads it, the back key walks its history, pause and
 * resume reach it through reflection, and saveState writes the history that onCreate restores
 * after the activity is recreated.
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

public class Custompage200631 extends SherlockActivity
{

	/**
	 * Static, so one instance serves every Custompage200631 activity; it is used only to look up
	 * the "list" target passed to the action bar setup.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	
	WebView webView;
	
	// State members
	
	int themeId = -1;
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before the menu exists.
	 */
	private MenuItem refreshItem;
	private int pendingIndex = -1;
	boolean autoStart = true;
	/**
	 * When true, the spinner replaces the refresh icon as soon as the menu is built.
	 */
	boolean showProgressOnMenu = false;
	/**
	 * Read only once in onCreate, so changing it afterwards does not affect a WebView that is
	 * already configured.
	 */
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	// Private methods
	
	// Invokes a no-argument WebView method by name; silently ignored when unavailable.
	private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod with no parameter types matches only a public no-argument method, so
                // "onPause" resolves to WebView.onPause().
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
	
	// Protected methods
	
	protected final void showProgress() {
        if (refreshItem != null) {
            // Puts an indeterminate progress layout in place of the refresh icon; hideProgress
            // clears the action view to bring the icon back.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }
	
	@Override
	public void onBackPressed() {
		// The helper is notified before super, because the default onBackPressed finishes the
		// activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage200631);
		
		// -1 means no theme has been chosen yet; the id found here is reused by onStart on every
		// start.
		if (this.themeId == -1) {
        	this.themeId = ActionBarHelper.getThemeId(this);
        }
		
		ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
            ActionBarHelper.applyTheme(this, actionBar, this.themeId);
        }
        
        // Must run before onPause and onResume, since CookieSyncManager.getInstance() throws
        // IllegalStateException if createInstance was never called.
        CookieSyncManager.createInstance(this);
        
		this.webView = (WebView)this.findViewById(R.id.webView1);
		
		this.webView.setWebChromeClient(new ChromeClient200631(this));
		
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}
		
		this.webView.setWebViewClient(new WebClient200631(this));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// Keeps databases in the app's private directory; for package a.b this gives
		// "/data/data/a.b/databases/".
		this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		
		// Plugin state is set only from API 8 on, that is above ECLAIR_MR1 (7).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// One flag drives all four settings; when true the page opens zoomed out to fit a wide
		// viewport and can be pinch-zoomed.
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        
        this.webView.setDownloadListener(new DownloadHandler200631(this));
		
		// getStringExtra returns null when the extra is absent, which is why the check below tests
		// for null as well as for an empty string.
		String url = "";
		Intent intent = this.getIntent();
		
		if (intent != null) {
			url = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
        
		// A null or empty extra counts as no page. Saved state wins over an explicit page, so
		// recreating with the extra still present restores the history.
		if (savedInstanceState == null && url != null && !url.equals("") && NavigationHelper.isAssetPage(url)) {
			url = "file:///android_asset/Custompage200631" + url;
			this.webView.loadUrl(url);
		} else {
			// Restores history and page when there is saved state; otherwise falls back to the
			// default content URL.
			if (savedInstanceState != null) {
				this.webView.restoreState(savedInstanceState);
			} else {
				this.webView.loadUrl(this.getString(R.string.Custompage200631_webview_content));
			}
		}
		
		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)this.findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		StartupHelper.initialize(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog;
		
		switch(id)
		{
		case 0:
			// Dialog id 0 comes from DialogFactory; other ids go to the platform default, which
			// returns null for ids it does not know.
			dialog = DialogFactory.createDialog(this);
			break;
			
		default: 
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater menuInflater = this.getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(menuInflater, menu);
		
		// findItem returns null if the inflated menu has no refresh id, and the progress methods
		// tolerate that.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (showProgressOnMenu)
		{
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() 
	{
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        // While the page has history, the back key goes back one page and is consumed; otherwise
        // default handling runs and reaches onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	this.webView.goBack();
        	return true;
        }
		
    	return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
	
		boolean result = false;
		
 		switch (item.getItemId())
 		{
 		case R.id.refresh:
 			// Reported as handled even when webView is null, so the menu event stops here.
 			result = true;

 			if (this.webView != null) {
 				this.webView.reload();
 			}
 			
 			break;
 			
 		default:	
 			// Short-circuit: super is consulted only when the helper returns false.
 			result = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
 			break;
 		}
 		
 		return result;
    }
	
	@Override
	protected void onPause() 
	{
		// The helper is told first, then super runs, then the WebView is paused and cookie syncing
		// stops; onResume does the same steps in reverse order.
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
		
		this.callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		
		switch(id)
		{
		default: 
			super.onPrepareDialog(id, dialog);
			break;
		}
		
		return;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		this.callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		// The helper runs last, after the WebView and cookie syncing are active again.
		ActivityLifecycleHelper.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView history into the same bundle that onCreate later receives for
		// restoreState.
		this.webView.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		ActivityLifecycleHelper.onActivityStart(this);
		
		// Applies the themeId that onCreate computed to the action bar again on every start.
		ActionBarHelper.updateActionBar(this.getSupportActionBar(), this.themeId);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		ActivityLifecycleHelper.onActivityStop(this);
	}
}

/*
 * Shows one page of web content in a WebView under an ActionBarSherlock action bar. onCreate
 * themes the action bar, configures the WebView and attaches this page's chrome, web view and
 * download clients. It then loads a requested asset page, restores saved history, or loads the
 * default URL from a string resource. Lifecycle callbacks report to ActivityLifecycleHelper and
 * pause or resume the WebView and cookie syncing. onSaveInstanceState writes the WebView state
 * that onCreate reads back, and the back key walks WebView history first.
 */
package com.evronor.psaltirea;

import android.app.Dialog;
import android.content.Intent;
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

public class Custompage200476 extends SherlockActivity {
	/**
	 * Static, so one instance serves every instance of this activity; onCreate only uses it for
	 * the "list" lookup handed to the action bar setup.
	 */
	private static NavigationHelper helper = new NavigationHelper();
	WebView webView;
	/**
	 * -1 means not yet resolved; onCreate fills it once, and onStart passes it to updateActionBar
	 * on every start.
	 */
	int themeId = -1; 
	private int savedPosition = -1;

	boolean defaultFlag = true;
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private MenuItem refreshItem;
	
	/**
	  * Invoke a method on the webview, without failing if that method is not known
	  */
	private void invokeWebViewMethod(String methodName){
		// A null webView makes this a no-op. getMethod finds only public methods with no
		// parameters, and all three exceptions are swallowed, so a method absent on the running
		// platform, or one that throws, leaves the caller unaffected.
		if(webView!=null){
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/*
	 * Show progress indicator in the menu
	*/
	protected final void showProgressIndicator() {
		if (refreshItem!=null) {
			// A null refreshItem means onCreateOptionsMenu has not run yet, so calls before the
			// menu exists do nothing.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	/*
	 * Hide progress indicator in the menu
	*/
	protected final void hideProgressIndicator() {
		if (refreshItem!=null) {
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
		setContentView(R.layout.custompage200476);

		
		// Initialize theme
		if (themeId==-1) themeId = ActionBarHelper.getThemeId(this);

		// Initialize the action bar
		ActionBar actionBar = getSupportActionBar();
		if (actionBar!=null) {
			ActionBarHelper.setupActionBar(actionBar, false, helper.lookup(this,"list"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
		}

		// Creates the cookie sync singleton that onPause and onResume fetch with getInstance,
		// which throws IllegalStateException if it was never created.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
	    webView.setWebChromeClient(new Custompage200476ChromeClient(this));
	    if(geolocationEnabled){
	    	webView.getSettings().setGeolocationEnabled(true);
	    }
		webView.setWebViewClient(new Custompage200476WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// PluginState exists only from API 8, so older platforms skip this call.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
		    webView.getSettings().setPluginState( WebSettings.PluginState.ON );
		}

		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
	    
		webView.setDownloadListener(new Custompage200476DownloadListener(this));
		String navigationPage = "";
		Intent startIntent = getIntent();
		// With no intent the page stays empty, and a missing extra makes it null; both fall
		// through to saved state or the default page.
		if(startIntent!=null)
			navigationPage = startIntent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		
		// Saved state wins over a requested page, so recreating with the same intent restores
		// the history instead of reloading that page.
		if (savedInstanceState==null && navigationPage!=null && !navigationPage.equals("") && NavigationHelper.isAssetPage(navigationPage)){
			// Load requested web page
			String webPage = "file:///android_asset/Custompage200476" + navigationPage;
			webView.loadUrl(webPage);
		}
		else if(savedInstanceState!=null){
			// Restore web page from saved state
			webView.restoreState(savedInstanceState);
		}
		else {
			// Load default web page
			webView.loadUrl(getString(R.string.Custompage200476_webview_content));
		}
		
		
		// Set initial layout
		LayoutMode initialLayoutMode = LayoutMode.NONE;
		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), initialLayoutMode);
		
		// Notify helper
		StartupHelper.initialize(this);
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id){
		case 0:
			// Only id 0 is built here; every other id goes to the default Activity handling.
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
		
		// Captured for the progress methods; stays null if the menu has no refresh item.
		refreshItem = menu.findItem(R.id.refresh) ;

		if (showProgress) {
			showProgressIndicator();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean result = true;
		// webView is set in onCreate and used here without a null check. With history, back steps
		// back and consumes the event by returning true; otherwise the default key handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())  {
			webView.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean result = false;
		switch (menuItem.getItemId()) {
		case R.id.refresh:
			result = true;
			if (webView!=null) webView.reload();
			break;
		default:
			result = ActionBarHelper.handleMenuItem(this, menuItem);
			if (!result) result = super.onOptionsItemSelected(menuItem);
			break;
		}
		return result;
	}
	@Override
	protected void onPause() {
		// Order is helper, super, WebView pause, then cookie sync stops; onResume runs the
		// matching steps with super first and the helper last.
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
		// WebView.onPause is public only from API 11, hence the reflective call that silently does
		// nothing where it is missing.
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
		// The WebView state is written here too. onCreate reads it back ahead of a requested
		// page.
		super.onSaveInstanceState(outState);
		// Written into the same bundle after super; webView must already be set by onCreate.
		webView.saveState(outState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
	}
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);
		
	}
}

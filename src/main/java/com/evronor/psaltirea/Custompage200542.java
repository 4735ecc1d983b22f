/*
 * Shows one web page in an ActionBarSherlock activity built around a single WebView. onCreate
 * themes the action bar and configures the WebView: JavaScript, database and DOM storage, zoom,
 * and this page's chrome, view and download clients. It then loads the first page, which is a
 * bundled asset named by the NAVIGATION_PAGE intent extra, the WebView state saved in the bundle,
 * or a start URL from a string resource. Lifecycle callbacks report to ActivityLifecycleHelper and
 * pause or resume the WebView and cookie syncing along with the activity. The refresh item reloads
 * the page, and the back key walks WebView history before leaving.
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

public class Custompage200542 extends SherlockActivity {
	/**
	 * Static, so every instance of this activity shares one NavigationHelper; here it only looks
	 * up the "list" entry passed to the action bar setup.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	/**
	 * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress test it
	 * first.
	 */
	private MenuItem refreshItem;

 	int themeIndex = -1;
 	private int pageIndex = -1;
 	boolean resumeEnabled = true;
 	boolean loading = false;
 	boolean geolocationEnabled = false;
 	/**
 	 * One flag drives four settings in onCreate: zoom controls, zoom support, overview mode and
 	 * wide viewport.
 	 */
 	private boolean zoomEnabled = true;

	WebView webView;


// Calls a WebView method by name, ignoring it when unavailable
private void invokeWebViewMethod(final String methodName)
{
	if(webView != null)
	{
		try
		{
			// getMethod with no parameter types matches only a public no-argument method such as
			// onPause or onResume.
			Method method = WebView.class.getMethod(methodName); 
			method.invoke(webView);
		}
		catch(NoSuchMethodException e)
		{
		}
		catch(IllegalAccessException e)
		{
		}
		catch(InvocationTargetException e)
		{ 
		}
	}
}
	
	protected final void showProgress() {
		if (refreshItem != null) {
			// Replaces the refresh icon with an indeterminate progress layout; hideProgress sets
			// the action view back to null to restore the icon.
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}		
	}
								
	    @Override
	    public void onBackPressed() 
	    {
	    	ActivityLifecycleHelper.onActivityBackPressed(this);
	    	super.onBackPressed();	
	    }
   
@Override
public void onCreate(Bundle savedInstanceState) {
		
	super.onCreate(savedInstanceState);
    

	setContentView(R.layout.custompage200542); 



	if (themeIndex == -1) themeIndex = ActionBarHelper.getThemeId(this);	
	ActionBar actionBar = getSupportActionBar();
	if (actionBar != null)
	{	
		ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
		ActionBarHelper.applyTheme(this, actionBar, themeIndex);	
	}
	// The getInstance calls in onResume and onPause need this createInstance call to have run
	// first.
	CookieSyncManager.createInstance(this); 
 	webView = (WebView) findViewById(R.id.webView1);        	
	
 	webView.setWebChromeClient(new Custompage200542ChromeClient(this)); 
 	
 	if (geolocationEnabled)  webView.getSettings().setGeolocationEnabled(true);
 	 	 	
 	webView.setWebViewClient(new Custompage200542ViewClient(this));  
 	// WebView settings 
	webView.getSettings().setJavaScriptEnabled(true);
	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	webView.getSettings().setLightTouchEnabled(true); 
	 	
	webView.getSettings().setDatabaseEnabled(true); 
	String databasePath = "/data/data/" + getPackageName() + "/databases/";
	webView.getSettings().setDatabasePath(databasePath);
   	webView.getSettings().setDomStorageEnabled(true);
	// setPluginState is only called above API 7 (ECLAIR_MR1); older devices skip it.
	if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ECLAIR_MR1) webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	
	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	webView.getSettings().setSupportZoom(zoomEnabled);
	
	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	webView.getSettings().setUseWideViewPort(zoomEnabled);				
			
	
	// Handling downloads
	webView.setDownloadListener(new Custompage200542DownloadListener(this));

	String file = "";
	
    Intent intent = getIntent();
	
    if(intent != null) {
	  // getStringExtra returns null when the extra is absent, so file can be null here as well as
	  // empty.
	  file = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
    } 
 

    if (savedInstanceState == null && file != null && !file.equals("") && NavigationHelper.isAssetPage(file))
    {	
         String pathAssets = "file:///android_asset/" + "Custompage200542" + file;
         webView.loadUrl(pathAssets);
    } 	
    else 
    {
         // History is restored even when a page was named; saved state wins over a named
         // page.
         if(savedInstanceState != null) {
    	 webView.restoreState(savedInstanceState);
         }   
         else {
   	 webView.loadUrl(getString(R.string.Custompage200542_webview_content));
         }
		
    }
   
    ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
    StartupHelper.initialize(this);
    
	
}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 is built here, by DialogFactory; other ids fall to the default, which returns
		// null for ids the framework does not know.
		switch (id) {				
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}	
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}	 

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}
 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        // Back steps through WebView history first; only with no history left does the key reach
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
        {
            webView.goBack();      
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }			
	
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean eventReturn = true;
		switch (item.getItemId()) {	
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			break;	
		default: 
			   // Other items go to ActionBarHelper first, then the superclass; false is returned
			   // only when neither handles the item.
			   if (!ActionBarHelper.handleMenuItem(this, item))
			   {
				   if (!(super.onOptionsItemSelected(item))) eventReturn = false;
			   }
		}
		return eventReturn;	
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
		// super saves the view state; the WebView state goes into the bundle too.
		super.onSaveInstanceState(outState);
		// The bundle written here is what onCreate later hands to restoreState.
		webView.saveState(outState);
	}

	
	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onActivityPause(this);		
		super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    	
	}
	
	@Override
	protected void	onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		// Re-applies themeIndex to the action bar each time the activity becomes visible again.
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);				
	}	

}

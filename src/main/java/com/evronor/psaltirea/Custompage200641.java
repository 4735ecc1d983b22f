/*
 * An activity that shows one page in a WebView under an ActionBarSherlock action bar. The page is
 * a bundled asset named by an intent extra, the restored history of an earlier instance, or a
 * default address from a string resource. onCreate sets up the action bar and the WebView and
 * picks the content. onCreateOptionsMenu captures the refresh item, which showProgress and
 * hideProgress later swap with a spinner. Each lifecycle callback also reports to
 * ActivityLifecycleHelper, and pause and resume suspend and restart both the WebView and cookie
 * syncing.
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

public class Custompage200641 extends SherlockActivity
{
	/**
	 * Static, so one helper serves every instance of this activity; onCreate uses it to look up
	 * the "list" entry for the action bar.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	
	/**
	 * -1 means no mode has been chosen yet; onCreate then replaces it with the theme id from
	 * ActionBarHelper.
	 */
	int actionBarMode = -1;
	private int pendingIndex = -1;
	boolean autoStart = true;
	/**
	 * When true, onCreateOptionsMenu starts the refresh item in its progress state.
	 */
	boolean showProgressOnCreate = false;
	/**
	 * Read once in onCreate, so changing it later has no effect on a WebView that is already set
	 * up.
	 */
	boolean geolocationEnabled = false;
	
	/**
	 * One flag drives four WebView settings together: zoom controls, zoom support, overview mode
	 * and wide viewport.
	 */
	private boolean zoomEnabled = true;
	
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, or if the menu has no refresh item; showProgress and
	 * hideProgress do nothing while it is null.
	 */
	private MenuItem refreshItem;
	
	// Invokes a no-argument WebView method by reflection; silently skipped if unavailable.
	private void callWebViewMethod(String name)
	{
		if (this.webView != null)
		{
			try
			{
				WebView.class.getMethod(name).invoke(this.webView);
			}
			catch (NoSuchMethodException e) { }
			catch (IllegalAccessException e) { }
			catch (InvocationTargetException e) { }
		}
	}
	
	/**
	 * Replaces the refresh button with the indeterminate progress layout; hideProgress brings the
	 * button back by clearing the action view.
	 */
	protected final void showProgress()
	{			
		if (this.refreshItem != null)
		{
			this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress()
	{
		if (this.refreshItem != null)
		{
			this.refreshItem.setActionView(null);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The helper is told before super runs, because the default handling finishes the
		// activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);		
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custompage200641);

		// Only the -1 sentinel triggers the theme lookup, so a mode set before onCreate is kept.
		if (actionBarMode == -1)
		{
			actionBarMode = ActionBarHelper.getThemeId(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, actionBarMode);
		}
		
		// Must run before onPause and onResume call CookieSyncManager.getInstance, which depends
		// on this instance existing.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new Custompage200641ChromeClient(this));
		
		if (this.geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
        webView.setWebViewClient(new Custompage200641WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // For a package name p this yields "/data/data/p/databases/", the app's private databases
        // directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
		// ECLAIR_MR1 is API level 7, so plugins are switched on only from API level 8 onward,
		// where setPluginState exists.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);   
		}
		
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		
		webView.setDownloadListener(new Custompage200641DownloadListener(this));
		
		// getStringExtra returns null when the extra is absent, so the check below must reject
		// both null and the empty string.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			navigationPage = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		if (savedInstanceState == null && navigationPage != null && !navigationPage.equals("") && NavigationHelper.isAssetPage(navigationPage))
		{
			String url = "file:///android_asset/Custompage200641" + navigationPage;
			webView.loadUrl(url);
		}
		else
		{			
	        // Saved state is used even when a page was requested, so the history survives when
	        // the activity is recreated.
	        if (savedInstanceState != null)
	        {
	        	webView.restoreState(savedInstanceState);
	        }
	        else
	        {
	        	// The fallback when there is no saved state and no usable page extra.
	        	webView.loadUrl(getString(R.string.Custompage200641_webview_content));
	        }
		}
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, layout, LayoutMode.NONE);
		
		StartupHelper.initialize(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		
	  	// Id 0 is the only dialog built here; any other id goes to the platform default, which
	  	// returns null for ids it does not know.
	  	switch (id)
	  	{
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		
		// The refresh item looked up below comes from this menu resource; ActionBarHelper then
		// adds its shared items to the same menu.
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		ActionBarHelper.addMenuItems(inflater, menu);
		
		this.refreshItem = menu.findItem(R.id.refresh);
		
		if (this.showProgressOnCreate)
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
        // Back first walks the WebView's page history, and it reaches the default handling and
        // onBackPressed only when there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack())
		{
			this.webView.goBack();
			return true;
		}
        else 
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Starts true; false is returned only for an item that neither ActionBarHelper nor the
		// superclass accepts.
		boolean handled = true;
		
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (this.webView != null)
			{
				// If the WebView was never set, the reload is skipped, yet the item still counts
				// as handled.
				this.webView.reload();				
			}
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item))
			{
				if (!super.onOptionsItemSelected(item))
				{
					handled = false;
				}
			}	
		}	

		return handled;
	}
	
	@Override
	protected void onPause()
	{
		// The helper hears of the pause before super runs and before the WebView and cookie
		// syncing are suspended; onResume does these steps in reverse order.
		ActivityLifecycleHelper.onActivityPause(this);
				
		super.onPause();
		
		callWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
	  	// No dialog needs preparing here, so every id goes to the superclass.
	  	switch (id)
	  	{
		default:
			super.onPrepareDialog(id, dialog);
			break;
	  	}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		callWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		
		ActivityLifecycleHelper.onActivityResume(this);
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Stores the WebView history so onCreate can restore it ahead of a page extra.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		ActivityLifecycleHelper.onActivityStart(this);
		
		ActionBar actionBar = getSupportActionBar();
		// Reapplies the mode chosen in onCreate each time the activity becomes visible.
		ActionBarHelper.updateActionBar(actionBar, actionBarMode);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		// Unlike onDestroy, this tells the helper only after super has completed.
		ActivityLifecycleHelper.onActivityStop(this);
	}
}

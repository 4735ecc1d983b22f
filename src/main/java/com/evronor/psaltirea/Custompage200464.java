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

/**
 * Activity that shows one HTML page in a WebView, with action bar navigation, theme styling and
 * lifecycle hooks handed to the shared helpers.
 */
public class Custompage200464 extends SherlockActivity
{
	
	/**
	 * Helper handling the activity navigation
	 */
    private static NavigationHelper navigationHelper = new NavigationHelper();

	/**
	 * The web view displaying the HTML content
	 */
	WebView webView;

	/**
	 * The selected color scheme used to colorize the activity
	 */
	int themeId = -1;

	private int unusedIndex = -1;
	
	boolean unusedFlag = true;
	
	/**
	  * Boolean describing whether activity should display loading message when it starts
	  */
	boolean showLoadingOnStart = false;
	
	/**
	 * The loading indicator menu item
	 */
	private MenuItem refreshMenuItem;
	
	/**
	  * Boolean describing whether geolocation is enabled
	  */
	boolean geolocationEnabled = false;
	
	/**
	 * Boolean describing whether is possible to zoom in/out/preview
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Calls the no-argument WebView method with the given name; failures are ignored
	 */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
	    	try {
	            // The method is looked up by name at run time, so this compiles even where WebView
	            // does not declare it. If it is missing, inaccessible or throws, the call quietly
	            // does nothing.
	            WebView.class.getMethod(name).invoke(webView);
	    	} catch (NoSuchMethodException e) {
	    	} catch (IllegalAccessException e) {
	    	} catch (InvocationTargetException e) {
	    	}
        }
    }
	
    /**
     * Does nothing until onCreateOptionsMenu has stored refreshMenuItem, or when the menu has no
     * refresh item.
     */
    protected final void showLoadingIndicator() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
   
    /**
     * Clearing the action view puts the refresh item's normal look back. It is a no-op before the
     * menu exists.
     */
    protected final void hideLoadingIndicator() {
        if (refreshMenuItem != null) {
            refreshMenuItem.setActionView(null);
        }
    }

	/**
	 * Called when the back button is pressed
	 */
	@Override
	public void onBackPressed()
	{
		// The helper runs before super because super.onBackPressed may finish the activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage200464);

		// -1 means no theme chosen yet. The helper is asked only then, and onStart reuses the
		// stored value.
		if(themeId == -1)
		{
			themeId = ActionBarHelper.getThemeId(this);
		}
		
		final ActionBar actionBar = getSupportActionBar();

		if(actionBar != null)
		{
			// Set up the navigation and the color scheme of the Action Bar
			ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
			
		}		
	
		// CookieSyncManager must be created before getInstance is called in onPause and onResume,
		// or those calls throw IllegalStateException.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage200464WebChromeClient(this));
		
		// The field starts false and is not changed here, so geolocation stays at the WebView
		// default.
		if(geolocationEnabled){
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage200464WebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name. For example, package a.b gives
		// /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// PluginState exists only from API level 8, so older devices skip this call.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
		    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All four zoom and overview settings follow the single zoomEnabled flag.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new Custompage200464DownloadListener(this));
		
        // Start loading the page
        String assetDir ="file:///android_asset/";
        String page = "";
        String navigationPage = "";
        
        Intent intent = getIntent();
        
        if(intent != null) {
	        navigationPage = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
        }
        
        // Saved state wins over a page extra. A null or empty extra counts as absent.
        if(savedInstanceState == null && navigationPage != null && !navigationPage.equals("") && NavigationHelper.isAssetPage(navigationPage)) {
        	page = assetDir + "Custompage200464" + navigationPage;

        	webView.loadUrl(page);
        }
        else {
        	// Restoring brings back the saved page and back history instead of reloading the
        	// default page.
        	if(savedInstanceState != null) {
        		webView.restoreState(savedInstanceState);
        	}
        	else {
        		// Used on a fresh start only: the default URL comes from a string resource.
        		page = getString(R.string.Custompage200464_webview_content);

        		webView.loadUrl(page);        		
        	}        	
        }
        
		// This runs after the WebView is fully configured and loading has started.
		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

		StartupHelper.initialize(this);
	}
	

	/**
	 * Creates the necessary dialogs that can be shown
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch(id)
		{
			// Id 0 is built by DialogFactory. Every other id goes to the framework.
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
				

			default:
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}	

	/**
	 * Creates the Options Menu
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		
		inflater.inflate(R.menu.webview_options_menu, menu);		
		
		ActionBarHelper.addMenuItems(inflater, menu);

		// Stored so the loading indicator methods can swap its action view. It is null if the
		// inflated menus have no refresh item.
		refreshMenuItem = menu.findItem(R.id.refresh);

		// Covers a load that started before the menu existed, when showLoadingIndicator could not
		// yet reach the item.
		if (showLoadingOnStart) {
			showLoadingIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Destroys the activity after it has finished
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		ActivityLifecycleHelper.onActivityDestroy(this);

		super.onDestroy();
	}


	/**
	 * Handle device buttons
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;

		// Back first steps through the web history. The activity handles Back only when there is
		// no history left, and in that case true consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();

		} 
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	/**
	 * Handles the selection of an item in the Options menu
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;

		switch(item.getItemId())
		{
			// Reloads the current page. The null check covers a menu event arriving before
			// onCreate has set the WebView.
			case R.id.refresh: {
				if (webView != null) {
					webView.reload();
				}
			}
			break;
			default:
					// The helper gets first chance at the item. Only items it does not handle
					// reach super.
					if(!ActionBarHelper.handleMenuItem(this, item))
					{
						result = super.onOptionsItemSelected(item);
					}
				break;
		}

		return result;		
	}	
	
	/**
	 * Pauses the web view and the cookie synchronization
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// Order on pause: helper, then super, then WebView, then cookie sync. onResume runs the
		// same steps in reverse.
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
		
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}
	

	/**
	 * Called before the dialog is shown
	 * 
	 * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}	

	/**
	 * Sets the activity up after resuming it
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onActivityResume(this);
	}
	

	/**
	 * Called when the activity has been stopped in order to save its state
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Saves the WebView history into the bundle so onCreate can pass it to restoreState.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	/**
	 * Called when the activity is started
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

		ActivityLifecycleHelper.onActivityStart(this);

		// Reapplies the action bar styling on every start, using the themeId chosen at creation.
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);	
	}

	/**
	 * Called when the activity has been stopped
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop()
	{
		super.onStop();

		ActivityLifecycleHelper.onActivityStop(this);
	}

}

package com.evronor.psaltirea;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
 * Activity which displays a page embedded into a WebView element.
 *
 */
public class Custompage200489 extends SherlockActivity {
	// Navigation helper
	private static NavigationHelper navigationHelper = new NavigationHelper();
	
	// WebView instance
	WebView webView;
	
	// Menu item to access refresh
	private MenuItem refreshItem;
	
	// Activity's current theme
	int themeIndex = -1;
	
	// Page index
	private int pageIndex = -1;
	
	// Activity behavior
	boolean cacheEnabled = true;
	
	// Show the progress indicator once the options menu is created
	boolean showProgress = false;
	
	// Enable geolocation for the WebView
	boolean geolocationEnabled = false;
	
	// Zoom setting for this activity
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void invokeWebView(String methodName) {
		// Returns without doing anything while the WebView is not yet attached, so lifecycle
		// callbacks never fail on a null view.
		if (webView != null) {
			try {
				// Looked up by name at run time, so the call compiles on any SDK and is simply
				// skipped where the method does not exist.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch(NoSuchMethodException e) {
				// A missing or failing method is ignored so the activity carries on without
				// pausing or resuming the WebView.
				return;
			}
			catch(IllegalAccessException ie) {
				return;
			}
			catch(InvocationTargetException ite) {
				return;
			}
		}
	}

	// Returns true if the path part of the link contains a parent directory segment
	private static boolean hasParentSegment(String link) {
		// The path is everything before the first '?' or '#', whichever comes first; the query and
		// fragment are never checked.
		int end = link.length();
		int query = link.indexOf('?');
		int fragment = link.indexOf('#');
		if (query >= 0 && query < end) end = query;
		if (fragment >= 0 && fragment < end) end = fragment;
		// Decoding first means escaped dots count too: "/a/%2E%2E/b?x=1" decodes to "/a/../b" and
		// returns true.
		String path = Uri.decode(link.substring(0, end));
		// Splits on both slash and backslash; only a whole ".." segment matches, so "/a..b"
		// returns false.
		for (String segment : path.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Does nothing until the options menu has been created and refreshItem is set.
	 */
	protected final void showProgressIndicator() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgressIndicator() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage200489);
		
		// Get current theme
		if (themeIndex == -1) {
			themeIndex = ActionBarHelper.getThemeId(this);
		}
		
		// Configure the action bar
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}
		
		// Initialize the CookieSyncManager
		CookieSyncManager.createInstance(this);

		// Attach and initialize WebViews, web settings, content, etc.
		webView = (WebView) findViewById(R.id.webView1);
		// The WebView is always the one in this activity's layout, so findViewById is expected to
		// return non-null here.
		webView.setWebChromeClient(new Custompage200489WebChromeClient(this));
		
		// Geolocation.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		// Attach the WebViewClient
		webView.setWebViewClient(new Custompage200489WebViewClient(this));
		
		// Enable Javascript for this WebView
		webView.getSettings().setJavaScriptEnabled(true);
		// Lets page scripts open new windows without a user gesture; window requests reach the
		// chrome client set above.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Enable light touch
		webView.getSettings().setLightTouchEnabled(true);

		// Database and DOM storage
		webView.getSettings().setDatabaseEnabled(true);

		// Built from the package name, so database storage stays inside this app's own data
		// directory.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);

		// Enable plugins on SDK versions above 7
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Plugin state is only set on SDK versions above 7.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Set zoom for this WebView
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// All four zoom and viewport settings follow the single zoomEnabled flag.
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Download listener
		webView.setDownloadListener(new Custompage200489DownloadListener(this));
		
		
		// Starts empty; getStringExtra can still set it to null when the extra is absent, which
		// the check below handles.
		String contentLink = "";
		// Connect to the intent that started this Activity and extract the page
		Intent intent = getIntent();
		if (intent != null) {
			contentLink = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		
		// Check if a content link is provided as an intent param
		if (savedInstanceState == null && contentLink != null && !contentLink.equals("") && !hasParentSegment(contentLink)) {
			// The link is appended directly after the asset folder name, so it needs a leading "/"
			// to form a path inside that folder.
			String fullContentLink = "file:///android_asset/Custompage200489" + contentLink;
			
			// Load provided content link
			webView.loadUrl(fullContentLink);
		}
		else {
			// If Activity is being restored, rebuild WebView state from Bundle
			if (savedInstanceState != null) {
				// Saved state is restored even when a usable link was passed in, so recreation
				// keeps the history.
				webView.restoreState(savedInstanceState);
			}
			else {
				// If no Bundle was saved for WebView, load it from original URL
				webView.loadUrl(getString(R.string.Custompage200489_webview_content));
			}
		}
		
		// Apply Activity Lifecycle Helper to the content layout
		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
		
		
		// Run startup initialization
		StartupHelper.initialize(this);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case 0:
				// Dialog id 0 is the only id built here; any other id goes to the default
				// handling.
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu...
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);

		// Let the action bar helper set up the options menu
		ActionBarHelper.addMenuItems(menuInflater, menu);
		
		// Get reference to refresh item
		refreshItem = menu.findItem(R.id.refresh);
		
		// Show progress indicator
		if (showProgress) {
			// Covers the case where loading began before the menu existed and the indicator could
			// not yet be shown.
			showProgressIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		
		// Handle Activity Lifecycle Helper
		ActivityLifecycleHelper.onActivityDestroy(this);
		
		super.onDestroy();
	}

	/**
	 * Intercept the back key.  If the WebView can go back, then navigate back
	 * in browsing history.  Otherwise, follow through to normal back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and only leaves the activity once there is no page
		// to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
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
				// Returns true here both after a refresh and after the helper has handled the
				// item.
				if (!ActionBarHelper.handleMenuItem(this, item)) {
					return super.onOptionsItemSelected(item);
				}
			break;
		}

		return true;
	}

	@Override
	protected void onPause() {
		// Handle Activity Lifecycle Helper
		ActivityLifecycleHelper.onActivityPause(this);
		
		super.onPause();
		
		// The WebView is paused after super.onPause, and cookie sync stops last.
		invokeWebView("onPause");
		// Relies on the CookieSyncManager instance created in onCreate.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();		
		
		invokeWebView("onResume");
		// Cookie sync restarts before the helper's resume hook runs.
		CookieSyncManager.getInstance().startSync();
		
		// Handle Activity Lifecycle Helper
		ActivityLifecycleHelper.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Save WebView state
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Handle Activity Lifecycle Helper
		ActivityLifecycleHelper.onActivityStart(this);
		
		// Applied on every start as well as in onCreate, so the theme is set again whenever the
		// activity becomes visible.
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Handle Activity Lifecycle Helper
		ActivityLifecycleHelper.onActivityStop(this);
	}

	
}

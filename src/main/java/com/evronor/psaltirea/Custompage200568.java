/*
 * Hosts one app page in a WebView inside an ActionBarSherlock activity. onCreate configures the
 * action bar and the WebView, then shows one of three things: an asset page named by the launching
 * intent, the history saved before recreation, or a default URL from a string resource. Lifecycle
 * callbacks notify ActivityLifecycleHelper and pause or resume the WebView and cookie syncing. The
 * back key walks web history first.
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

/**
 * Base webview activity class.
 */

public class Custompage200568 extends SherlockActivity {

	/**
	 * Set in onCreate; onKeyDown and onSaveInstanceState use it unchecked, so they rely on
	 * onCreate having run.
	 */
	WebView webView;

	private static NavigationHelper navigationHelper = new NavigationHelper();

	/**
	 * -1 means unset; onCreate fills it from ActionBarHelper.getThemeId and onStart passes it to
	 * updateActionBar.
	 */
	int actionBarMode = -1;

	private int retryCount = -1;

	boolean cacheEnabled = true;

	/**
	 * Whether the action bar progress spinner is shown when the menu is created.
	 */
	boolean progressVisible = false;

	boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	/**
	 * Null until onCreateOptionsMenu runs, so the progress methods do nothing before then.
	 */
	private MenuItem refreshItem;

	/**
	 * Calls a public no-argument WebView method found by name through reflection. A null webView
	 * makes this a no-op, and a missing method, an access error or an exception thrown by the
	 * method is swallowed.
	 */
	private void invokeWebViewMethod(String methodName) {

		if (webView == null) {
			return;
		}

		try {
			Method method = WebView.class.getMethod(methodName);
			method.invoke(webView);

		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	protected final void showActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideActionProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The helper is told before super, since the default back handling may finish the
		// activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage200568);

		if (actionBarMode == -1) {
			actionBarMode = ActionBarHelper.getThemeId(this);
		}

		ActionBar ab = getSupportActionBar();

		if (null != ab) {
			String navigationList = navigationHelper.lookup(this, "list");

			ActionBarHelper.setupActionBar(ab, false, navigationList);

			ActionBarHelper.applyTheme(this, ab, actionBarMode);
		}

		// Make sure cookies are synced
		CookieSyncManager.createInstance(this);

		// CookieSyncManager.createInstance above must precede the getInstance calls in onPause and
		// onResume, which fail without it.
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage200568ChromeClient(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage200568WebViewClient(this));

		// Enable Javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Enable finding nodes in the webview by touching the screen
		webSettings.setLightTouchEnabled(true);

		// Enable the database storage API
		webView.getSettings().setDatabaseEnabled(true);

		final String cacheDir = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(cacheDir);

		// Use Html5 API localStorage
		webSettings.setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {

			webSettings.setPluginState(WebSettings.PluginState.ON);
		}

		// Enable zoom if set to true
		webSettings.setBuiltInZoomControls(zoomEnabled);
		// One flag drives zoom controls, zoom support, overview mode and wide viewport together.
		webSettings.setSupportZoom(zoomEnabled);
		webSettings.setLoadWithOverviewMode(zoomEnabled);
		webSettings.setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage200568DownloadListener(this));

		// Page requested from the navigation list, if any
		String url = "";

		Intent intent = getIntent();

		if (intent != null) {
			url = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}

		if (savedInstanceState == null && (url != null) && (!url.equals("")) && NavigationHelper.isAssetPage(url)) {
			url = "file:///android_asset/Custompage200568" + url;
			webView.loadUrl(url);
		} else {
			// A recreated activity restores its saved history even if the intent still carries an
			// extra; otherwise the string resource's default page loads.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage200568_webview_content));
			}
		}

		// Configure contents animation
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, contentLayout, LayoutMode.NONE);

		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Id 0 comes from DialogFactory; other ids fall to the framework default.
		switch (id) {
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
	public boolean onCreateOptionsMenu(Menu menu) {

		// Get the MenuInflater and inflate activity menu
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		ActionBarHelper.addMenuItems(inflater, menu);

		refreshItem = menu.findItem(R.id.refresh);

		// Applies a spinner requested before the menu existed, now that refreshItem is known.
		if (progressVisible) {
			showActionProgress();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	/*
	 * Navigate back in the web history before leaving the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed only while the WebView has history; otherwise the key goes to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId()) {
		// Handle menu items

		case R.id.refresh:

			if (webView != null) {
				webView.reload();
			}
			break;

		default:

			// Other items try ActionBarHelper, then super; false is returned only when neither
			// handles them.
			if (!ActionBarHelper.handleMenuItem(this, item)) {

				if (!super.onOptionsItemSelected(item)) {
					ret = false;
				}
			}
			break;
		}

		return ret;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();

		// Runs after the helper and super.onPause, and cookie syncing stops next; in onResume the
		// helper is notified last instead.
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
		// The WebView history is written here too. onCreate restores it ahead of a navigation
		// page extra.
		super.onSaveInstanceState(outState);
		// Written after super, so the bundle carries both the activity's and the WebView's state
		// back to onCreate.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		// Refreshed on every start, not only at creation.
		ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);
	}
}

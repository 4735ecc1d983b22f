/*
 * Shows one WebView page inside an action bar activity, reached either from the launching intent
 * or from the back stack of a configuration change. onCreate builds the action bar, configures the
 * WebView and its chrome, view and download clients, then picks the content: an asset page named
 * by the intent, history saved across recreation, or a URL from a string resource. The start,
 * resume, pause, stop, destroy and back-press callbacks forward to ActivityLifecycleHelper, and
 * resume and pause also toggle the WebView and cookie syncing. The back key walks page history
 * before leaving.
 */
package com.evronor.psaltirea;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage200624 extends SherlockActivity {
	WebView webView;
	/**
	 * Sentinel -1 means unresolved; onCreate replaces it with the theme id, and onStart, which
	 * always runs after onCreate, hands that id to updateActionBar.
	 */
	int actionBarMode = -1;
	private int savedIndex = -1;
	private static NavigationHelper helper = new NavigationHelper();
	/**
	 * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
	 * menu exists.
	 */
	private MenuItem refreshItem;
	boolean started = true;
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	/**
	 * One flag drives all four zoom and viewport settings in onCreate, so clearing it turns them
	 * off together.
	 */
	private boolean zoomEnabled = true;

	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage200624);
		if (actionBarMode == -1) {
			actionBarMode = ActionBarHelper.getThemeId(this);
		}
		com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();

		// When the theme gives no action bar, setup and theming are skipped.
		if (ab != null) {
			ActionBarHelper.setupActionBar(ab, false, helper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, ab, actionBarMode);
		}

		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which throws
		// IllegalStateException if no instance was created.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Page200624ChromeClient(this));
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new Page200624ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7, so plugins are switched on only from API level 8, where
		// setPluginState exists.
		if (Build.VERSION.SDK_INT>Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Page200624DownloadListener(this));
		
		String navigationPage = "";
		// getStringExtra returns null when the extra is absent, replacing the empty default; the
		// test below rejects both null and empty.
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		
		// Saved state wins over a non-empty extra. A page opened by navigation is restored on
		// rotation instead of reloaded.
		if(savedInstanceState==null && navigationPage!=null && !navigationPage.equals("") && NavigationHelper.isAssetPage(navigationPage)) {
			String url = "file:///android_asset/Custompage200624";
			url += navigationPage;
			webView.loadUrl(url);
			}
	     //when switching from portrait to landscape, the webpage state would be restored, instead of reloading it completely
	     else if (savedInstanceState!=null) 
			webView.restoreState(savedInstanceState);
		else {
			// Reached on a fresh start when the extra is missing, empty or refused by
			// NavigationHelper.isAssetPage.
			webView.loadUrl(getString(R.string.Custompage200624_webview_content));
		}
		LinearLayout content = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, content, LayoutMode.NONE);
		
		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 is built here; any other id goes to the platform default, which returns null.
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
		final int resourceId = R.menu.webview_options_menu;		
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(resourceId, menu);
		
		ActionBarHelper.addMenuItems(inflater, menu);

		refreshItem = menu.findItem(R.id.refresh);
		
		if(showProgressOnMenu)
			showProgress();
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first steps through the WebView history; only with no earlier page does the key
		// reach the activity, which leads to onBackPressed and closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result=true;
		} else {
			result= super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case R.id.refresh:
			if(webView!=null)
				webView.reload();
			result=true;
			break;
		default:
			// Shared action bar items get the first chance; the platform sees the item only when
			// the helper returns false.
			result = ActionBarHelper.handleMenuItem(this, item);
			if(result == false) {
				result = super.onOptionsItemSelected(item);
			}
		}

		return result;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();

		// Runs after super.onPause; onResume mirrors the order by resuming the WebView after
		// super.onResume.
		callWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {		
		super.onResume();
		
		callWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();

		ActivityLifecycleHelper.onActivityResume(this);
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//this will only work when switching portrait/landscape, etc. the activity stopping/deletion cases besides going out of the activity (back button, etc) are not taken into account
		super.onSaveInstanceState(outState);
		// Writes the WebView's back/forward history into the bundle that onCreate later passes to
		// restoreState.
		webView.saveState(outState);
	}


	@SuppressLint("InlinedApi")
	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.onActivityStart(this);

		com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();
		ActionBarHelper.updateActionBar(ab, actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleHelper.onActivityStop(this);
	}
	
	// Invokes a no-argument WebView method by name, ignoring any failure
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public no-argument methods, so the name must match exactly,
				// e.g. "onPause"; an exception from the WebView method itself arrives as
				// InvocationTargetException.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {}
		}
	}
	
	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The helper is told before the default handling finishes the activity.
		ActivityLifecycleHelper.onActivityBackPressed(this);
		
		super.onBackPressed();
	}
}

/*
 * Shows one page in a WebView inside a themed action-bar activity. onCreate configures the view,
 * attaches its chrome, view and download handlers, then loads saved WebView state, else the asset
 * page named by the NAVIGATION_PAGE extra, else a default string resource. Lifecycle callbacks
 * report to ActivityLifecycleHelper. Pause and resume also pause or resume the WebView and stop or
 * restart the cookie syncing set up in onCreate. The back key walks the WebView history before
 * leaving, and the refresh menu item reloads the page or can carry a progress view.
 */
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

public class Custompage200552 extends SherlockActivity {

	WebView webView;
	/**
	 * Theme id for the action bar; -1 marks it unresolved, so onCreate fetches it and onStart
	 * reuses the stored value.
	 */
	int actionBarStyle = -1;
	/**
	 * Static, so all instances of this activity share one helper for looking up the list target.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	private MenuItem refreshItem;
	private int savedIndex = -1;
	boolean enabled = true;
	/**
	 * Checked when the menu is built, so a progress request made before the refresh item exists is
	 * applied then.
	 */
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	/**
	 * One switch drives all four zoom and viewport settings set in onCreate.
	 */
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name, ignoring any failure
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				// getMethod finds public methods only, so a WebView lacking the name skips the
				// call; errors thrown inside the method come wrapped in InvocationTargetException
				// and are dropped as well.
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException ignore) {
			} catch (IllegalAccessException ignore) {
			} catch (InvocationTargetException ignore) {
			}
		}
	}

	// Tells whether a page reference keeps to the asset folder it is appended to
	private static boolean isAssetPage(String page) {
		// Decoding first makes an encoded %2E%2E count as two dots, and backslashes become slashes
		// so ..\x is split like ../x.
		String path = Uri.decode(page).replace('\\', '/');
		// For /../a.html the segments include exactly .. and the page is rejected; /a.html?x=..
		// yields the segment x=.. and passes.
		for (String segment : path.split("[/?#]")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Does nothing until onCreateOptionsMenu has captured the refresh item.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideRefreshProgress() {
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
		setContentView(R.layout.custompage200552);
		if (-1 == actionBarStyle) {
			actionBarStyle = ActionBarHelper
					.getThemeId(this);
		}
		final ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			ActionBarHelper.setupActionBar(actionBar, false,
					navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar,
					actionBarStyle);

		}
		
		// Must come before onPause and onResume, whose CookieSyncManager.getInstance calls throw
		// IllegalStateException when no instance was created.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView
				.setWebChromeClient(new Custompage200552ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView
				.setWebViewClient(new Custompage200552ViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
// ECLAIR_MR1 is API level 7 and setPluginState arrived in level 8, so older devices skip it.
if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
  webView.getSettings().setPluginState(WebSettings.PluginState.ON);
}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage200552DownloadListener(this));

		
		String navigationPage = "";
		final Intent intent = getIntent();
		if (null != intent) {
			navigationPage = intent
					.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		// Saved WebView state comes first; a missing, empty or rejected page falls back to the
		// default content string.
		if (savedInstanceState != null || navigationPage == null || navigationPage.equals("") || !isAssetPage(navigationPage)){
			// Saved state wins even over a page in the intent, so a recreated activity returns to
			// its own history instead of reloading.
			if (null != savedInstanceState) {
		webView.restoreState(savedInstanceState);
			}else {
				webView.loadUrl(getString(R.string.Custompage200552_webview_content));
			}
		} else {
			navigationPage = "file:///android_asset/Custompage200552" + navigationPage;
			webView.loadUrl(navigationPage);
		}
		ActivityLifecycleHelper
				.setupContentLayout(this,
						(LinearLayout) findViewById(R.id.contentLayout),
						LayoutMode.NONE);
		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog;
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
		final MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress)
			showRefreshProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;
		// Back first pops the WebView's own history; with no earlier page the key gets the
		// activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			retValue = true;
		} else
			retValue = super.onKeyDown(keyCode, event);
		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = false;
		switch (item.getItemId()) {
		// Refresh counts as handled even when webView is null, so it never reaches ActionBarHelper
		// or the superclass.
		case R.id.refresh: {
			if (null != webView)
				webView.reload();
			retValue = true;
		}
			break;
		default:
			retValue = ActionBarHelper
					.handleMenuItem(this, item);
			if (!retValue)
				retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

	@Override
	protected void onPause() {
		// The helper is told before the superclass pauses; onResume instead calls it last, after
		// the WebView and cookie sync restart.
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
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
		super.onSaveInstanceState(outState);
		// Stores the WebView history in the bundle that onCreate later passes to restoreState.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		ActionBarHelper.updateActionBar(getSupportActionBar(),
				actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);
	}
}

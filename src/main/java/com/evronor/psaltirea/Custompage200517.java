/*
 * Shows one web page in a WebView inside an action-bar activity and reports each lifecycle event
 * to ActivityLifecycleHelper. onCreate applies the theme, configures the WebView (JavaScript,
 * storage, zoom, and its own chrome, view and download clients), then loads one of three things:
 * an asset page named by the intent's NAVIGATION_PAGE extra, the state saved by
 * onSaveInstanceState, or the URL in a string resource. The callbacks share webView and
 * refreshItem, and the progress methods do nothing until the options menu has been built. The back
 * key steps through the page history before it leaves the activity.
 */
package com.evronor.psaltirea;

import android.annotation.SuppressLint;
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

public class Custompage200517 extends SherlockActivity {

	WebView webView;
	/**
	 * -1 means no theme has been chosen yet, so onCreate fills it from ActionBarHelper.getThemeId,
	 * and onStart passes the same value to updateActionBar.
	 */
	int themeIndex = -1;
	private int savedIndex = -1;
	boolean enabledFlag = true;
	boolean progressOnCreate = false;
	boolean geolocationEnabled = false;
	/**
	 * One switch for four settings in onCreate: built-in zoom controls, zoom support, overview
	 * mode and wide viewport. It is read only there.
	 */
	private boolean zoomEnabled = true;

	/**
	 * This stays null until onCreateOptionsMenu looks up R.id.refresh, which is why both progress
	 * methods check it first.
	 */
	private MenuItem refreshItem;

	private static NavigationHelper listHelper = new NavigationHelper();

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it on
	 * webView. If the method is missing, inaccessible or throws, the exception is swallowed and
	 * nothing happens. The call is also skipped while webView is null.
	 */
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
		{
			try
			{
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			}
			catch (NoSuchMethodException x) {
			}
			catch (IllegalAccessException x) {
			}
			catch (InvocationTargetException x) {
			}
		}
	}

	protected final void showRefreshProgress()
	{
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	protected final void hideRefreshProgress()
	{
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage200517);

		if (themeIndex == -1)
			themeIndex = ActionBarHelper.getThemeId(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActionBarHelper.setupActionBar(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}

		// This must run before onPause and onResume call CookieSyncManager.getInstance, which
		// throws if no instance exists.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage200517WebChromeClient(this));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new Custompage200517WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		// enable the web database and set where it is stored
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);

		// ECLAIR_MR1 is API level 7, so the plugin setting is applied only from API 8 onward,
		// where setPluginState exists.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new Custompage200517DownloadListener(this));

		// getStringExtra returns null when the extra is absent, so the test below must handle null
		// as well as an empty string.
		String navigationPage = "";
		Intent in = getIntent();
		if (in != null)
			navigationPage = in.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");

		if (savedInstanceState == null && (navigationPage != null) && (!navigationPage.equals("")) && NavigationHelper.isAssetPage(navigationPage))
		{
			// Navigation
			String page = "file:///android_asset/Custompage200517" + navigationPage;
			webView.loadUrl(page);
		}
		else
		{
			// On recreation, saved WebView state is restored. A fresh start without the extra loads
			// the URL from the string resource instead.
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);
			}
			else
				webView.loadUrl(getString(R.string.Custompage200517_webview_content));
		}

		ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);

		StartupHelper.initialize(this);
	}

	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater mif = getSupportMenuInflater();
		mif.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(mif, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (progressOnCreate)
			showRefreshProgress();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
		ActivityLifecycleHelper.onActivityDestroy(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the page has history, the back key only steps back and the event is consumed, so
		// onBackPressed and its helper call do not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			// super.onOptionsItemSelected runs only when ActionBarHelper.handleMenuItem returns
			// false.
			handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	@Override
	protected void onPause()
	{
		// The helper is told of the pause before the activity and the WebView pause. onResume runs
		// the same steps in reverse order, with the helper last.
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
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.onActivityResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// The WebView history goes into the same bundle that onCreate later passes to
		// restoreState, so a recreated activity skips both URL loads.
		webView.saveState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.onActivityStart(this);

		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.updateActionBar(actionBar, themeIndex);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleHelper.onActivityStop(this);
	}

}

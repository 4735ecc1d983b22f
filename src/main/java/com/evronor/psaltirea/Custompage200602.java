/*
 * Shows one web page in a WebView inside an action-bar activity. At creation it loads one of three
 * things: an asset page named by the intent's navigation extra, the WebView state kept by
 * onSaveInstanceState, or a URL from a string resource. onCreate sets up the action bar, cookie
 * syncing and the WebView settings, and installs this class's chrome, page and download clients.
 * The lifecycle callbacks then pause and resume the WebView and cookie sync, and report each event
 * to ActivityLifecycleHelper.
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

/************************************************************************
 * Custom activity showing a page in a WebView.
 ************************************************************************/
public class Custompage200602 extends SherlockActivity {

	/**
	 * A value of -1 means no theme mode has been chosen yet; onCreate then asks ActionBarHelper
	 * for one, and onStart passes the value on.
	 */
	int actionBarMode = -1;
	/**
	 * Static, so every instance of this activity shares one helper; here it only looks up the
	 * "list" entry for the action bar.
	 */
	private static NavigationHelper listHelper =  new NavigationHelper();
	private int pageIndex = -1;
	boolean enabledFlag = true;
	WebView webView;
	boolean progressPending = false;
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before then.
	 */
	private MenuItem refreshItem;
	boolean geolocationEnabled = false;
	/**
	 * Drives all four zoom and viewport settings in onCreate together.
	 */
	private boolean zoomEnabled = true;
	
	/*
	 * Helper method to invoke a WebView method
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) {
			return;
		}
		Method method;
		try {
			// Looks up a public no-argument method by name. If this platform's WebView lacks it,
			// or access or invocation fails, the exception is swallowed and the call does nothing.
			method = WebView.class.getMethod(methodName);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
	
	/**
	* Shows an indeterminate progress view in the refresh item.
	*/
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	/**
	* Removes the progress view from the refresh item.
	*/
	protected final void hideProgress() {
		if (refreshItem != null) {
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
	
		setContentView(R.layout.custompage200602);
		if (actionBarMode == -1) actionBarMode = ActionBarHelper.getThemeId(this);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, actionBarMode);
		}
	
		// Must run before the CookieSyncManager.getInstance calls in onPause and onResume.
		CookieSyncManager.createInstance(this);
	
		webView= (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient200602(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient200602(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true); 
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API 8, one level above ECLAIR_MR1, so older devices skip
		// it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) 
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadHandler200602(this));
  // retrieve the page path from the intent object
		String path = "";
		Intent i = getIntent();
		if (i != null) {
			path = i.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		// A saved state wins over the extra. The asset page loads only on a fresh start with a
		// non-empty path that NavigationHelper accepts; a null extra falls through like an empty
		// one.
		if (savedInstanceState == null && (path != null) && (!path.equals("")) && NavigationHelper.isAssetPage(path)) {
			String url = "file:///android_asset/Custompage200602" + path;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// On a fresh start without a usable path, the default URL comes from a per-page string
			// resource.
			webView.loadUrl(getString(R.string.Custompage200602_webview_content));
		}
	
		final LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, layout, LayoutMode.NONE);
	
		StartupHelper.initialize(this);
	
	}
	
	/**
	* Dialog management.
	*/
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case 0:
				// Id 0 is built by DialogFactory; other ids fall through to the superclass.
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	/**
	* Options menu creation.
	*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(menuInflater, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// When progressPending is set, the spinner is shown now, because showProgress did nothing
		// while refreshItem was still null.
		if (progressPending) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history and consumes the key; only with no history left
		// does the default key handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	* Options menu selection.
	*/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) webView.reload();
				break;

			default:
				// Returns false only when neither ActionBarHelper nor the superclass handles the
				// item.
				if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) result = false;
				break;
		}
		return result;
	}


	@Override
	protected void onPause() {
		// The helper hears of the pause before the superclass, the reverse of onResume, where the
		// superclass runs first and the helper last.
		ActivityLifecycleHelper.onActivityPause(this);
		super.onPause();
	
		invokeWebViewMethod("onPause");
		// Stops cookie syncing while paused; onResume restarts it.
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
	protected void onSaveInstanceState(Bundle state) {
		// The WebView state is written too; onCreate reads it back ahead of a path extra.
		super.onSaveInstanceState(state);
		webView.saveState(state);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ActivityLifecycleHelper.onActivityStop(this);
	}

}

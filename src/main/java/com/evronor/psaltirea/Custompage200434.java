/*
 * Shows one web page in a WebView under a themed action bar. onCreate configures the view and
 * picks the first page from saved history, an asset path passed in the intent, or a string
 * resource. The lifecycle methods pair WebView pause and resume and cookie syncing with calls into
 * ActivityLifecycleHelper. The back key walks the WebView history before leaving the screen, and
 * onSaveInstanceState writes the history that the next onCreate restores. The options menu offers
 * a reload item whose action view can be swapped for a progress spinner.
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
 * WebView Page custompage200434
 */
public class Custompage200434 extends SherlockActivity {
	/**
	 * Held statically, so one instance serves every Custompage200434 activity; onCreate uses it
	 * only to look up the value passed to setupActionBar.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	boolean enabledFlag = true;
	/*Shows the refresh progress in the action bar when the options menu is created*/
boolean progressVisible = false;
/*Enables geolocation in the WebView*/
boolean geolocationEnabled = false;
	/*Should the WebView include Zoom controls?*/
	private boolean zoomEnabled = true;
	WebView webView;
	//Theme index applied to the action bar
	int themeIndex = -1;
	private int savedIndex = -1;
	/*Refresh menu item, can show an indeterminate progress view*/
		private MenuItem refreshItem;



	
	//Safely invoke a WebView method on Android versions that may not support it
	private void invokeWebViewMethod(String methodName) {
		// Before onCreate assigns webView, the call does nothing.
		if (webView != null) {
			try {
				// Looks up a public no-argument WebView method by name and calls it. A missing
				// method, an access failure or an exception thrown inside the call is swallowed,
				// so the caller continues either way.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {}
		}
	}

	/**
	 * refreshItem is null until onCreateOptionsMenu runs, so earlier calls have no effect;
	 * otherwise the refresh item's icon is replaced by the indeterminate progress layout.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			// Clearing the action view brings back the refresh item's normal icon.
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

		setContentView(R.layout.custompage200434);
	
		// The field starts at -1, so each new activity instance reads the theme id from
		// ActionBarHelper here, before the action bar and onStart use it.
		if (themeIndex == -1) {
			themeIndex = ActionBarHelper.getThemeId(this);
		}
		
		//Initialize the action bar with the current theme
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false,
					navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeIndex);
		}


		// CookieSyncManager.getInstance throws unless createInstance has run, so this must come
		// before onResume and onPause reach their sync calls.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);	
		webView.setWebChromeClient(new Page200434ChromeClient(this));
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
			webView.setWebViewClient(new Page200434WebViewClient(this));
			
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Databases live under the app's data directory; for a package name p the path is
		// /data/data/p/databases/.
		webView.getSettings().setDatabasePath(
                "/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API 8 on, hence the check for versions above ECLAIR_MR1,
		// which is API 7.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
			// One flag drives all four zoom settings, so turning it off removes the zoom controls
			// and also the wide viewport and the overview fit.
			webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			webView.getSettings().setSupportZoom(zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Page200434DownloadListener(this));
		
		
		// The page to show is chosen in this order: saved WebView state, then the navigation
		// extra, then the default URL from resources. An empty extra counts as absent.
		String webViewContent  = "";
		Intent intent = getIntent();
		if (intent != null) {
			String extraData = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
			// getStringExtra returns null when the extra is absent; both null and empty leave
			// webViewContent empty.
			if (extraData != null && !extraData.equals("")) {
				webViewContent  = extraData;
			}
		}
		if (savedInstanceState == null && webViewContent  != null && !webViewContent .equals("") && NavigationHelper.isAssetPage(webViewContent)) {
			webViewContent  = "file:///android_asset/Custompage200434" + webViewContent ;
			webView.loadUrl(webViewContent );
		} else if (savedInstanceState != null) {
			// Saved history wins over an explicit navigation target, so recreation keeps the
			// pages visited since.
			webView.restoreState(savedInstanceState);
		} else {
			// Reached on a fresh start with no usable asset extra.
			webViewContent = getString(R.string.Custompage200434_webview_content);
			webView.loadUrl(webViewContent);
		}
		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, layout, LayoutMode.NONE);
		StartupHelper.initialize(this);
	}

	//Called when a modal dialog is created
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 has its own dialog; any other id goes to the base implementation.
		switch(id) {
		case 0:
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
			// Stored so showRefreshProgress and hideRefreshProgress can change it later; it stays
			// null if the inflated menus contain no refresh item.
			refreshItem = menu.findItem(R.id.refresh);
			if(progressVisible)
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
		    // Back first steps through the WebView's own history and consumes the key; only when
		    // no earlier page exists is the key passed to the superclass.
		    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
		        webView.goBack();
		        return true;
		    }
		    return super.onKeyDown(keyCode, event);
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean handled = true;
			switch (item.getItemId()) {
				case R.id.refresh:
					if (webView != null) {
						webView.reload();
					}
					break;
				default:
					// The || short-circuits, so the superclass sees the item only when
					// ActionBarHelper.handleMenuItem returns false.
					handled = ActionBarHelper.handleMenuItem(this, item)
							|| super.onOptionsItemSelected(item);
			}
			return handled;
		}
		
		@Override
		protected void onPause() {
			ActivityLifecycleHelper.onActivityPause(this);
			super.onPause();
			// Runs after super.onPause; the name-based call compiles and runs whether or not
			// WebView declares onPause.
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
			// Undoes onPause in reverse order: the WebView is resumed, cookie sync restarts, then
			// the helper is notified last.
			invokeWebViewMethod("onResume");
			CookieSyncManager.getInstance().startSync();
			ActivityLifecycleHelper.onActivityResume(this);
		}
		
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			// Stores the WebView history that onCreate restores ahead of any navigation extra.
			super.onSaveInstanceState(outState);
			// saveState writes the back/forward list into the same bundle that onCreate later
			// passes to restoreState.
			webView.saveState(outState);
		}
		
		@Override
		protected void onStart() {
			super.onStart();
			ActivityLifecycleHelper.onActivityStart(this);
			// Runs on every start, reapplying the theme index chosen in onCreate.
			ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);
		}

		@Override
		protected void onStop() {
			super.onStop();
			ActivityLifecycleHelper.onActivityStop(this);
		}
}

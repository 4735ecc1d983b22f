/*
 * Shows one web page in a WebView under a themed action bar and passes lifecycle events on to
 * shared helper classes. onCreate sets up the action bar and the WebView settings, then loads one
 * of three things: an asset page named by the starting intent, the saved WebView state, or a
 * default URL string resource. The refresh menu item reloads the page. When showProgressOnMenu is
 * set, the page client swaps that item for a progress view while a page loads. Back steps through
 * the WebView history before the activity handles it, and onPause and onResume pause and resume
 * both the WebView and cookie syncing.
 */
package com.evronor.psaltirea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage200556 extends SherlockActivity {

	private MenuItem refreshItem;
	/**
	 * Because this is static, one NavigationHelper is shared by every instance of this activity.
	 * onCreate uses it to look up the "list" entry for the action bar.
	 */
	private static NavigationHelper listHelper = new NavigationHelper();
	/**
	 * -1 means no theme has been chosen yet. Because each new instance starts at -1, onCreate
	 * fetches the theme every time, and onStart reapplies it.
	 */
	int themeId = -1;
	private int lastIndex = -1;
	boolean isActive = true;
	/**
	 * This starts false, so by default the refresh item never shows progress.
	 */
	boolean showProgressOnMenu = false;

	/**
	 * This does nothing until onCreateOptionsMenu has stored refreshItem, or when the menu has no
	 * refresh item.
	 */
	protected final void showProgress() {
		if (refreshItem != null)
			refreshItem
					.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	/**
	 * A null action view brings back the refresh item's normal icon.
	 */
	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	WebView webView;
	boolean geolocationEnabled = false;
	/**
	 * This one flag switches all four zoom and viewport settings in onCreate together.
	 */
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name; missing methods are ignored
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {

				// getMethod finds only public no-argument methods. Any lookup or call failure
				// lands in the empty catches, so pausing and resuming never throw from here.
				java.lang.reflect.Method method = WebView.class.getMethod(name);
				method.invoke(webView);

			} catch (NoSuchMethodException ie) {

			} catch (IllegalAccessException ie) {

			} catch (InvocationTargetException ie) {

			}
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
		setContentView(R.layout.custompage200556);
		if (themeId == -1)
			themeId = ActionBarHelper.getThemeId(this);
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ActionBarHelper.setupActionBar(ab, false, listHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, ab, themeId);
		}
		// The manager must exist before onResume and onPause call CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new MyWebChromeClient());
		
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are kept in the app's private data directory, built from the package name.
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Plugin state is set only on API levels above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(
					android.webkit.WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Hand the file over to an app that can open it
				try {
					// The file is not fetched here. The URL is handed to the system as a view
					// intent.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(url)));
				} catch (ActivityNotFoundException e) {
					// No installed app opens this file
				}
			}
		});

		// This stays null when there is no starting intent or no NAVIGATION_PAGE extra.
		String newUrl = null;
		Intent startingIntent = getIntent();
		if (startingIntent != null)
			newUrl = startingIntent
					.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");

		if (savedInstanceState == null && newUrl != null && !newUrl.equals("") && NavigationHelper.isAssetPage(newUrl))
			webView.loadUrl("file:///android_asset/Custompage200556" + newUrl);
		else {
			// Saved state is restored even when an extra was given. With neither, the default
			// content string is loaded.
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage200556_webview_content));
		}

		ActivityLifecycleHelper.setupContentLayout(this,
				(LinearLayout) findViewById(R.id.contentLayout),
				LayoutMode.NONE);
		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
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
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);
		// showProgress and hideProgress act on this stored item later.
		refreshItem = menu.findItem(R.id.refresh);
		// This covers a page load that started before the menu existed.
		if (showProgressOnMenu) {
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
		boolean result = false;
		// Back is consumed while the WebView has history. Only when no history is left does the
		// default handling, including onBackPressed, run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// This returns true for refresh and for items ActionBarHelper handles. All other items go
		// to the base class.
		boolean result = true;
		switch (menuItem.getItemId()) {
		case R.id.refresh:
			if (webView != null)
				webView.reload();
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, menuItem))
				result = super.onOptionsItemSelected(menuItem);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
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
		// The WebView state is saved along with the rest of the activity's view state.
		super.onSaveInstanceState(outState);
		// This Bundle is what onCreate passes to restoreState when the activity is recreated.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleHelper.onActivityStart(this);
		final ActionBar ab = getSupportActionBar();
		ActionBarHelper.updateActionBar(ab, themeId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleHelper.onActivityStop(this);
	}

	private class MyWebViewClient extends WebViewClient {

		public MyWebViewClient() {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (showProgressOnMenu)
				hideProgress();
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (showProgressOnMenu)
				showProgress();

			super.onPageStarted(view, url, favicon);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {

		// Asks the user before granting location access to a page
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		    new AlertDialog.Builder(Custompage200556.this)
		            .setMessage(origin + " would like to use your location.")
		            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                    // The final false means the choice is not retained, so the page asks
		                    // again next time.
		                    callback.invoke(origin, true, false);
		                }
		            })
		            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                    callback.invoke(origin, false, false);
		                }
		            })
		            .setOnCancelListener(new DialogInterface.OnCancelListener() {
		                @Override
		                public void onCancel(DialogInterface dialog) {
		                    // Dismissing the dialog counts as a refusal, so every path through the
		                    // dialog answers the callback.
		                    callback.invoke(origin, false, false);
		                }
		            })
		            .show();
		}

	}

}

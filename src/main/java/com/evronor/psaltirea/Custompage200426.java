/*
 * Shows one page in a WebView under a themed action bar with a refresh menu item. onCreate
 * configures the WebView, then picks its first content: an asset page named by the navigation
 * extra on a fresh start, saved history after a restart, or else a URL from a string resource.
 * Lifecycle callbacks notify ActivityLifecycleHelper and pause or resume the WebView and cookie
 * syncing, and the back key walks WebView history before leaving.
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

public class Custompage200426 extends SherlockActivity {
	/**
	 * Static, so every instance of this activity shares it; onCreate uses it only for the "list"
	 * lookup.
	 */
	private static NavigationHelper navigationHelper = new NavigationHelper();
	
	/**
	 * -1 marks no theme chosen yet, so onCreate asks ActionBarHelper for one.
	 */
	int themeId = -1;
	private int savedIndex = -1;
	boolean enabled = true;
	/**
	 * Read when the menu is built, so progress requested before the refresh item exists still
	 * appears.
	 */
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	WebView webView;
	
	private MenuItem refreshItem;
	
	// calls a no-argument WebView method by name, if it exists
	private void invokeWebView(String methodName) {
    	if (webView != null) {
	  		// getMethod finds only public methods, inherited ones included; a missing name or an
	  		// exception from the call is discarded.
	  		try {
      			Method m = WebView.class.getMethod(methodName);
      			m.invoke(webView);
    			} catch (NoSuchMethodException e) {
    			} catch (IllegalAccessException e) {
    			} catch (InvocationTargetException e) {
    			}
    	}
    }

    protected final void showActionProgress() {
    	// refreshItem is null until onCreateOptionsMenu runs, so nothing happens before then;
    	// hideActionProgress undoes this by clearing the action view.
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
  	ActivityLifecycleHelper.onActivityBackPressed(this);
  	super.onBackPressed();
  }
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage200426);

		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.lookup(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
    }

		// Must come before onResume and onPause, whose CookieSyncManager.getInstance calls need an
		// instance to exist.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new Custompage200426ChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new Custompage200426WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API level 8, one above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// enable zoom
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new Custompage200426DownloadListener(this));
		// Starts as "" so a null intent fails the empty check below; an absent extra comes back as
		// null.
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
		}
		if (savedInstanceState == null && url != null && !url.equals("") && NavigationHelper.isAssetPage(url)) {
			url = "file:///android_asset/Custompage200426" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// load from XML
			url = getString(R.string.Custompage200426_webview_content);
			// Reached on a fresh start when the extra is missing, empty or not an asset page.
			webView.loadUrl(url);
		}

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityLifecycleHelper.setupContentLayout(this, contentLayout, LayoutMode.NONE);

		StartupHelper.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Only id 0 is built here; other ids go to the superclass.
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
		refreshItem = menu.findItem(R.id.refresh);
		if (showProgress) {
			showActionProgress();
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
		// Returning true consumes the key so the activity stays open; only with no history left
		// does the default handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
  public boolean onOptionsItemSelected(MenuItem item) {
		// Ends false only when neither ActionBarHelper nor the superclass claims the item.
		boolean processed = true;
		// Handle item selection
		switch (item.getItemId()) {
      case R.id.refresh:
			  if (webView != null) {
			    webView.reload();
        }
        break;

      default:
        if (!ActionBarHelper.handleMenuItem(this, item)
            && !super.onOptionsItemSelected(item)) {
        	processed = false;
        }
			break;
		}

		return processed;
	}

	@Override
  protected void onPause() {
		// The helper hears of the pause before super.onPause, while onResume tells it last, after
		// the WebView and cookie sync resume.
		ActivityLifecycleHelper.onActivityPause(this);

		super.onPause();
		invokeWebView("onPause");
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

		CookieSyncManager.getInstance().startSync();

		ActivityLifecycleHelper.onActivityResume(this);
	}

	@Override
  protected void onSaveInstanceState(Bundle outState) {
		// Stores the WebView history, which onCreate restores ahead of any navigation extra.
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
  protected void onStart() {
		super.onStart();

		ActivityLifecycleHelper.onActivityStart(this);
		// Reapplies the stored theme on every start, not only at creation.
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
	}

	@Override
  protected void onStop() {
		super.onStop();

		ActivityLifecycleHelper.onActivityStop(this);
	}
}

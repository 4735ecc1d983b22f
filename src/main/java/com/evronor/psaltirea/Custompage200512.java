/*
 * Shows one page in a WebView inside an ActionBarSherlock activity. onCreate configures the view,
 * then loads a bundled asset page named in the launching intent, history from a saved bundle, or a
 * default URL from string resources. Inner helpers turn JavaScript alerts into native dialogs,
 * keep link navigation inside the view, hand downloads to other apps, and toggle a spinner on the
 * refresh menu item captured in onCreateOptionsMenu. Lifecycle callbacks forward to
 * ActivityLifecycleHelper and pause or resume the WebView and cookie syncing.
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
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hybrid web page activity.
 *
 */


public class Custompage200512 extends SherlockActivity {


  /**
   * Static, so every instance of this activity shares it; onCreate asks it for the "list" target
   * that is passed to the action bar setup.
   */
  private static NavigationHelper navigationHelper = new NavigationHelper();

  /**
   * -1 marks the theme as unresolved; onCreate fills it from ActionBarHelper and onStart reuses
   * the value.
   */
  int themeId = -1;
  private int lastIndex = -1;

  WebView webView;

  boolean cacheEnabled = true;
  /**
   * While false, the page-start and progress callbacks and menu creation never show the spinner.
   */
  boolean progressEnabled = false;
  boolean geolocationEnabled = false;

  private boolean zoomEnabled = true;

  /**
   * Programmatically call a webView method without tripping
   * up over Android version SDK exceptions.
   *
   * @param methodName The name of the method to call.
   */
  private void callWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        // Looking the no-argument method up by name lets the call run on levels where WebView
        // lacks it; every failure, including an exception thrown inside the method, is swallowed
        // and the call does nothing.
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  /**
   * Null until onCreateOptionsMenu runs, which is why both spinner methods check it; page
   * callbacks can fire before the menu exists.
   */
  private MenuItem refreshItem;

  /**
   * Set the options refresh menu item to display the progress indicator.
   */
  protected final void showRefreshProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  /**
   * Set the options refresh menu item to stop displaying the
   * progress indicator.
   */
  protected final void hideRefreshProgress() {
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

    setContentView(R.layout.custompage200512);


    if (themeId == -1) {
      themeId = ActionBarHelper.getThemeId(this);
    }

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      ActionBarHelper.setupActionBar(actionBar, false, 
                                     navigationHelper.lookup(this, "list"));
      ActionBarHelper.applyTheme(this, actionBar, themeId);
    }


    // Creates the singleton that onPause and onResume fetch with getInstance, so it has to exist
    // before either of them runs.
    CookieSyncManager.createInstance(this);
    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new Page200512ChromeClient());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new Page200512WebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Example: for the package name com.evronor.psaltirea this gives
    // /data/data/com.evronor.psaltirea/databases/.
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    // ECLAIR_MR1 is API level 7, so plugins are turned on from level 8 upward, where
    // setPluginState exists.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
    webView.setDownloadListener(new Page200512DownloadListener());

    String src = "";

    Intent i = getIntent();
    if (i != null) {
      // A missing extra gives null and a null intent leaves the empty string; both fail the checks
      // below.
      src = i.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
    }
    
    // Saved history takes priority over an explicit page in the intent, and only when there is
    // neither is the default page loaded.
    if (savedInstanceState == null && src != null && !src.equals("") && NavigationHelper.isAssetPage(src)) {
      String source = "file:///android_asset/Custompage200512" + src;
      webView.loadUrl(source);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      // load the default page
      webView.loadUrl(getString(R.string.Custompage200512_webview_content));
    }



    ActivityLifecycleHelper.setupContentLayout(this,
                                               (LinearLayout) findViewById(R.id.contentLayout),
                                               com.evronor.psaltirea.LayoutMode.NONE);
                                               
    StartupHelper.initialize(this);
    
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;

    // Only id 0 is built here; any other id goes to the platform default, which returns null for
    // ids it does not know.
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
    // Shows the spinner right away, since a page may already be loading when the menu is created.
    if (progressEnabled) {
      showRefreshProgress();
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
    boolean retVal = false;

    // Example: after following two links, Back steps through both earlier pages inside the view
    // and returns true to consume the key; only with empty history does the key reach the activity
    // and close it.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      // handle the web view history
      webView.goBack();
      retVal = true;
    } else {
      retVal = super.onKeyDown(keyCode, event);
    }

    return retVal;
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
        if (!ActionBarHelper.handleMenuItem(this, item)) {
          if (!super.onOptionsItemSelected(item)) {
            handled = false;
          }
        }
        break;


    }

    return handled;
  }

  @Override
  protected void onPause() {
    // The helper is told before the superclass and the WebView, the reverse of onResume, where it
    // is told last.
    ActivityLifecycleHelper.onActivityPause(this);
    super.onPause();
    // On levels without WebView.onPause this reflective call does nothing; onResume undoes it the
    // same way.
    callWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
  }

  @Override
  protected void onResume() {
    super.onResume();
    callWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    ActivityLifecycleHelper.onActivityResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The web view's history is saved along with the other view state.
    super.onSaveInstanceState(outState);
    // webView is assigned in onCreate, so this relies on onCreate having run; restoreState in
    // onCreate reads this bundle back.
    webView.saveState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    ActivityLifecycleHelper.onActivityStart(this);
    ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
  }

  @Override
  protected void onStop() {
    super.onStop();
    ActivityLifecycleHelper.onActivityStop(this);
  }


  
  private class Page200512ChromeClient
    extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      AlertDialog.Builder builder = new AlertDialog.Builder(Custompage200512.this);
      builder.setMessage(message);
      builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          dialog.dismiss();
        }
        });
      builder.setPositiveButton(android.R.string.ok,
          new AlertDialog.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
          });
      // Back and outside taps cannot cancel the dialog, so OK is the only way a user closes it.
      builder.setCancelable(false);
      AlertDialog dialog = builder.create();
      dialog.show();
      // Confirming right after show lets the page script resume at once rather than wait for OK;
      // returning true marks the alert as handled here.
      result.confirm();
      return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

      if (progressEnabled) {
        // Example: progress 40 puts the spinner on the refresh item; the callback at 100 removes
        // it.
        if (progress < 100) {
        showRefreshProgress();
        } else {
            hideRefreshProgress();
        }
      }
    }


  }

  private class Page200512DownloadListener
    implements DownloadListener {

    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      } catch (ActivityNotFoundException e) {
        // No installed app opens this file
      }
    }

  }
  
  private class Page200512WebViewClient
    extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // Returning false makes the WebView load clicked links itself, keeping navigation here and
      // building the history that onKeyDown walks back through.
      return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      if (progressEnabled) {
        showRefreshProgress();
      }
    }

    @Override
    public void onPageFinished(WebView webView, String Url) {

      // Runs whether or not progressEnabled is set; with no menu yet, hideRefreshProgress does
      // nothing.
      hideRefreshProgress();

    }

  }



      
}

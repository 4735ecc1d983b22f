/*
 * Shows one page of content in a WebView inside an action-bar activity. On creation it gives the
 * WebView this page's own chrome client, view client and download listener, each constructed with
 * the activity, and applies JavaScript, storage and zoom settings. It then loads one of three
 * things: a page named by the launching intent, the WebView state saved before recreation, or a
 * default address from string resources. Lifecycle callbacks report to ActivityLifecycleHelper and
 * pause or resume the WebView and cookie syncing together. Back walks the WebView history before
 * leaving the activity.
 */
package com.evronor.psaltirea;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage200620 extends com.actionbarsherlock.app.SherlockActivity {
	private static NavigationHelper navigationHelper = new NavigationHelper();
WebView webView;
/**
 * The value -1 means no theme has been chosen yet. onCreate looks one up only while the field
 * still holds -1, and onStart passes the result to the action bar.
 */
int themeIndex = -1;
private int savedIndex = -1;
boolean enabledFlag = true;
/**
 * This stays null until onCreateOptionsMenu runs, so startProgress and stopProgress do nothing
 * before the menu exists.
 */
private MenuItem refreshItem;
boolean showProgress = false;
boolean geolocationEnabled = false;
private boolean zoomEnabled = true;

// Invokes a no-argument WebView method by name, ignoring any failure.
private void invokeWebViewMethod(String methodName) {
if (webView != null) {
try {
// getMethod finds only public methods, inherited ones included. If the platform's WebView has no
// method of that name, the lookup throws and the call is simply skipped.
WebView.class.getMethod(methodName).invoke(webView);
}
catch (NoSuchMethodException ex) {
}
catch (IllegalAccessException ex) {
}
catch (InvocationTargetException ex) {
}
}
}

protected final void startProgress() {
if (refreshItem != null) {
refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
}
}
protected final void stopProgress() {
if (refreshItem != null) {
refreshItem.setActionView(null);
}
}
public void onBackPressed() {
ActivityLifecycleHelper.onActivityBackPressed(this);
super.onBackPressed();
}
public void onCreate(Bundle bundle) {
super.onCreate(bundle);
setContentView(R.layout.custompage200620);
if (themeIndex == -1) {
themeIndex = ActionBarHelper.getThemeId(this);
}
ActionBar supportActionBar = getSupportActionBar();
if (supportActionBar != null) {
ActionBarHelper.setupActionBar(supportActionBar, false, navigationHelper.lookup(this, "list"));
ActionBarHelper.applyTheme(this, supportActionBar, themeIndex);
}
// The sync manager must be created here, before onPause and onResume call getInstance on it.
android.webkit.CookieSyncManager.createInstance(this);
webView = (WebView) findViewById(R.id.webView1);
webView.setWebChromeClient(new PageChromeClient200620(this));
if (geolocationEnabled) {
webView.getSettings().setGeolocationEnabled(true);
}
webView.setWebViewClient(new PageWebViewClient200620(this));
webView.getSettings().setJavaScriptEnabled(true);
webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
webView.getSettings().setLightTouchEnabled(true);
webView.getSettings().setDatabaseEnabled(true);
webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
webView.getSettings().setDomStorageEnabled(true);
// setPluginState exists from API level 8, the first level above ECLAIR_MR1, so older devices skip
// the call.
if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
}
webView.getSettings().setBuiltInZoomControls(zoomEnabled);
webView.getSettings().setSupportZoom(zoomEnabled);
webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
webView.getSettings().setUseWideViewPort(zoomEnabled);
webView.setDownloadListener(new PageDownloadListener200620(this));
// getStringExtra returns null when the extra is absent, so the value here may be "", null or a
// page name.
String navigationPage = "";
Intent intent = getIntent();
if (intent != null) {
navigationPage = intent.getStringExtra("com.evronor.psaltirea.NAVIGATION_PAGE");
}
// Saved state wins on recreation; otherwise a non-empty extra is loaded, and a null or empty
// one falls through to the default content.
if (bundle == null && navigationPage != null && !navigationPage.equals("") && NavigationHelper.isAssetPage(navigationPage)) {
String url = "file:///android_asset/Custompage200620" + navigationPage;
webView.loadUrl(url);
}
else {
// This branch is also reached by a non-empty extra that isAssetPage rejects. Such an extra then
// gets the default content too, unless state was saved.
if (bundle != null) {
webView.restoreState(bundle);
}
else {
webView.loadUrl(getString(R.string.Custompage200620_webview_content));
}
}
ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutMode.NONE);
StartupHelper.initialize(this);
}
protected Dialog onCreateDialog(int dialogId) {
switch (dialogId) {
case 0:
return DialogFactory.createDialog(this);
}
return super.onCreateDialog(dialogId);
}
public boolean onCreateOptionsMenu(Menu menu) {
MenuInflater menuInflater = getSupportMenuInflater();
menuInflater.inflate(R.menu.webview_options_menu, menu);
ActionBarHelper.addMenuItems(menuInflater, menu);
// The item is kept so startProgress can reach it. If showProgress was set before the menu was
// built, progress is shown in the item's place now.
refreshItem = menu.findItem(R.id.refresh);
if (showProgress) {
startProgress();
}
return super.onCreateOptionsMenu(menu);
}
protected void onDestroy() {
ActivityLifecycleHelper.onActivityDestroy(this);
super.onDestroy();
}
public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
// Back is consumed while the WebView has history to step through. Only when there is none does it
// reach super and then onBackPressed.
if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
webView.goBack();
return true;
}
return super.onKeyDown(keyCode, keyEvent);
}
public boolean onOptionsItemSelected(MenuItem item) {
switch (item.getItemId()) {
// Refresh reports the item as handled even when the WebView is null and nothing reloads.
case R.id.refresh:
if (webView != null) {
webView.reload();
}
return true;
default:
if (ActionBarHelper.handleMenuItem(this, item)) {
return true;
}
return super.onOptionsItemSelected(item);
}
}
protected void onPause() {
// The helper is told before super.onPause, while the WebView and cookie syncing are paused after
// it.
ActivityLifecycleHelper.onActivityPause(this);
super.onPause();
invokeWebViewMethod("onPause");
CookieSyncManager.getInstance().stopSync();
}
protected void onPrepareDialog(int dialogId, Dialog dialog) {
super.onPrepareDialog(dialogId, dialog);
}
protected void onResume() {
super.onResume();
invokeWebViewMethod("onResume");
CookieSyncManager.getInstance().startSync();
ActivityLifecycleHelper.onActivityResume(this);
}
protected void onSaveInstanceState(Bundle bundle) {
// WebView state is saved too, and onCreate restores it ahead of a navigation extra.
super.onSaveInstanceState(bundle);
webView.saveState(bundle);
}
protected void onStart() {
super.onStart();
ActivityLifecycleHelper.onActivityStart(this);
// Each start passes the themeIndex settled in onCreate back to ActionBarHelper.
ActionBarHelper.updateActionBar(getSupportActionBar(), themeIndex);
}
protected void onStop() {
super.onStop();
ActivityLifecycleHelper.onActivityStop(this);
}
}

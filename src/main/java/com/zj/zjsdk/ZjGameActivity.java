/*
 * Hosts a web game in a WebView. onCreate configures the view and attaches three JavaScript
 * bridges that share one ZjUser built from the launch extras. It then loads a start page with the
 * user fields appended as an encoded query string. File-chooser results arrive through
 * onActivityResult with request code 12 and go to whichever pending callback WebViewSetting holds,
 * which is then cleared. Back and the toolbar home button first walk WebView history. With no
 * history left, both broadcast a gameExit message, but only the home button also finishes the
 * activity here.
 */
package com.zj.zjsdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.js.LollipopFixedWebView;
import com.zj.zjsdk.js.ZjJSAdSdk;
import com.zj.zjsdk.js.ZjJSAppSdk;
import com.zj.zjsdk.js.ZjJSSdk;
import com.zj.zjsdk.js.WebViewSetting;
import com.zj.zjsdk.js.WebViewDownloadListener;

import java.util.Locale;

public class ZjGameActivity extends AppCompatActivity {
    private static final String TAG = ZjSdkManager.class.getSimpleName();

    //WebView视图
    private LollipopFixedWebView webView;
    private ActionBar actionBar;
    WebViewSetting webViewSetting;

    /**
     * Broadcasts action ZJSDK_Message with event gameExit. When isKey is true, finish is skipped
     * because the caller lets default back handling close the activity.
     */
    private void gameExit(Boolean isKey) {
        Intent i = new Intent();
        i.setAction("ZJSDK_Message");
        i.putExtra("event", "gameExit");
        sendBroadcast(i);

        if (!isKey) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 12 is treated as a file-chooser result; other codes are passed over.
        if (requestCode == 12) {
            // Nothing is delivered when no chooser callback is pending.
            if (null == webViewSetting.uploadMessage && null == webViewSetting.uploadMessageAboveL) return;
            // A cancel or missing intent yields null, which tells the single-file callback that
            // nothing was picked.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-URI callback takes precedence. Each callback is cleared after one delivery
            // so it is never answered twice.
            if (webViewSetting.uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (webViewSetting.uploadMessage != null) {
                webViewSetting.uploadMessage.onReceiveValue(result);
                webViewSetting.uploadMessage = null;
            }
        }
    }

    /**
     * Builds the array for the multi-URI callback. Several picks come from ClipData and a single
     * pick from the data string; a cancel or no data gives null. For example, two selected files
     * give a two-element array from ClipData even if a data string is also present.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 12 || webViewSetting.uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null && clipData == null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Delivered even when null so the pending chooser request is always answered, then
        // cleared.
        webViewSetting.uploadMessageAboveL.onReceiveValue(results);
        webViewSetting.uploadMessageAboveL = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // An empty title leaves only the up arrow in the action bar.
        setTitle("");

        //  绑定webView
        webView = findViewById(R.id.gm_webView);

        //  初始化js
        webViewSetting = new WebViewSetting();
        webViewSetting.activity = this;
        webViewSetting.webView = webView;
        // JavaScript and DOM storage are enabled for the game page. LOAD_NO_CACHE makes loads go
        // to the network, while an 8 MiB app cache under the app's cache directory is also
        // enabled.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8388608L);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        // Both clients come from the shared WebViewSetting. It holds the activity and WebView set
        // just above, plus the pending chooser callbacks.
        webView.setWebChromeClient(webViewSetting.webChromeClient);
        webView.setWebViewClient(webViewSetting.webViewClient);
        webView.setDownloadListener(new WebViewDownloadListener(webViewSetting));

        // 取得启动Intent
        Intent intent = getIntent();
        // Extras must be present and url must be non-null, since both are dereferenced without
        // checks.
        Bundle bundle = intent.getExtras();
        String uId = bundle.getString("uId");
        String uName = bundle.getString("uName");
        String uAvatar = bundle.getString("uAvatar");
        int uIntegral = bundle.getInt("uIntegral");
        String ext = bundle.getString("ext");
        String url = bundle.getString("url");
        String adId = bundle.getString("adId");
        String appId = bundle.getString("appId");
        String ptype = bundle.getString("ptype");
        String deviceId = bundle.getString("deviceid");

        ZjUser zjUser = new ZjUser(uId, uName, uAvatar, uIntegral, deviceId);
        zjUser.ext = adId;

        // JSInterface
        ZjJSSdk jsSdk = new ZjJSSdk().setJSSDKCallBack(this, webView, zjUser);
        // All three bridges are exposed to page script under these names and share the same user.
        webView.addJavascriptInterface(jsSdk, "ZjJSSdk");
        ZjJSAdSdk jsAdSdk = new ZjJSAdSdk().setJSSDKCallBack(this, webView, zjUser);
        webView.addJavascriptInterface(jsAdSdk, "ZjJSAdSdk");
        ZjJSAppSdk jsAppSdk = new ZjJSAppSdk().setJSSDKCallBack(this, webView, zjUser);
        webView.addJavascriptInterface(jsAppSdk, "ZjJSAppSdk");

        // Every string field is URI-encoded, and integral is formatted with Locale.US so its
        // digits stay ASCII. For example, nickname "a b" becomes nickname=a%20b.
        String param = String.format(Locale.US, "uid=%s&nickname=%s&avatar=%s&integral=%d&ext=%s&deviceid=%s&ptype=%s", Uri.encode(uId), Uri.encode(uName),
                Uri.encode(uAvatar), uIntegral, Uri.encode(ext), Uri.encode(deviceId), Uri.encode(ptype));
        param += String.format("&appId=%s&adId=%s", Uri.encode(appId), Uri.encode(adId));

        // 读取起始页
        String webUrl = String.format("%s%s", "https://static.game-host.example/game/bpbtz-default/home.html?", param);
        // An empty url keeps the default page. Otherwise the parameters are joined with ? or &,
        // depending on whether the url already has a query: game.html?x=1 becomes
        // game.html?x=1&uid=...
        if (!url.equals("")) {
            if (!url.contains("?")) {
                webUrl = String.format("%s?%s", url, param);
            } else {
                webUrl = String.format("%s&%s", url, param);
            }
        }

        Log.i(TAG, webUrl);
        webView.loadUrl(webUrl);
    }

    @Override
    protected void onDestroy() {
        // Loading blank content and detaching before destroy stops the page and removes the
        // WebView from the layout. Nulling the field marks it as gone.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    boolean isGoBack = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history first and consumes the key, stamping resumeTime when it does.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            isGoBack = true;
            resumeTime = System.currentTimeMillis();
            webView.goBack();// 返回前一个页面
            return true;
        }

        // With no history left, back broadcasts the exit and falls through to the default
        // handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gameExit(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button mirrors back, but it calls gameExit(false) so the activity finishes
        // itself.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) { // 处理标题栏按钮事件
                isGoBack = true;
                webView.goBack();// 返回前一个页面
            } else {
                gameExit(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private long resumeTime = 0;
}

/*
 * Reads the serialized ad item from the "adData" intent extra, shows its title, and loads its
 * adAction page in a full-screen WebView.
 */
package com.zj.zjdsp.adCore.assist.adH5;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

/**
 * 落地页：在 WebView 中打开广告的 page
 */
public class ZjDspPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZjDspAdItemData adData = (ZjDspAdItemData) getIntent().getSerializableExtra("adData");
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(adData.title);
        webView.loadUrl(adData.adAction.page);
    }
}

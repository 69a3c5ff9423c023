/*
 * Holds the page's activity and WebView plus two ready-made clients. The activity field must be
 * set before a page asks for a file, because the chooser is launched from it.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 游戏页 WebView 的客户端：页内打开链接；选择文件时打开选择页（requestCode 12），结果由 Activity 交回
 */
public class WebViewSetting {
    public Activity activity;
    public WebView webView;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            // The Activity's result for request code 12 must be passed to this callback;
            // uploadMessage is not set here.
            uploadMessageAboveL = filePathCallback;
            activity.startActivityForResult(params.createIntent(), 12);
            return true;
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in the same WebView, and returning true stops the default handling.
            view.loadUrl(url);
            return true;
        }
    };
}

/*
 * setJSSDKCallBack sets the activity, WebView and user together, replacing any earlier values, and
 * returns this so further calls can follow.
 */
package com.zj.zjsdk.js;

import android.app.Activity;
import android.webkit.WebView;

import com.zj.zjsdk.ZjUser;

/**
 * 游戏页的 JS 接口 ZjJSSdk：持有页面、WebView 与当前用户
 */
public class ZjJSSdk {
    public Activity activity;
    public WebView webView;
    public ZjUser user;

    public ZjJSSdk setJSSDKCallBack(Activity activity, WebView webView, ZjUser user) {
        this.activity = activity;
        this.webView = webView;
        this.user = user;
        return this;
    }
}

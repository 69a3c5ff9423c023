/*
 * Builds a WebView that, on API levels 21 and 22, gets a configuration context created from the
 * caller's context in place of the caller's own.
 */
package com.zj.zjsdk.js;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Android 5.0/5.1 上 WebView 取资源会崩溃：这两个版本用一个新的配置 Context 创建 WebView
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        // getFixedContext is static because a constructor can call only static methods before
        // super returns.
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}

/*
 * Answers every download a page starts by opening its URL with an ACTION_VIEW intent. It starts
 * that intent from the activity held by the given WebViewSetting and ignores the other download
 * details.
 */
package com.zj.zjsdk.js;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 页内的下载交给系统（浏览器）处理
 */
public class WebViewDownloadListener implements DownloadListener {
    private final WebViewSetting setting;

    public WebViewDownloadListener(WebViewSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        setting.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

/*
 * Backs WebViewAc in one of two ways. It can load an ad link directly, or it can first POST to a
 * URL whose response body is itself the link to load.
 */
package com.bridelix.ddsdk.model;

import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 落地页 model
 */
public class WebViewModel {
    private final WebViewAc ac;

    public WebViewModel(WebViewAc ac) {
        this.ac = ac;
    }

    /**
     * 先请求传来的接口，返回内容为广告链接，再显示
     */
    public void getAdsUrlContent(String url) {
        // A failed request logs, shows a toast and closes the page. On success the body is
        // trimmed, so whitespace or a trailing newline does not end up in the loaded URL.
        OkGo.<String>post(url).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                LogUtil.log("请求网络失败");
                ToastUtil.show("请求网络失败");
                ac.finish();
            }

            @Override
            public void onSuccess(Response<String> response) {
                handleAdsUrlContent(response.body().trim());
            }
        });
    }

    /**
     * 在 WebView 中显示广告链接
     */
    public void handleAdsUrlContent(String url) {
        // Writes to the activity's webView field, so that field must already be set when either
        // method runs.
        ac.webView.loadUrl(url);
    }
}

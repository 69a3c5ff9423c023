/*
 * Opens an ad link inside an in-app WebView. onCreate inflates the layout, binds the views, and
 * configures the WebView so that every followed link stays inside it and downloads go to
 * AppUpdater. It then shows a placeholder page and passes the "url" extra to WebViewModel, which
 * either fetches the link first or handles it directly, depending on the "isNeed2Request" extra.
 * The buttons and the hardware back key all act on the same webView field, so findView and
 * initWebView must run before any of them can be used.
 */
package com.bridelix.ddsdk.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.king.app.updater.AppUpdater;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.base.BaseActivity;
import com.bridelix.ddsdk.model.WebViewModel;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

/**
 * describe: 用于处理【2、点击一个可打开 网页或执行 APP的广告位 时，打开指定网页】
 */
public class WebViewAc extends BaseActivity implements View.OnClickListener {

    // 模块化MVC
    private WebViewModel model;

    // view
    public LinearLayout lin;
    public ImageView ivBack, ivClose, ivOpen;
    public WebView webView;

    /**
     * Looks up the views from ac_webview, so it must run after setContentView; before that,
     * findViewById finds nothing.
     */
    private void findView() {
        lin = this.findViewById(R.id.lin);
        ivBack = this.findViewById(R.id.ivBack);
        ivClose = this.findViewById(R.id.ivClose);
        ivOpen = this.findViewById(R.id.ivOpen);
        webView = this.findViewById(R.id.webView);
    }

    /**
     * describe: 初始化WebView，并显示加载中
     */
    private void initWebView() {

        // 设置WebView属性
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许加载资源
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许加载http和https混合的页面
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置默认字符集utf-8
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 此项设置允许在当前webview中 打开超链接执行另一个超链接
        // 不加这几行代码:加载一级页面的url时使用webview，二级url则跳到系统浏览器中
        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL into the same view and returning true means the WebView does not
            // hand the navigation elsewhere, so links that are followed stay in this page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 当请求新的Url时，自动跳转
                view.loadUrl(url);
                return true;
            }
        });

        // 添加监听 用于下载apk
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            ToastUtil.show("开始下载…");
            // The WebView itself does not download; the download URL is handed to AppUpdater,
            // which is given this activity.
            new AppUpdater(WebViewAc.this, url).start();

        });


        // 显示加载中…
        webView.loadData("正在跳转中……", "text/html; charset=UTF-8", null);

    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; a click from any other view does nothing.
        if (view.getId() == R.id.ivBack) {
            // 返回上一级网页
            webView.goBack();

        } else if (view.getId() == R.id.ivClose) {
            // 关闭当前页面
            finish();

        } else if (view.getId() == R.id.ivOpen) {
            // 使用系统浏览器打开（由于 shouldOverrideUrlLoading 是拦截在当前 webView 中加载）
            ToolsUtil.openWithDefaultBrowser(webView.getUrl(), this);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_webview);
        // The model gets this activity so it can drive the views that are bound next.
        model = new WebViewModel(WebViewAc.this);

        // 绑定view
        findView();

        // 初始化webview
        initWebView();

        // 是否需要先请求一次接口
        if (getIntent().getBooleanExtra("isNeed2Request", false)) {
            // 调用传来的接口，获取广告链接 & 显示
            model.getAdsUrlContent(getIntent().getStringExtra("url"));

        } else {
            // 获取链接 & 显示
            model.handleAdsUrlContent(getIntent().getStringExtra("url"));
        }

        // 设置按钮点击事件
        initOnClick(this, ivBack, ivClose, ivOpen);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key-down back event is always consumed after stepping back in the page history, so
        // back never finishes this activity; only ivClose calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 返回键只在网页内回退
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

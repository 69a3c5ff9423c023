/*
 * Builds feed ad views for a host Activity and wires up their click reporting and exposure
 * reporting. getFlowViews stores the activity, layout type, count and callback, then hands control
 * to DdSdkFlowAdModel through post(). createView inflates one layout per slot into the shared
 * views list. Each setFlowTypeXData method fills the view at an index with an image and texts,
 * then attaches click handling and a visibility poll. Clicks record the touch point in the model
 * and report at most once per DataDTO; exposure is reported once the view is shown, after which
 * FlowCallback.show runs on the UI thread.
 */
package com.bridelix.ddsdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.king.app.updater.AppUpdater;
import com.bridelix.ddsdk.R;
import com.bridelix.ddsdk.activity.WebViewAc;
import com.bridelix.ddsdk.bean.FlowBean;
import com.bridelix.ddsdk.model.DdSdkFlowAdModel;
import com.bridelix.ddsdk.model.DdSdkReportModel;
import com.bridelix.ddsdk.util.ImageUtil;
import com.bridelix.ddsdk.util.ToastUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * describe: 信息流广告位 使用规范：
 * DdSdkFlowAd md = new DdSdkFlowAd();
 * md.getFlowViews(this, 信息流广告位类型, 所需生成的信息流广告位的数量, new DdSdkFlowAd.FlowCallback() {
 *
 * public void show() {
 * // 广告展示 成功后的回调。（注：广告曝光监测方式为 可见性监测，开发者仅需成功调用本接口即可）
 * }
 * public void getFlowViews(List<View> list) {
 * // 根据广告位类型 添加 信息流广告内容到View中
 * }
 * public void error(String error) {
 * // 接口出错时执行：根据返回值提示用户
 * }
 * });
 */
public class DdSdkFlowAd {

    // MVC
    private DdSdkFlowAdModel model;
    // 主界面
    public Activity ac;
    // 输出结果 全局变量
    public List<View> views = new ArrayList<>();
    // 信息流的广告类型
    public int type = 1;
    // 信息流的广告数量
    public int count = 1;
    // 广告类型回调接口
    public FlowCallback callback;

    /**
     * describe:
     *      触发广告点击操作
     *          action-1: 当APK连接 下载APK
     *          action-2: 当网页连接 用浏览器或webView打开指定网页
     * */
    private void setOnAdClick(FlowBean.DataDTO dto, View view) {
        // Records the ACTION_DOWN point, relative to the view, into the shared model so it can be
        // sent with the click report. Returning false lets the click listener still fire. All
        // views share one model, so the last touch on any view wins.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                model.touchX = event.getX();
                model.touchY = event.getY();
            }
            return false;
        });
        // Only http or https links get a click action; any other link leaves the view with the
        // touch listener but no click listener.
        if (dto.getAdsUrl().contains("http://") || dto.getAdsUrl().contains("https://")) {
            if (dto.getAdsUrl().contains(".apk")) {
                // The listener sits on the ly child, but the report sends the outer view's
                // position and size along with the touch point.
                view.findViewById(R.id.ly).setOnClickListener((v) -> {
                    ToastUtil.show("开始下载…");
                    new AppUpdater(ac, dto.getAdsUrl()).start();
                    // The download starts on every click, while the isClicked flag on the DataDTO
                    // limits the click report to the first click.
                    if (!dto.isClicked())
                        // 只会执行一次点击上报
                        DdSdkReportModel.reportFlowClick(dto.getStatisticsUrl(), dto.getParameter(), dto.getIsoUrl(), "19", dto.getAdsId(), view.getLeft(), view.getTop(), model.touchX, model.touchY, view.getWidth(), view.getHeight());
                    // Set after the check, so a second click finds it true and skips the report.
                    dto.setClicked(true);
                });

            } else {
                // 网址
                if (dto.getIsopenWeb().equals("0"))
                    // 浏览器打开
                    view.findViewById(R.id.ly).setOnClickListener((v) -> {
                        // Reached when isopenWeb equals "0"; any other value, such as "1", takes
                        // the WebViewAc branch below.
                        model.deepLink(dto);
                        ToolsUtil.openWithDefaultBrowser(dto.getAdsUrl(), ac);
                        if (!dto.isClicked())
                            // 只会执行一次点击上报
                            DdSdkReportModel.reportFlowClick(dto.getStatisticsUrl(), dto.getParameter(), dto.getIsoUrl(), "19", dto.getAdsId(), view.getLeft(), view.getTop(), model.touchX, model.touchY, view.getWidth(), view.getHeight());
                        dto.setClicked(true);
                    });

                else
                    // webview打开
                    view.findViewById(R.id.ly).setOnClickListener((v) -> {
                        model.deepLink(dto);
                        // No isNeed2Request extra is passed, so WebViewAc treats the URL as the
                        // final link and does not request it first.
                        ac.startActivity(new Intent(ac, WebViewAc.class).putExtra("url", dto.getAdsUrl()));
                        if (!dto.isClicked())
                            // 只会执行一次点击上报
                            DdSdkReportModel.reportFlowClick(dto.getStatisticsUrl(), dto.getParameter(), dto.getIsoUrl(), "19", dto.getAdsId(), view.getLeft(), view.getTop(), model.touchX, model.touchY, view.getWidth(), view.getHeight());
                        dto.setClicked(true);
                    });
            }
        }

    }

    /**
     * 刷出一定数量的 信息流类型广告位View
     * 类型一：1图+2文
     * 类型6：1vGif
     * 类型4：1v1
     * 类型3：1v2小图
     * 类型22：左大图、右两个小图
     * 类型23：上下三图
     * 类型62：1大图 1小图
     */
    public void createView(int length) {
        // 清空原内容
        if (views.size() > 0)
            views.subList(0, views.size()).clear();

        // views was cleared just above, so after this loop it holds exactly length entries, or
        // none when length is 0.
        for (int i = 0; i < length; i++) {
            View view = null;
            if (type == 1) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_1, null);

            } else if (type == 4) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_4, null);

            } else if (type == 6) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_6, null);

            } else if (type == 3) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_3, null);

            } else if (type == 22) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_22, null);

            } else if (type == 23) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_23, null);

            } else if (type == 62) {
                view = LayoutInflater.from(ac).inflate(R.layout.item_flow_62, null);

            } else {
                // An unknown type still adds an entry, showing an error text, so the indices used
                // by the setFlowTypeXData methods stay aligned with the slots.
                TextView textView = new TextView(ac);
                textView.setText("信息流类型设置错误");
                view = textView;

            }

            views.add(view);
        }

    }

    /**
     * 获取看点广告的信息流广告位view
     * 广告展示按照view是否显示来进行监测，SDK中实现好了，开发者只需将广告view添加到主界面即可
     * logic-type：信息流类型；
     */
    public void getFlowViews(Activity ac, int type, int count, FlowCallback callback) {
        // A fresh model on each call starts this instance's touch coordinates from the new model
        // rather than a previous request.
        model = new DdSdkFlowAdModel(this);
        this.callback = callback;
        this.ac = ac;
        this.type = type;
        this.count = count;

        // Called last so that ac, type, count and callback are already set when the model uses
        // this object.
        model.post();
    }

    /**
     * 渲染数据到view上
     * 1. 类型1图+2文
     */
    public void setFlowType1Data(FlowBean.DataDTO dto, int index) {
        // index must be below views.size(), which createView sets; a larger index throws
        // IndexOutOfBoundsException.
        View view = views.get(index);
        ImageView iv = view.findViewById(R.id.iv);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        // Both callbacks return false, so Glide goes on with its own handling and puts the image
        // or the loading placeholder into the ImageView.
        ImageUtil.load(iv, dto.getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(dto.getTitle());
        ((TextView) view.findViewById(R.id.tv2)).setText(dto.getAdsName());
        // Any value containing "0" hides the logo; for example "0" and "10" both hide it, while
        // "1" shows it.
        if (dto.getIsadShow().contains("0"))
            ivLogo.setVisibility(View.GONE);
        else
            ivLogo.setVisibility(View.VISIBLE);

        // Click wiring comes before the visibility poll, so the view is clickable before its
        // exposure is reported.
        setOnAdClick(dto, view);
        setShowReport(dto, view);
    }

    /**
     * 渲染数据到view上
     * 2. 类型22：左大图、右两个小图
     */
    public void setFlowType22Data(FlowBean.DataDTO dto, int index) {
        View view = views.get(index);
        ImageView iv = view.findViewById(R.id.iv);
        ImageUtil.load(iv, dto.getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(dto.getAdsName());
        ((TextView) view.findViewById(R.id.tv2)).setText("(" + dto.getTitle() + ")");

        setOnAdClick(dto, view);
        setShowReport(dto, view);
    }

    /**
     * 渲染数据到view上
     * 3. 类型23：上下三图
     * */
    public void setFlowType23Data(List<FlowBean.DataDTO> data) {
        // Type 23 uses only the first slot: every ad in data becomes a sub-item inside this single
        // view, so the sub-item count equals data.size().
        View view = views.get(0);
        LinearLayout lin = view.findViewById(R.id.lin);
        for (int i = 0; i < data.size(); i++) {
            View itemView = LayoutInflater.from(ac).inflate(R.layout.item_flow_23_sub, null);
            ImageView iv = itemView.findViewById(R.id.iv);
            ImageUtil.load(iv, data.get(i).getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            ((TextView) itemView.findViewById(R.id.tv1)).setText(data.get(i).getAdsName());
            ((TextView) itemView.findViewById(R.id.tv2)).setText(data.get(i).getTitle());
            // Weight 1 on each item makes them split lin equally; with three items, each takes a
            // third.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            // Each sub-item gets its own click handling, but exposure is handled by one poll for
            // the whole block below, not by setShowReport per item.
            setOnAdClick(data.get(i), itemView);
            lin.addView(itemView);
        }

        //创建计时器，界面关闭时停止
        Timer timer = new Timer();
        // The first check runs after 500 ms and then every 500 ms, on the Timer's own background
        // thread.
        timer.schedule(new TimerTask() {
            public void run() {
                // A closed activity stops the polling with no exposure report.
                if (ac.isFinishing() || ac.isDestroyed()) {
                    timer.cancel();
                } else if (view.isShown()) {
                    timer.cancel();
                    // Reporting is moved to the UI thread; every item in data is reported, then
                    // show() fires once for the whole block.
                    ac.runOnUiThread(() -> {
                        for (int i = 0; i < data.size(); i++) {
                            DdSdkReportModel.reportFlowShow(data.get(i).getStatisticsUrl(), data.get(i).getParameter());
                            DdSdkReportModel.reportQuality(data.get(i).getIsoUrl(), "19", data.get(i).getIsoPercent(), ac);
                        }
                        // One show() for the block, unlike the other types, which call show() once
                        // per view.
                        callback.show();
                    });
                }
            }
        }, 500, 500);
    }

    /**
     * 渲染数据到view上
     * 4. 类型3：1v2小图
     */
    public void setFlowType3Data(FlowBean.DataDTO dto, int index) {
        View view = views.get(index);
        ImageView iv = view.findViewById(R.id.iv);
        ImageUtil.load(iv, dto.getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(dto.getAdsName());
        ((TextView) view.findViewById(R.id.tv2)).setText(dto.getTitle());

        setOnAdClick(dto, view);
        setShowReport(dto, view);
    }

    /**
     * 渲染数据到view上
     * 5. 类型4：1v1
     */
    public void setFlowType4Data(FlowBean.DataDTO dto, int index) {
        View view = views.get(index);
        ImageView iv = view.findViewById(R.id.iv);
        ImageUtil.load(iv, dto.getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(dto.getTitle());

        setOnAdClick(dto, view);
        setShowReport(dto, view);
    }

    /**
     * 渲染数据到view上
     * 6. 类型62：1大图 1小图
     */
    public void setFlowType62Data(FlowBean.DataDTO dto, int index) {
        View view = views.get(index);
        ImageView iv = view.findViewById(R.id.iv);
        ImageUtil.load(iv, dto.getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(dto.getTitle());

        setOnAdClick(dto, view);
        setShowReport(dto, view);
    }

    /**
     * 渲染数据到view上
     * 7. 类型6：1v gif动图
     */
    public void setFlowType6Data(FlowBean.DataDTO dto, int index) {
        View view = views.get(index);
        ImageView iv = view.findViewById(R.id.iv);
        ImageUtil.load(iv, dto.getImgUrl(), R.mipmap.img_bg_loading, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv1)).setText(dto.getTitle());

        setOnAdClick(dto, view);
        setShowReport(dto, view);
    }

    /**
     * describe: 如果view显示，则进行展现上报；
     * logic:
     * 每500ms检查一次view是否显示，显示后只上报一次；界面关闭后停止检查
     */
    private void setShowReport(FlowBean.DataDTO data, View view) {
        // 可见性轮询计时器
        Timer timer = new Timer();
        // Each call creates its own Timer and background thread, so count views poll
        // independently.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (ac.isFinishing() || ac.isDestroyed()) {
                    timer.cancel();
                } else if (view.isShown()) {
                    // Cancelling before posting the report stops later runs, so each view reports
                    // its exposure only once.
                    timer.cancel();
                    ac.runOnUiThread(() -> {
                        //展示上报
                        DdSdkReportModel.reportFlowShow(data.getStatisticsUrl(), data.getParameter());
                        // 质量上报
                        DdSdkReportModel.reportQuality(data.getIsoUrl(), "19", data.getIsoPercent(), ac);
                        // Fires once per shown view, so with several views the host can receive
                        // several show() calls.
                        callback.show();
                    });
                }
            }
        }, 500, 500);
    }

    // 获取广告类型结果回调
    public interface FlowCallback {
        void error(String error);

        void getFlowViews(List<View> views);

        /**
         * Called on the UI thread from setShowReport and setFlowType23Data after an exposure
         * report.
         */
        void show();
    }

}

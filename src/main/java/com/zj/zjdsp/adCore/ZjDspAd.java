package com.zj.zjdsp.adCore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 广告基类：向 DSP 服务器请求广告数据
 */
public abstract class ZjDspAd {
    /** DSP 服务器地址，取自设置 zjdsp.server */
    public static String serverAddress() {
        return System.getProperty("zjdsp.server", "http://127.0.0.1:8856");
    }

    public static final OkHttpClient client = new OkHttpClient();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(String path, JSONObject body, Callback callback) {
        Request request = new Request.Builder().url(serverAddress() + path)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()))
                .build();
        client.newCall(request).enqueue(callback);
    }

    protected WeakReference<Activity> reference;
    protected String adId;
    protected String key;
    protected String adType;
    protected String tradeId;

    public ZjDspAd(Activity activity, String adId, String key) {
        this.reference = new WeakReference<>(activity);
        this.adId = adId;
        this.key = key;
        ZjDspActivityManager.getInstance().setCurrentActivity(activity);
    }

    protected Activity getActivity() {
        return reference.get();
    }

    protected void loadAdDataFromServer(HashMap<String, Object> extraInfo) {
        JSONObject body = new JSONObject();
        try {
            body.put("adId", adId);
            body.put("key", key);
            body.put("adType", adType);
            body.put("extraInfo", new JSONObject(extraInfo));
        } catch (Exception ignored) {
        }
        post("/ad/load", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(-1, "网络错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code", -1) != 0) {
                        error(json.optInt("code", -1), json.optString("msg"));
                        return;
                    }
                    String trade = json.optString("trade_id");
                    JSONArray array = json.getJSONArray("data");
                    final List<ZjDspAdItemData> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new ZjDspAdItemData(array.getJSONObject(i), trade));
                    }
                    if (list.isEmpty()) {
                        error(-2, "无广告");
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tradeId = list.get(0).tradeId;
                            loadAdDataComplete(list);
                        }
                    });
                } catch (Exception e) {
                    error(-3, "数据解析错误");
                }
            }
        });
    }

    private void error(final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadAdDataError(new ZjDspAdError(code, msg));
            }
        });
    }

    protected abstract void loadAdDataComplete(List<ZjDspAdItemData> adItemData);

    protected abstract void loadAdDataError(ZjDspAdError error);
}

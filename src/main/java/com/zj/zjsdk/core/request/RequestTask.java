/*
 * Sends one form-encoded POST per execute call through one shared OkHttp client. It hands the
 * parsed JSON, or null, back to the callback together with the URL. execute enqueues the call and
 * OkHttp answers on its own thread. deliver then moves to the main looper before calling the
 * callback, so callbacks may touch views.
 */
package com.zj.zjsdk.core.request;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 以表单 POST 请求一个地址，在主线程把 JSON 结果（失败时为 null）交给回调；服务器地址取自设置 zjsdk.server
 */
public class RequestTask {
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    public static final String HOST = System.getProperty("zjsdk.server", "http://127.0.0.1:8858");
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final ResultCallback callback;

    public RequestTask(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void execute(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Every HTTP status is parsed the same way; a body that is not a JSON object
                    // gives null, just as a network failure does.
                    deliver(new JSONObject(response.body().string()));
                } catch (JSONException e) {
                    deliver(null);
                }
            }
        });
    }

    private void deliver(JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> callback.requestTaskResult(response, url));
    }

    public interface ResultCallback {
        void requestTaskResult(JSONObject response, String url);
    }
}

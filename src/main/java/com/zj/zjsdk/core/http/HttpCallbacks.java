package com.zj.zjsdk.core.http;

import org.json.JSONObject;

public class HttpCallbacks {
    /**
     * 请求结果：成功时 response 为应答，失败时 response 为 null，errMsg 说明原因
     */
    public interface HttpCallback {
        void onResponse(JSONObject response, String errMsg);
    }
}

/*
 * Stores the app key, user id and code number, and posts a caller-built map to the server's
 * /drawCount path. A null answer reaches the HttpCallback with an error message. formatMap and
 * sign are static helpers for building a signature string; execute sends the map as given.
 */
package com.zj.zjsdk.net.request;

import com.zj.zjsdk.core.http.HttpCallbacks;
import com.zj.zjsdk.core.request.RequestTask;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 带签名的上传：参数连同 secret 一起 POST 到上传地址，结果交给 HttpCallback
 */
public class SignedRequest {
    public final String appKey;
    public final String userId;
    public final String codeNo;
    private final HttpCallbacks.HttpCallback callback;

    public SignedRequest(String appKey, String userId, String codeNo, HttpCallbacks.HttpCallback callback) {
        this.appKey = appKey;
        this.userId = userId;
        this.codeNo = codeNo;
        this.callback = callback;
    }

    /**
     * 按参数名排序，拼成 key=value&key=value
     */
    public static String formatMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders keys by natural string order, so {b=2, a=1} becomes a=1&b=2; a
        // null value is written as the text null.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 签名：MD5 的 32 位小写十六进制
     */
    public static String sign(String str) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        // Signum 1 makes BigInteger read the digest as positive, and %032x pads with leading
        // zeros, so a hash that starts with a zero byte still gives 32 characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    public void execute(Map<String, String> map) {
        new RequestTask(RequestTask.HOST + "/drawCount", (response, url) ->
                callback.onResponse(response, response == null ? "请求失败" : null)).execute(map);
    }
}

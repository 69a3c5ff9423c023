/*
 * Posts to the server's /config path and delivers the answer to the given callback.
 */
package com.zj.zjsdk.core.request;

/**
 * 向配置服务器请求应用的广告配置
 */
public class ConfigUpdateTask extends RequestTask {
    public ConfigUpdateTask(String appId, ResultCallback callback) {
        super(HOST + "/config", callback);
    }
}

/*
 * Lets a native express ad take its size from a JSON params object from the ad configuration.
 */
package com.zj.zjsdk.base;

import org.json.JSONObject;

/**
 * 由广告配置的参数决定尺寸的原生模板广告
 */
public interface NativeExpressAdSizable {
    void setParams(JSONObject params);
}

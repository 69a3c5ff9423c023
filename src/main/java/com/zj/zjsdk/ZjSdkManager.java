/*
 * Lazily created process-wide holder for appID. ZjRewardVideoAdapter reads it when it is
 * constructed, so appID must be set first.
 */
package com.zj.zjsdk;

/**
 * SDK 管理单例：保存初始化时的 appID
 */
public class ZjSdkManager {
    private static ZjSdkManager instance;

    public String appID;

    public static synchronized ZjSdkManager instance() {
        if (instance == null) {
            instance = new ZjSdkManager();
        }
        return instance;
    }
}

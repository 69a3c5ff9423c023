/*
 * Keeps one download handle per apk_url in a static map, so ads sharing a URL share download state
 * and listener. A handle keeps the item data of the first ad that created it. delDownloadHandle
 * drops the entry, so the next lookup creates a fresh handle.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按下载地址共用下载任务
 */
public class ZjDspAppDownloadHandleManager {
    private static final Map<String, ZjDspAppDownloadHandle> handles = new HashMap<>();

    public static ZjDspAppDownloadHandle getDownloadHandle(ZjDspAdItemData adItemData) {
        ZjDspAppDownloadHandle handle = handles.get(adItemData.adAction.apk_url);
        if (handle == null) {
            handle = new ZjDspAppDownloadHandle(adItemData);
            handles.put(adItemData.adAction.apk_url, handle);
        }
        return handle;
    }

    public static void delDownloadHandle(ZjDspAdItemData adItemData) {
        handles.remove(adItemData.adAction.apk_url);
    }
}

package com.zj.zjsdk.core.db;

import zj.xuitls.db.DbManager;
import zj.xuitls.x;

/**
 * 广告配置数据库
 */
public class ZjSdkDbManager {
    private static ZjSdkDbManager shared;
    private DbManager db;

    public static synchronized ZjSdkDbManager shared() {
        if (shared == null) {
            shared = new ZjSdkDbManager();
        }
        return shared;
    }

    public synchronized DbManager getDb() {
        if (db == null) {
            db = x.getDb("zjsdk_ad_config.db");
        }
        return db;
    }
}

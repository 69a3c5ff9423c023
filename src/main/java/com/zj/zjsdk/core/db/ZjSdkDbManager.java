/*
 * Lazily creates one shared manager and one xUtils handle to the ad config database, both under a
 * lock.
 */
package com.zj.zjsdk.core.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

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

    public synchronized DbManager getDb() throws DbException {
        if (db == null) {
            // If opening throws DbException, db stays null, so the next call tries again.
            db = x.getDb(new DbManager.DaoConfig().setDbName("zjsdk_ad_config.db"));
        }
        return db;
    }
}

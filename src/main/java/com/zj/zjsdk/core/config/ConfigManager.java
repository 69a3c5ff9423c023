package com.zj.zjsdk.core.config;

import android.text.TextUtils;

import com.zj.zjsdk.core.db.ZjSdkDbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ConfigManager {

    static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null)
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        return instance;
    }

    static List<ZjAdConfig> findUnlocked(String zjAdId) {
        List<ZjAdConfig> adConfigList = new ArrayList<>();

        try {
            Selector<ZjAdConfig> selector = ZjSdkDbManager
                    .shared()
                    .getDb()
                    .selector(ZjAdConfig.class)
                    .where("", "=", zjAdId)
                    .and("zj_lock_date", "<", System.currentTimeMillis())
                    .orderBy("zj_ad_weight");
            adConfigList = selector.findAll();

        } catch (Throwable e) {
        } finally {
            return adConfigList;
        }
    }

    static List<ZjAdConfig> findAvailable(String zjAdId, String type, List<String> adIdList) {
        List<ZjAdConfig> adConfigList = new ArrayList<>();

        try {
            WhereBuilder whereBuilder = WhereBuilder
                    .b("", "=", zjAdId);

            if (!TextUtils.isEmpty(type)) {
                whereBuilder.and("", "=", type);
            }
            whereBuilder.and("zj_lock_date", "<", System.currentTimeMillis());
            if(adIdList !=null && adIdList.size() >0){
                    whereBuilder.and("zj_ad_id", "not in", adIdList);
            }
            Selector<ZjAdConfig> selector = ZjSdkDbManager
                    .shared()
                    .getDb()
                    .selector(ZjAdConfig.class)
                    .where(whereBuilder)
                    .orderBy("zj_ad_weight");
            adConfigList = selector.findAll();

        } catch (Throwable e) {
        } finally {
            return adConfigList;
        }
    }

    /**
     * 更新数据：把新配置的部分字段写入数据库中已有的记录;
     */
    private synchronized void mergeConfig(ZjAdConfig orgAdConfig, ZjAdConfig newConfig) {
        try {
            orgAdConfig.setUpdate(newConfig.getUpdate());
            orgAdConfig.setWeight(newConfig.getWeight());
            orgAdConfig.setParams(newConfig.getParams());
            orgAdConfig.setZj_ad_params(newConfig.getZj_ad_params());
            orgAdConfig.setPlatform(newConfig.getPlatform());
            ZjSdkDbManager.shared().getDb().update(
                    orgAdConfig,
                    "zj_update",
                    "zj_ad_weight",
                    "zj_ad_params",
                    "zj_ad_platform");
        } catch (DbException e) {
        }
    }


    public static void setLockDate(String id, long date) {
        try {
            ZjAdConfig adConfig = ZjSdkDbManager.shared().getDb().selector(ZjAdConfig.class).where("", "=", id).findFirst();
            if (adConfig != null) {
                adConfig.setLockDate(date);
                ZjSdkDbManager.shared().getDb().update(adConfig, "zj_lock_date");
            }
        } catch (DbException e) {
        }
    }

    public static void resetLock(String zjAdId, String type) {
        try {
            WhereBuilder whereBuilder = WhereBuilder
                    .b("", "=", zjAdId);
            if (!TextUtils.isEmpty(type)) {
                whereBuilder.and("", "=", type);
            }
            ZjSdkDbManager.shared().getDb().update(ZjAdConfig.class, whereBuilder, new KeyValue("zj_lock_date", System.currentTimeMillis() - 10));
        } catch (DbException e) {
        }
    }

    public static long getLockDate(String zjAdId, String type) {
        try {
            WhereBuilder whereBuilder = WhereBuilder
                    .b("", "=", zjAdId);
            if (!TextUtils.isEmpty(type)) {
                whereBuilder.and("", "=", type);
            }
            ZjAdConfig adConfig = ZjSdkDbManager.shared().getDb().selector(ZjAdConfig.class).where(whereBuilder).orderBy("zj_lock_date", true).findFirst();
            if (adConfig != null)
                return adConfig.getLockDate();
        } catch (DbException e) {
        }
        return 0;
    }

    /**
     * 保存数据;
     */
    private synchronized void saveConfig(ZjAdConfig adConfig) {
        try {
            ZjSdkDbManager.shared().getDb().save(adConfig);
        } catch (DbException e) {
        }
    }

    public final synchronized void upsertConfig(ZjAdConfig adConfig) {
        ZjAdConfig dbAdConfig;
        try {
            dbAdConfig = ZjSdkDbManager
                    .shared()
                    .getDb()
                    .selector(ZjAdConfig.class)
                    .where("", "=", adConfig.getZj_adID())
                    .and("", "=", adConfig.getType())
                    .and("", "=", adConfig.getAdID())
                    .findFirst();
        } catch (DbException e) {
            saveConfig(adConfig);
            return;
        } catch (Throwable e) {
            saveConfig(adConfig);
            throw e;
        }
        if (dbAdConfig == null) {
            saveConfig(adConfig);
        } else {
            mergeConfig(dbAdConfig, adConfig);
        }
    }

    public final class WeightedPicker {
        private TreeMap<Double, ZjAdConfig> weightMap;

        public WeightedPicker(List<ZjAdConfig> list) {
            weightMap = new TreeMap<>();
            for (ZjAdConfig config : list) {
                // a weight of 0 is never picked, and its key would replace the one before it
                if (config.getWeight() > 0) {
                    double lastKey = weightMap.size() == 0 ? 0 : weightMap.lastKey();
                    weightMap.put(config.getWeight() + lastKey, config);
                }
            }
        }

        public final ZjAdConfig pick() {
            if (weightMap.isEmpty()) {
                return null;
            }
            double randomNumber = Math.random();
            double selectNumber = weightMap.lastKey() * randomNumber;
            return weightMap.get(weightMap.tailMap(selectNumber, false).firstKey());
        }
    }
}

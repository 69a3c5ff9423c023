package com.zj.zjsdk.core.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zj.zjsdk.core.DeviceId.DeviceIdHolder;
import com.zj.zjsdk.core.DeviceInfo;
import com.zj.zjsdk.core.LocalStore;
import com.zj.zjsdk.core.request.ConfigUpdateTask;
import com.zj.zjsdk.core.request.RequestTask.ResultCallback;
import com.zj.zjsdk.core.db.ZjSdkDbManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ZjSdkConfig implements ResultCallback {
    public static boolean hasInit;
    private static ZjSdkConfig instance;

    public static boolean isDebug = false;
    private JSONArray platforms;
    private LocalStore sharedPreferences;
    WeakReference<Context> contextReference;

    private String token = "token";
    private String xToken = "xToken";
    public String zj_appId;
    public static String zjAppId;
    private PlatformsListener listener;
    int updateCount;

    private ZjSdkConfig() {
        String xToken = getStringWith(token);
        if (xToken != null) {
            this.xToken = xToken;
        }
    }

    private JSONArray getJSONArrayWith(String key) {
        try {
            String str = sharedPreferences.getString(key);
            if (str != null) {
                return new JSONArray(str);
            }
        } catch (Exception e) {
        }
        return null;
    }

    private JSONObject getJSONObjectWith(String key) {
        try {
            String str = sharedPreferences.getString(key);
            if (str != null) {
                return new JSONObject(str);
            }
        } catch (Exception e) {
        }
        return null;
    }

    private String getStringWith(String key) {
        try {
            String str = sharedPreferences.getString(key);
            if (str != null) {
                return str;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static ZjSdkConfig instance() {
        if (instance == null) {
            instance = new ZjSdkConfig();
        }
        return instance;
    }

    private void setJSONArrayWith(String key, JSONArray jsonArray) {
        if (key == null || jsonArray == null) {
            return;
        }
        String value = jsonArray.toString();
        sharedPreferences.putString(key, value);
    }

    private void setPlatforms(JSONArray array) {
        platforms = array;
        setJSONArrayWith("platforms", array);
    }

    private void setStringWith(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        sharedPreferences.putString(key, value);
    }

    private void setToken(String token) {
        this.token = token;
        setStringWith("token", token);
    }

    private void updateConfig() {
        if (updateCount < 3) {
            new ConfigUpdateTask(zj_appId, this).execute(getParams());
            updateCount++;
        }
    }

    public void addAdIdLimit(String adId, int ret, int subRet) {
        long nextTime;
        long now = System.currentTimeMillis();
        switch (ret) {
            case 5005:
                // 锁定至本地时间次日 00:30;
                now = now + TimeZone.getDefault().getRawOffset();
                nextTime = 86400000L - now % 86400000L + 1800000L;
                break;
            case 40020:
                // 锁定至本地时间次日 00:00;
                now = now + TimeZone.getDefault().getRawOffset();
                nextTime = 86400000L - now % 86400000L;
                break;
            case 6000:
                if (subRet == 102006) {
                    nextTime = 300000L;
                } else {
                    nextTime = 86400000L;
                }
                break;
            case 5004:
                nextTime = 300000L;
                break;
            default:
                nextTime = 86400000L;
                break;
        }
        ConfigManager.getInstance().setLockDate(adId, System.currentTimeMillis() + nextTime);
    }

    public AdConfigInfo getAdConfig(String zjAdId, String adType) {
        ZjAdConfig rst = null;
        ConfigManager cm = ConfigManager.getInstance();
        List<ZjAdConfig> allAdIds = ConfigManager.findAvailable(zjAdId, adType, null);
        if (allAdIds != null) {
            if (allAdIds.size() > 1) {
                rst = cm.new WeightedPicker(allAdIds).pick();
            } else if (allAdIds.size() == 1) {
                rst = allAdIds.get(0);
            } else {
                ConfigManager.getLockDate(zjAdId, adType);
            }
        }
        if (rst != null) {
            return new AdConfigInfo(rst);
        } else {
            return null;
        }
    }

    public AdConfigInfo getAdConfig(String zjAdId, String adType, String oldId, String oldPlatform) {
        List<String> oldIdList = new ArrayList<>();
        oldIdList.add(oldId);
        return getAdConfig(zjAdId, adType, oldIdList, oldPlatform);
    }

    public AdConfigInfo getAdConfig(String zjAdId, String adType, List<String> oldIdList, String oldPlatform) {
        ZjAdConfig rst = null;
        ConfigManager cm = ConfigManager.getInstance();
        List<ZjAdConfig> allAdIds = ConfigManager.findAvailable(zjAdId, adType, oldIdList);
        if (allAdIds != null) {
            if (allAdIds.size() > 1) {
                rst = cm.new WeightedPicker(allAdIds).pick();
            } else if (allAdIds.size() == 1) {
                rst = allAdIds.get(0);
            }
        }
        if (rst != null) {
            Log.d("test","getAdConfig!=null");
            return new AdConfigInfo(rst);
        } else {
            Log.d("test","getAdConfig==null");

            return null;
        }
    }

    public AdConfigProvider getAdConfigProvider(String zjAdId, String adType, List<String> oldIdList) {
        List<ZjAdConfig> allAdIds = ConfigManager.findAvailable(zjAdId, adType, oldIdList);
        if (allAdIds == null || (allAdIds != null && allAdIds.size() <= 0)) {
            return null;
        }
        return new AdConfigProvider(allAdIds);
    }

    public void updateAdConfig(String id, JSONObject data) {

    }

    public Context getContext() {
        if (contextReference != null) {
            return contextReference.get();
        }
        return null;
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appPkgName", DeviceInfo.getPackageName(getContext()));
        params.put("applicationId", DeviceInfo.getApplicationId(getContext()));
        params.put("appName", DeviceInfo.getAppName(getContext()));
        params.put("",DeviceInfo.getAppAttribute(getContext()));
        params.put("",DeviceInfo.getDeviceAttribute());
        //设备标识;
        if (!TextUtils.isEmpty(DeviceIdHolder.getInstance().mdid) && !"null".equals(DeviceIdHolder.getInstance().mdid)) {
            params.put("mdid", DeviceIdHolder.getInstance().mdid);
        }else{
            params.put("mdid","");
        }
        if (!TextUtils.isEmpty(DeviceIdHolder.getInstance().oaid) && !"null".equals(DeviceIdHolder.getInstance().oaid)) {
            params.put("oaid", DeviceIdHolder.getInstance().oaid);
        }else{
            params.put("oaid","");
        }
        if (!TextUtils.isEmpty(DeviceIdHolder.getInstance().vaid) && !"null".equals(DeviceIdHolder.getInstance().vaid)) {
            params.put("", DeviceIdHolder.getInstance().vaid);
        }else{
            params.put("vaid","");
        }
        if (!TextUtils.isEmpty(DeviceIdHolder.getInstance().aaid) && !"null".equals(DeviceIdHolder.getInstance().aaid)) {
            params.put("aaid", DeviceIdHolder.getInstance().aaid);
        }else{
            params.put("aaid","");
        }
        params.put("appId", zj_appId);
        params.put("xToken", xToken);
        params.put("token", token);
        return params;
    }

    public JSONArray getPlatforms() {
        if (platforms == null) {
            platforms = getJSONArrayWith("platforms");
        }
        return platforms;
    }

    public String getTypeAdId(String type) {
        ConfigManager cm = ConfigManager.getInstance();
        List<ZjAdConfig> allAdId = ConfigManager.findUnlocked(type);
        ZjAdConfig rst = null;
        if (allAdId != null) {
            if (allAdId.size() > 1) {
                rst = cm.new WeightedPicker(allAdId).pick();
            } else if (allAdId.size() == 1) {
                rst = allAdId.get(0);
            }
        }
        if (rst != null) {
            return rst.getZj_adID();
        } else {
            return "";
        }
    }

    public void load(Context context, String appId, PlatformsListener listener) {
        this.contextReference = new WeakReference<>(context);
        this.zj_appId = appId;
        this.zjAppId = zj_appId;
        this.listener = listener;
        sharedPreferences = LocalStore.getInstance(context);
        String xToken = getStringWith("token");
        if (xToken != null) {
            this.xToken = xToken;
        }
        updateCount = 0;
        updateConfig();
    }

    @Override
    public void requestTaskResult(JSONObject response, String url) {
        if (response == null) {
            //更新失败，三次重试;
            updateConfig();
            return;
        }
        try {
            try {
                platforms = response.getJSONArray("platforms");
                if (platforms != null) {
                    setPlatforms(platforms);
                }
                JSONArray config = response.getJSONArray("");
                if (config != null) {
                    ConfigManager cm = ConfigManager.getInstance();
                    try {
                        for (int i = 0; i < config.length(); i++) {
                            JSONObject item = config.getJSONObject(i);
                            String zjAdId = item.getString("");
                            String type = item.getString("type");
                            final JSONArray items = item.getJSONArray("items");
                            try {
                                try {
                                    ZjSdkDbManager.shared().getDb().delete(ZjAdConfig.class, WhereBuilder.b("", "=",
                                            zjAdId));
                                } catch (DbException e) {
                                }
                                List<String> oldAdId = new ArrayList<>();
                                for (int k = 0; k < items.length(); k++) {
                                    JSONObject subItem = items.getJSONObject(k);
                                    ZjAdConfig adConfig = new ZjAdConfig(zjAdId, type, subItem);
                                    oldAdId.add(adConfig.getAdID());
                                    cm.upsertConfig(adConfig);
                                }
                            } catch (JSONException e) {
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            } catch (Exception e) {
                //更新失败，三次重试;
                updateConfig();
                return;
            }
            try {
                String token = response.getString("token");
                if (token != null) {
                    setToken(token);
                }
            } catch (Exception e) {
            }
        } finally {
            if (listener != null) {
                listener.onPlatformsReady(platforms);
            }
        }
    }

    public void restAdConfigProvider(String zjAdId, String adType) {
        ConfigManager.getInstance().resetLock(zjAdId, adType);
    }

    public static final class AdConfigInfo {
        public String zjAdId;
        public String adId;
        public int interfaceType =1;
        public String platform;
        public JSONObject params;
        public String type;

        public AdConfigInfo(ZjAdConfig adConfig) {
            this.zjAdId = adConfig.getZj_adID();
            this.type = adConfig.getType();
            this.adId = adConfig.getAdID();
            this.platform = adConfig.getPlatform();
            this.params = adConfig.getParams();
            try {
                if (params != null) {
                    interfaceType = params.getInt("interfaceType");
                }
            } catch (Exception e) {

            }
        }

        public final boolean isValid() {
            return adId != null && !adId.equals("") && platform != null && !platform.equals("");
        }
    }

    public interface PlatformsListener {
        void onPlatformsReady(JSONArray array);
    }
}

/*
 * Static entry point for SDK setup and one signed reporting request. init fills the shared
 * DeviceIdConfig with the context and cached ids and stores a fresh mdId. It then starts the MSA
 * identifier helper with that config as its listener and records the app id in SdkCore and
 * ZjSdkManager. Finally it sets up xUtils and runs SdkCore's InitTask. The context is required,
 * because getApplicationContext is called on it. addDrawCount builds a signed parameter map and
 * executes a SignedRequest.
 */
package com.zj.zjsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.zjsdk.net.request.SignedRequest;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;
import com.zj.zjsdk.core.DeviceId.DeviceIdConfig;
import com.zj.zjsdk.core.http.HttpCallbacks;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.LocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.x;

public class ZjSdk {
    public static final String SDKVER = "223";

    /**
     * 回调接口
     */
    public interface ZjSdkCallback {
    }

    /**
     * ZjSdkManager单例
     */
    public static ZjSdkManager sdkManager(){

        return ZjSdkManager.instance();
    }

    public static void setIsDebug(boolean isDebug) {
        SdkCore.setDebug(isDebug);
    }

    /**
     * 初始化
     */
    public static void init(Context context, String appID ){
        init(context,appID,null);
    }

    public static void init(Context context, String appID ,String[] identifyAfter){


        // 获取设备Id
        DeviceIdConfig config = DeviceIdConfig.getInstance();
        if(context != null){
            config.context = context;
        }
        LocalStore localStore = LocalStore.getInstance(context);
        // Cached ids from an earlier run are restored only after hasMdIdLoad has been set. mdId is
        // then recomputed and stored in every case.
        if (localStore.getBoolean("hasMdIdLoad")) {
            config.oaId = localStore.getString("oaId");
            config.vaId = localStore.getString("vaId");
            config.aaId = localStore.getString("aaId");
            config.mdId = localStore.getString("mdId");
        }

        config.mdId = ZjDeviceId.getMdId(context);
        localStore.putString("mdId", config.mdId);

        // ret is the helper's result code and is only logged.
        int ret = MdidSdkHelper.InitSdk(context, true, config);

        Log.d(config.getClass().getSimpleName(), "return value: " + ret);

        // 核心配置
        SdkCore core = SdkCore.getInstance();
        core.context = context;
        core.appId = appID;
        core.identifyAfter = identifyAfter;

        // xUtils needs the Application, so the context's application context is cast to it.
        x.Ext.init((Application) context.getApplicationContext());
        x.Ext.setDebug(true);

        // 初始化
        ZjSdkManager.instance().appID = appID;

        SdkCore.InitTask task = core.new InitTask(core, context);
        task.execute();
    }

    /**
     * 上传广告数据
     */
    public static void addDrawCount(String appKey, String userId, String codeNo, final ZjSdkCallback customCb){
        SignedRequest req = new SignedRequest(appKey, userId, codeNo, new HttpCallbacks.HttpCallback() {
            @Override
            public void onResponse(JSONObject response, String errMsg) {

                if (response != null){
                    // 判断状态
                    try {
                        int statusCode = response.getInt("code");
                        String strData = response.getString("data");
                    } catch (Exception ex) {
                        // nothing
                    }
                }
            }
        });
        // The map uses snake_case keys. secret is added after formatting, so formatstr logs only
        // the three base fields.
        Map<String, String> map = new HashMap<>();
        map.put("app_key", req.appKey);
        map.put("user_id", req.userId);
        map.put("code_no", req.codeNo);
        try {
            String formatstr = SignedRequest.formatMap(map);
            Log.d("test", "sign.formatmap.formatmap=" + formatstr);

            // The signature covers appKey followed by userId, and codeNo is not part of it. Any
            // exception from formatting, signing or executing returns silently with no request
            // sent.
            String secret = SignedRequest.sign(req.appKey+req.userId);
            map.put("secret",secret);
            req.execute(map);

        } catch (Exception e) {
            return;
        }

    }

}

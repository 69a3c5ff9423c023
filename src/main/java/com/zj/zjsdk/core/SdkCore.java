/*
 * Holds the process-wide SDK state and runs initialization. An InitTask asks ZjSdkConfig to load
 * the platforms for core.appId. When the list arrives, it records whether loading worked and
 * broadcasts that flag. The context and appId must be set on the singleton before a task executes.
 */
package com.zj.zjsdk.core;

import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * 核心配置：初始化参数，InitTask 更新配置后发出初始化完成广播
 */
public class SdkCore {
    private static SdkCore instance;

    public Context context;
    public String appId;
    public String[] identifyAfter;

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public static void setDebug(boolean isDebug) {
        ZjSdkConfig.isDebug = isDebug;
    }

    public class InitTask implements ZjSdkConfig.PlatformsListener {
        private final SdkCore core;
        private final Context context;

        public InitTask(SdkCore core, Context context) {
            this.core = core;
            this.context = context;
        }

        public void execute() {
            ZjSdkConfig.instance().load(context, core.appId, this);
        }

        @Override
        public void onPlatformsReady(org.json.JSONArray array) {
            // A null array counts as failure, so hasInit stays false and a later
            // SdkInitializer.init call tries again.
            ZjSdkConfig.hasInit = array != null;
            context.sendBroadcast(new Intent("ZJSDK_Message_SdkInitComplete").putExtra("result", ZjSdkConfig.hasInit));
        }
    }
}

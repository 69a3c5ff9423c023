/*
 * Runs initialization again while the config has not loaded, but only once a context has been
 * stored on SdkCore; otherwise it does nothing.
 */
package com.zj.zjsdk.core;

import com.zj.zjsdk.core.config.ZjSdkConfig;

/**
 * 广告位创建时调用：SDK 已初始化但配置尚未就绪时，再更新一次配置
 */
public class SdkInitializer {
    public static void init() {
        SdkCore core = SdkCore.getInstance();
        if (!ZjSdkConfig.hasInit && core.context != null) {
            core.new InitTask(core, core.context).execute();
        }
    }
}

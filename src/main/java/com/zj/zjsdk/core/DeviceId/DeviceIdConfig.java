/*
 * Receives the device id service's callback and copies its ids, together with mdId, into
 * DeviceIdHolder. It persists the three service ids through LocalStore and sets a flag marking the
 * load as done. context and mdId must be assigned on this singleton before the callback arrives.
 */
package com.zj.zjsdk.core.DeviceId;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.zj.zjsdk.core.LocalStore;

/**
 * 设备标识的取得：设备标识服务通过本监听回传 oaid/vaid/aaid，与 mdId 一起存入 DeviceIdHolder 和本地存储
 */
public class DeviceIdConfig implements MdidSdkHelper.IdListener {
    private static DeviceIdConfig instance;

    public Context context;
    public String oaId;
    public String vaId;
    public String aaId;
    public String mdId;

    public static synchronized DeviceIdConfig getInstance() {
        if (instance == null) {
            instance = new DeviceIdConfig();
        }
        return instance;
    }

    @Override
    public void onIds(boolean isSupport, String oaid, String vaid, String aaid) {
        // When the service reports no support, the earlier values (or null) are kept, yet they are
        // still copied and stored, and the load is still marked done.
        if (isSupport) {
            oaId = oaid;
            vaId = vaid;
            aaId = aaid;
        }
        DeviceIdHolder holder = DeviceIdHolder.getInstance();
        holder.mdid = mdId;
        holder.oaid = oaId;
        holder.vaid = vaId;
        holder.aaid = aaId;
        LocalStore store = LocalStore.getInstance(context);
        store.putString("oaId", oaId);
        store.putString("vaId", vaId);
        store.putString("aaId", aaId);
        store.putBoolean("hasMdIdLoad", true);
    }
}

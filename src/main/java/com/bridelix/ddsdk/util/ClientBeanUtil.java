/*
 * Gathers device, app, network, storage, battery and DdSdkHelper x/y/z values into a
 * ClientInfoBean and serializes it with Gson into the ClientInfo request value.
 */
package com.bridelix.ddsdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.bean.ClientInfoBean;
import com.google.gson.Gson;

/**
 * 请求参数 ClientInfo：客户端信息的 JSON
 */
public class ClientBeanUtil {
    public static String getClientInfo(Context context) {
        ClientInfoBean bean = new ClientInfoBean();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Total is read once and reused, so used space is total minus available for the same data
        // partition. For example, 64,000,000,000 total and 20,000,000,000 available give
        // 44,000,000,000 used.
        long total = ToolsUtil.getTotalInternalMemorySize();
        bean.setDeviceModel(Build.MODEL);
        bean.setSystemName("Android");
        bean.setVendorID(Build.MANUFACTURER);
        // The IDFA field carries the ANDROID_ID returned by ToolsUtil.getDeviceId.
        bean.setIDFA(ToolsUtil.getDeviceId(context));
        bean.setDeviceName(Build.DEVICE);
        bean.setSystemVersion(Build.VERSION.RELEASE);
        bean.setAppName(ToolsUtil.getAppName(context));
        bean.setAppVerion(ToolsUtil.getAppVersion(context));
        bean.setLocalizedModel(Build.PRODUCT);
        // A device without telephony gives a null manager, and the carrier name then falls back to
        // empty.
        bean.setCarrierName(tm == null ? "" : tm.getNetworkOperatorName());
        bean.setWifiName(ToolsUtil.getWifiName(context));
        bean.setTotalDiskSpace(total);
        bean.setUsedDiskSpace(total - ToolsUtil.getAvailableInternalMemorySize());
        // Copies DdSdkHelper's static x, y and z as they stand at call time.
        bean.setGravityX(DdSdkHelper.x);
        bean.setGravityY(DdSdkHelper.y);
        bean.setGravityZ(DdSdkHelper.z);
        bean.setBatteryLevel(ToolsUtil.getBattery(context));
        return new Gson().toJson(bean);
    }
}

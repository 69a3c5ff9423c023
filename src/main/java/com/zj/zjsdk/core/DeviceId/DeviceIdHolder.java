/*
 * Lazily created singleton whose public id fields are filled by DeviceIdConfig.onIds. They stay
 * null until then.
 */
package com.zj.zjsdk.core.DeviceId;

/**
 * 已取得的设备标识
 */
public class DeviceIdHolder {
    private static DeviceIdHolder instance;

    public String mdid;
    public String oaid;
    public String vaid;
    public String aaid;

    public static synchronized DeviceIdHolder getInstance() {
        if (instance == null) {
            instance = new DeviceIdHolder();
        }
        return instance;
    }
}

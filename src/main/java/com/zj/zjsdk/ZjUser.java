/*
 * Plain holder of user fields. ext is not set by the constructor and stays null until it is
 * assigned directly.
 */
package com.zj.zjsdk;

/**
 * 游戏页的用户
 */
public class ZjUser {
    public String uId;
    public String uName;
    public String uAvatar;
    public int uIntegral;
    public String deviceId;
    public String ext;

    public ZjUser(String uId, String uName, String uAvatar, int uIntegral, String deviceId) {
        this.uId = uId;
        this.uName = uName;
        this.uAvatar = uAvatar;
        this.uIntegral = uIntegral;
        this.deviceId = deviceId;
    }
}

/*
 * Carries device and app details as a plain Gson model. Each field maps to the JSON key given in
 * its @SerializedName, and the getters and setters only read and write those fields, with no
 * checks or conversion.
 */
package com.bridelix.ddsdk.bean;

import com.google.gson.annotations.SerializedName;

public class ClientInfoBean {
    public String getAppName() {
        return AppName;
    }

    public String getAppVerion() {
        return AppVerion;
    }

    public int getBatteryLevel() {
        return BatteryLevel;
    }

    public String getCarrierName() {
        return CarrierName;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getGravityX() {
        return GravityX;
    }

    public String getGravityY() {
        return GravityY;
    }

    public String getGravityZ() {
        return GravityZ;
    }

    public String getIDFA() {
        return IDFA;
    }

    public String getLocalizedModel() {
        return LocalizedModel;
    }

    public String getMagneticHeading() {
        return MagneticHeading;
    }

    public String getSystemName() {
        return SystemName;
    }

    public String getSystemVersion() {
        return SystemVersion;
    }

    /**
     * TotalDiskSpace and UsedDiskSpace are longs, so sizes past Integer.MAX_VALUE still fit, such
     * as 64 GB counted in bytes.
     */
    public long getTotalDiskSpace() {
        return TotalDiskSpace;
    }

    public long getUsedDiskSpace() {
        return UsedDiskSpace;
    }

    public String getVendorID() {
        return VendorID;
    }

    public String getWifiName() {
        return WifiName;
    }

    /**
     * Setters accept null. Gson omits null fields when serializing with default settings, so a
     * field set to null drops its key from the JSON.
     */
    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public void setAppVerion(String AppVerion) {
        this.AppVerion = AppVerion;
    }

    /**
     * BatteryLevel is stored as given; no range such as 0 to 100 is enforced here.
     */
    public void setBatteryLevel(int BatteryLevel) {
        this.BatteryLevel = BatteryLevel;
    }

    public void setCarrierName(String CarrierName) {
        this.CarrierName = CarrierName;
    }

    public void setDeviceModel(String DeviceModel) {
        this.DeviceModel = DeviceModel;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    /**
     * The Gravity fields are Strings, the same type as DdSdkHelper's x, y and z, so those readings
     * can be passed in without conversion.
     */
    public void setGravityX(String GravityX) {
        this.GravityX = GravityX;
    }

    public void setGravityY(String GravityY) {
        this.GravityY = GravityY;
    }

    public void setGravityZ(String GravityZ) {
        this.GravityZ = GravityZ;
    }

    public void setIDFA(String IDFA) {
        this.IDFA = IDFA;
    }

    public void setLocalizedModel(String LocalizedModel) {
        this.LocalizedModel = LocalizedModel;
    }

    public void setMagneticHeading(String MagneticHeading) {
        this.MagneticHeading = MagneticHeading;
    }

    public void setSystemName(String SystemName) {
        this.SystemName = SystemName;
    }

    public void setSystemVersion(String SystemVersion) {
        this.SystemVersion = SystemVersion;
    }

    public void setTotalDiskSpace(long TotalDiskSpace) {
        this.TotalDiskSpace = TotalDiskSpace;
    }

    public void setUsedDiskSpace(long UsedDiskSpace) {
        this.UsedDiskSpace = UsedDiskSpace;
    }

    public void setVendorID(String VendorID) {
        this.VendorID = VendorID;
    }

    public void setWifiName(String WifiName) {
        this.WifiName = WifiName;
    }

    /**
     * When a key is missing from the JSON, the String fields stay null and the long and int fields
     * stay 0. A 0 therefore cannot be told apart from an absent value.
     */
    @SerializedName("DeviceModel")
    private String DeviceModel;
    @SerializedName("SystemName")
    private String SystemName;
    @SerializedName("VendorID")
    private String VendorID;
    @SerializedName("IDFA")
    private String IDFA;
    @SerializedName("DeviceName")
    private String DeviceName;
    @SerializedName("SystemVersion")
    private String SystemVersion;
    @SerializedName("AppName")
    private String AppName;
    @SerializedName("AppVerion")
    private String AppVerion;
    @SerializedName("LocalizedModel")
    private String LocalizedModel;
    @SerializedName("CarrierName")
    private String CarrierName;
    @SerializedName("WifiName")
    private String WifiName;
    @SerializedName("TotalDiskSpace")
    private long TotalDiskSpace;
    @SerializedName("UsedDiskSpace")
    private long UsedDiskSpace;
    @SerializedName("GravityX")
    private String GravityX;
    @SerializedName("GravityY")
    private String GravityY;
    @SerializedName("GravityZ")
    private String GravityZ;
    @SerializedName("MagneticHeading")
    private String MagneticHeading;
    @SerializedName("BatteryLevel")
    private int BatteryLevel;
}

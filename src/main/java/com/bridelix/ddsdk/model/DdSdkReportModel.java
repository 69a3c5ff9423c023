/*
 * Sends ad event reports as fire-and-forget POSTs through OkGo: each success callback is empty and
 * no error handler is overridden, so results are ignored. There are two channels. The first is an
 * event report to reportAddress carrying a numeric Type, the pass-through parameter and a CheckKey
 * over a constant prefix, that parameter and the Type. The second goes to isoUrl: its fields are
 * packed into one string, encrypted by DesUtil with a key that changes each day, and sent as the
 * single field p. Click methods use both channels, show methods the first, close and quality
 * methods the second, and reportQualityWithoutEncrypt sends the quality fields as plain
 * parameters.
 */
package com.bridelix.ddsdk.model;

import android.app.Activity;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.base.DdSdkHelper;
import com.bridelix.ddsdk.util.CheckKeyUtil;
import com.bridelix.ddsdk.util.DesUtil;
import com.bridelix.ddsdk.util.ToolsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上报 model
 */
public class DdSdkReportModel {

    private static final String TAG = "DdSdkLog";

    //上报点击
    public static void reportClick(String reportAddress, String parameter,
                                   String isoUrl, String ft, String adsID,
                                   int l, int t, float mx, float my, int w, int h) {
        // Both the event report and the encrypted click report depend on reportAddress: when it is
        // null or empty nothing is sent, even if isoUrl is set.
        if (reportAddress != null && reportAddress.length() > 0) {
            // The Type is appended to the CheckKey input as text, so for parameter "abc" the input
            // is the prefix followed by "abc1", matching the Type field of 1.
            OkGo.<String>post(reportAddress)
                    .params("Type", 1)
                    .params("CheckKey", CheckKeyUtil.getCheckKey("YOUR_CHECK_SALT" + parameter + 1))
                    .params("Parameter", parameter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
            // Called right after the event POST is queued; the two requests are independent and
            // neither waits for the other.
            reportClickZkk(isoUrl, ft, adsID, l, t, mx, my, w, h);
        }
    }

    //上报点击
    private static void reportClickZkk(String isoUrl, String ft, String adsID, int l, int t, float mx, float my, int w, int h) {
        // The key depends only on the current local month and day, so reports made on the same day
        // share it.
        Date curDate = new Date(System.currentTimeMillis());
        // Locale.US fixes the digits while the default time zone decides the day, e.g. month 03
        // and day 05 give "0305".
        String day = new SimpleDateFormat("MMdd", Locale.US).format(curDate);
        // The daily part comes first and the fixed suffix follows it.
        String key = day + "YOUR_KEY_SUFFIX";

        // Values are joined into one query-style string; floats print in Java's default form (12f
        // gives "12.0") and st is whole seconds by integer division (12345678 ms gives 12345).
        // This string differs from the close report only in sign=3.
        String preencode = "appid=" + DdSdkHelper.appId +
                "&ft=" + ft +//任务类型
                "&adsID=" + adsID +//广告id
                "&l=" + l +//距左边距
                "&t=" + t +//距顶部距离
                "&mx=" + mx +//点击位置x
                "&my=" + my +//点击位置y
                "&w=" + w +//广告宽
                "&h=" + h +//广告高
                "&st=" + System.currentTimeMillis()/1000 +//时间戳（秒）
                "&sign=3";
        // The encrypted string is the only value sent; it travels as p.
        String preID = DesUtil.encrypt(preencode, key);
        // With no quality URL the encrypted click report is dropped silently.
        if (isoUrl != null && isoUrl.length() > 0) {
            OkGo.<String>post(isoUrl)
                    .params("p", preID)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }

    //上报关闭
    public static void reportClose(String isoUrl, String ft, String adsID, int l, int t, float mx, float my, int w, int h) {
        // Same daily key as the click report, so a close and a click sent on the same local day
        // are encrypted with the same key.
        Date curDate = new Date(System.currentTimeMillis());
        String day = new SimpleDateFormat("MMdd", Locale.US).format(curDate);
        // The suffix is the same as in reportClickZkk and reportQuality, so only the date part
        // varies between days.
        String key = day + "YOUR_KEY_SUFFIX";

        // Same fields and order as the click string; sign=2 is what tells the two apart.
        String preencode = "appid=" + DdSdkHelper.appId +
                "&ft=" + ft +//任务类型
                "&adsID=" + adsID +//广告id
                "&l=" + l +//距左边距
                "&t=" + t +//距顶部距离
                "&mx=" + mx +//点击位置x
                "&my=" + my +//点击位置y
                "&w=" + w +//广告宽
                "&h=" + h +//广告高
                "&st=" + System.currentTimeMillis()/1000 +//时间戳（秒）
                "&sign=2";
        // The packed string is encrypted with the daily key before the URL check.
        String preID = DesUtil.encrypt(preencode, key);
        if (isoUrl != null && isoUrl.length() > 0) {
            // Only the encrypted value p is posted; none of the individual fields appear in the
            // form.
            OkGo.<String>post(isoUrl)
                    .params("p", preID)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        }
    }

    //上报信息流点击
    public static void reportFlowClick(String reportAddress, String parameter,
                                       String isoUrl, String ft, String adsID, int l, int t, float mx, float my, int w, int h) {

        // Type 6 goes into both the Type field and the CheckKey input. The encrypted part reuses
        // reportClickZkk, so flow clicks carry sign=3 like ordinary clicks.
        if (reportAddress != null && reportAddress.length() > 0) {
            OkGo.<String>post(reportAddress)
                    .params("Type", 6)
                    .params("CheckKey", CheckKeyUtil.getCheckKey("YOUR_CHECK_SALT" + parameter + 6))
                    .params("Parameter", parameter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
            reportClickZkk(isoUrl, ft, adsID, l, t, mx, my, w, h);
        }
    }

    //上报信息流展示
    public static void reportFlowShow(String reportAddress, String parameter) {

        // Flow shows use only the event channel with Type 7; nothing is sent to a quality URL.
        if (reportAddress != null && reportAddress.length() > 0) {
            OkGo.<String>post(reportAddress)
                    .params("Type", 7)
                    .params("CheckKey", CheckKeyUtil.getCheckKey("YOUR_CHECK_SALT" + parameter + 7))
                    .params("Parameter", parameter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        }
    }

    //上报质量数据
    public static void reportQuality(String isoUrl, String ft, String cr, Activity ac) {
        // The key is derived the same way as for click and close reports, from the local MMdd plus
        // the fixed suffix.
        Date curDate = new Date(System.currentTimeMillis());
        String day = new SimpleDateFormat("MMdd", Locale.US).format(curDate);
        String key = day + "YOUR_KEY_SUFFIX";

        // The x, y and z values come from DdSdkHelper unchanged; if they are null they print as
        // "null" in the packed string.
        String appId = DdSdkHelper.appId;
        String x = DdSdkHelper.x;
        String y = DdSdkHelper.y;
        String z = DdSdkHelper.z;
        // Device values are read at call time, so each report reflects battery, network and
        // storage at that moment.
        int pov = ToolsUtil.getBattery(ac);
        int sw = ToolsUtil.getWidth(ac);
        int sh = ToolsUtil.getHeight(ac);
        int nt = ToolsUtil.getNetWorkType(ac);
        String deviceID = ToolsUtil.getDeviceId(ac);
        // Build.MODEL fills both mt and devicename.
        String mt = Build.MODEL;
        String wn = ToolsUtil.getWifiName(ac);
        String hsize = ToolsUtil.getTotalInternalMemorySize() + "";
        String huse = ToolsUtil.getAvailableInternalMemorySize() + "";
        // The Android API level as an integer.
        int os = Build.VERSION.SDK_INT;
        String appname = ToolsUtil.getAppName(ac);
        String packageName = ac.getPackageName();
        String sdk = DdSdkHelper.Version;
        String appver = ToolsUtil.getAppVersion(ac);
        String devicename = Build.MODEL;

        // ct is fixed at 2, and cr and ft pass through from the caller unchanged; the rest
        // describes the device and the host app.
        String preencode = "appid=" + appId +
                "&x=" + x +
                "&y=" + y +
                "&z=" + z +
                "&ct=" + 2 +//客户端类型
                "&pov=" + pov +//电量
                "&sw=" + sw +//手机宽
                "&sh=" + sh +//手机高
                "&nt=" + nt +//网络类型
                "&deviceID=" + deviceID +
                "&mt=" + mt +//手机型号
                "&wn=" + wn +//wifi名
                "&cr=" + cr +
                "&ft=" + ft +//广告类型
                "&hsize=" + hsize +//硬盘总内存
                "&huse=" + huse +//硬盘可使用内存
                "&os=" + os +//安卓版本号
                "&appname=" + appname +//app名称
                "&packageName=" + packageName +//包名
                "&sdk=" + sdk +
                "&appver=" + appver +//app版本
                "&devicename=" + devicename;//设备型号

        // The whole string is encrypted with the day key and later sent as p.
        String preID = DesUtil.encrypt(preencode, key);

        // An empty or null quality URL skips the upload, though the values were already gathered.
        if (isoUrl != null && isoUrl.length() > 0) {
            OkGo.<String>post(isoUrl)
                    .params("p", preID)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }

    //非加密上报
    public static void reportQualityWithoutEncrypt(String isoUrl, String ft, String cr, Activity ac) {

        // Same fields as reportQuality, but posted as separate form parameters with binC set to
        // "1" and no daily key or encryption.
        if (isoUrl != null && isoUrl.length() > 0) {
            // Each ToolsUtil value is read while the request is built, just as in the encrypted
            // form.
            OkGo.<String>post(isoUrl)
                    .params("binC", "1")//"1"表示不加密调用
                    .params("appid", DdSdkHelper.appId)
                    .params("x", DdSdkHelper.x)
                    .params("y", DdSdkHelper.y)
                    .params("z", DdSdkHelper.z)
                    .params("ct", 2)//客户端类型
                    .params("pov", ToolsUtil.getBattery(ac))//电量
                    .params("sw", ToolsUtil.getWidth(ac))//手机宽
                    .params("sh", ToolsUtil.getHeight(ac))//手机高
                    .params("nt", ToolsUtil.getNetWorkType(ac))//网络类型
                    .params("deviceID", ToolsUtil.getDeviceId(ac))
                    .params("mt", Build.MODEL)//手机型号
                    .params("wn", ToolsUtil.getWifiName(ac))//wifi名
                    .params("cr", cr)
                    .params("ft", ft)//广告类型
                    .params("hsize", ToolsUtil.getTotalInternalMemorySize())//硬盘总内存
                    .params("huse", ToolsUtil.getAvailableInternalMemorySize())//硬盘可使用内存
                    .params("os", Build.VERSION.SDK_INT)//安卓版本号
                    .params("appname", ToolsUtil.getAppName(ac))//app名称
                    .params("packageName", ac.getPackageName())//包名
                    .params("sdk", DdSdkHelper.Version)
                    .params("appver", ToolsUtil.getAppVersion(ac))//app版本
                    .params("devicename", Build.MODEL)//设备型号
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        }
    }

    //上报展示
    public static void reportShow(String reportAddress, String parameter) {

        // Type 3 marks a plain show; like reportFlowShow, this sends nothing to isoUrl.
        if (reportAddress != null && reportAddress.length() > 0) {
            // The CheckKey input ends with "3" so it matches the Type field.
            OkGo.<String>post(reportAddress)
                    .params("Type", 3)
                    .params("CheckKey", CheckKeyUtil.getCheckKey("YOUR_CHECK_SALT" + parameter + 3))
                    .params("Parameter", parameter)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }
}

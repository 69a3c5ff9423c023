/*
 * Stateless static helpers for device and app facts and for leaving the app. They cover unit
 * conversion, screen size, app label and version, storage, battery, network and Wi-Fi state,
 * foreground check, clipboard, the browser, deep links and launching a target app by type. Each
 * call reads system services afresh. Lookups that can fail mostly turn into a default such as 0 or
 * an empty string, or into a toast, rather than an exception.
 */
package com.bridelix.ddsdk.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.util.List;

public class ToolsUtil {

    /**
     * 口令类型对应的 App：1 淘宝，2 天猫，3 京东，4 拼多多
     */
    private static final String[] KOU_LING_APPS = {"com.taobao.taobao", "com.tmall.wireless",
            "com.jingdong.app.mall", "com.xunmeng.pinduoduo"};

    /**
     * Puts plain text labeled DdSdk on the primary clip, replacing whatever was there.
     */
    public static void copyToClipBoard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("DdSdk", text));
    }

    public static int dp2px(float dp) {
        // Uses the system display density rather than a context's. Adding 0.5 before truncating
        // rounds to the nearest pixel: 1.5 dp at density 3.0 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersion(Context context) {
        try {
            // Returns an empty string when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static long getTotalInternalMemorySize() {
        // Both sizes are in bytes, for the partition that holds the data directory.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableInternalMemorySize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static int getBattery(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Charge percentage from the capacity property, or 0 when the service is missing.
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getWidth(Context context) {
        // Width and height come from the context's current display metrics, so they swap when
        // orientation changes.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 联网方式：0 无网络，1 WiFi，2 移动网络，3 其他
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, or no active connected network, gives 0. Wi-Fi is checked before mobile, and
        // any other connected type gives 3.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public static String getWifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Empty when there is no Wi-Fi manager or no connection info; otherwise the SSID as the
        // platform reports it.
        return wm == null || wm.getConnectionInfo() == null ? "" : wm.getConnectionInfo().getSSID();
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name exactly counts, so a foreground
            // secondary process such as pkg:remote does not.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void openWithDefaultBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the browser. If no app can open the URL, the
        // exception is caught and a toast is shown instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("未找到浏览器");
        }
    }

    public static void startAppWithKouLingType(Context context, int kouLingType) {
        // Types 1 to 4 index KOU_LING_APPS one-based, so type 3 picks the third package name.
        // Anything outside that range does nothing.
        if (kouLingType < 1 || kouLingType > KOU_LING_APPS.length) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(KOU_LING_APPS[kouLingType - 1]);
        // No launch intent means the package is not installed, so only the toast is shown.
        if (intent == null) {
            ToastUtil.show("未安装对应应用，口令已复制");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startAppWithScheme(Context context, String deepUrl, int kouLingType) {
        // deepUrl must be non-null because it is trimmed before parsing. When no app handles the
        // URI, the call falls back to launching the app for kouLingType.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepUrl.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            startAppWithKouLingType(context, kouLingType);
        }
    }
}

/*
 * Handles clicks on ads that promote an app and keeps a button label for them. The label is set
 * once at construction: open when a schema is given and the package is installed, install when an
 * apk is already downloaded, otherwise download. Download callbacks then move it through
 * downloading, install and installing, and back to download on failure. On click the handler
 * prefers opening the installed app by schema. Otherwise it opens any store link, then installs a
 * finished file or starts a download unless one is running. The download handle is fetched lazily
 * from a shared manager keyed by the ad item.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zj.zjdsp.adCore.assist.ZjDspActivityManager;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.io.File;

public class ZjDspAdAppHandler extends ZjDspAdHandler implements ZjDspAppDownloadHandle.DownloadHandleListener {
    private ZjDspAppDownloadHandle downloadHandle;

    /**
     * Created on first use; the listener is attached only when the handle is first fetched.
     */
    private ZjDspAppDownloadHandle getDownloadHandle(){
        if (downloadHandle==null){
           downloadHandle = ZjDspAppDownloadHandleManager.getDownloadHandle(adItemData);
           downloadHandle.setListener(this);
        }
        return downloadHandle;
    }


    public ZjDspAdAppHandler(ZjDspAdItemData adItemData) {
        super(adItemData);
        updateState();
    }

    public ZjDspAdAppHandler(ZjDspAdItemData adItemData, HandlerCallbacks adHandlerCallbacks) {
        super(adItemData, adHandlerCallbacks);
        updateState();
    }


    @Override
    public void clickAction() {

    }

    @Override
    public String getState() {
        // Falls back to the download label when updateState set nothing, for example when there is
        // no apk_url and the app is not installed.
        if (state==null){
            return "下载";
        }
        return state;
    }


    @Override
    public void clickAction(Activity activity) {
        boolean hasInstall = false;
        if (!TextUtils.isEmpty(adItemData.adAction.package_name)){
            hasInstall = hasInstall(activity,adItemData.adAction.package_name);
        }
        // Opening by schema needs both a schema and an installed package; without a package_name,
        // hasInstall stays false and the schema is not used.
        if (!TextUtils.isEmpty(adItemData.adAction.schema)&&hasInstall){
            wakeAppBySchema(activity,adItemData.adAction.schema);
            return;
        }
        // The store link is opened but the method goes on, so the download steps below still run
        // after it.
        if (!TextUtils.isEmpty(adItemData.adAction.app_store)){
            wakeAppBySchema(activity,adItemData.adAction.app_store);
        }
        // The label serves as the in-progress flag, so a second tap while downloading does
        // nothing.
        if ("下载中...".equals(state)){
            return;
        }
        // A finished file is installed instead of being downloaded again.
        if (getDownloadHandle().hasDownload()){
            getDownloadHandle().install(null);
            return;
        }
        if (!getDownloadHandle().isDownloading()){
            getDownloadHandle().run(activity);
        }
    }

    private void updateState(){
        if (!TextUtils.isEmpty(adItemData.adAction.package_name)){
            // Passes null so that hasInstall takes the package manager from the current activity,
            // since the constructor has no activity at hand.
            boolean hasInstall = hasInstall(null,adItemData.adAction.package_name);
            if (!TextUtils.isEmpty(adItemData.adAction.schema)&&hasInstall){
                setState("打开");
                return;
            }
        }
        if (!TextUtils.isEmpty(adItemData.adAction.apk_url)&&getDownloadHandle().hasDownload()){
            setState("安装");
            return;
        }
        if (!TextUtils.isEmpty(adItemData.adAction.apk_url)){
            setState("下载");
        }
    }

    public static void wakeAppBySchema(Activity activity,String schema){
        // A null or empty schema is ignored rather than parsed into an empty URI.
        if (schema ==null || schema.equals("")){
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(schema));
        // The target app is launched in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public boolean hasInstall(Activity activity,String key){
        PackageManager packageManager;
        if (activity == null){
            packageManager = ZjDspActivityManager.getInstance().getCurrentActivity().getPackageManager();
        }else {
            packageManager = activity.getPackageManager();
        }
        try {
            // Any package record counts, including one kept for an uninstalled package because of
            // GET_UNINSTALLED_PACKAGES; an unknown name lands in the catch and reads as not
            // installed.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(key,PackageManager.GET_UNINSTALLED_PACKAGES);
            return applicationInfo!=null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onStart() {
        setState("下载中...");
    }

    @Override
    public void onSuccess(File file) {
        setState("安装");
        // The finished handle is removed from the shared manager, while this handler still keeps
        // its own reference in downloadHandle.
        ZjDspAppDownloadHandleManager.delDownloadHandle(adItemData);
    }

    @Override
    public void onInstall() {
        setState("安装中...");
    }

    @Override
    public void onFailure(String errorMsg) {
        // Going back to the download label means the in-progress check no longer blocks the next
        // click.
        setState("下载");
    }
}

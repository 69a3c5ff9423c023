/*
 * Asks at run time for any entry of PERMISSIONS not yet granted and closes itself once the answer
 * arrives. When nothing needs asking, it closes at once.
 */
package com.bridelix.ddsdk.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bridelix.ddsdk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请页：申请 SDK 所需而尚未授予的权限，无需申请时直接关闭
 */
public class DdSdkPermissionAc extends BaseActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        // Before Android 6.0 permissions are granted at install, so the list stays empty and the
        // screen finishes immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            finish();
        } else {
            // Request code 1 is never checked, and the result handler closes the screen whether or
            // not the user granted the permission.
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}

/*
 * Holds the SDK's private preferences file. sp stays null until init is called with the
 * Application.
 */
package com.bridelix.ddsdk.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    public static SharedPreferences sp;

    public static void init(Application application) {
        sp = application.getSharedPreferences("DdSdk", Context.MODE_PRIVATE);
    }
}

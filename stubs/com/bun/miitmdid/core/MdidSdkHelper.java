/*
 * Stand-in for the device-id service SDK (not served). This machine has no such service, so it
 * answers at once through the listener that the ids are not supported and returns that code.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static final int NOT_SUPPORTED = 1008612;

    public interface IdListener {
        void onIds(boolean isSupport, String oaid, String vaid, String aaid);
    }

    public static int InitSdk(Context context, boolean isLogOn, IdListener listener) {
        listener.onIds(false, null, null, null);
        return NOT_SUPPORTED;
    }
}

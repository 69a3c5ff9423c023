/*
 * Turns the initialization-complete broadcast into one call on the listener given at construction,
 * passing the broadcast's result flag.
 */
package com.zj.zjsdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收 SDK 初始化完成广播（ZJSDK_Message_SdkInitComplete）
 */
public class InitMessageReceiver extends BroadcastReceiver {
    private final InitCompleteListener listener;

    public InitMessageReceiver(InitCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the result extra is reported as failure.
        listener.onSdkInitComplete(intent.getBooleanExtra("result", false));
    }

    public interface InitCompleteListener {
        void onSdkInitComplete(boolean result);
    }
}

/*
 * Dialog that shows the given view under the platform's black, title-less full-screen theme,
 * attached to the passed Activity.
 */
package com.zj.zjdsp.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 全屏展示广告视图的对话框
 */
public class ShowFullScreenDialog extends Dialog {
    public ShowFullScreenDialog(Activity activity, View view) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(view);
    }
}

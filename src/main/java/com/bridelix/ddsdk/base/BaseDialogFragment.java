/*
 * DialogFragment base with helpers to share one click listener across views and to detach a reused
 * root view before reuse.
 */
package com.bridelix.ddsdk.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /**
     * 为多个 view 设置同一个点击监听
     */
    public void initOnClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 复用的根 view 重新显示前先从原父布局移除
     */
    public void initFragment(View view) {
        // A view that still has a parent cannot be added again, so a kept root view is taken off
        // its old parent first. A view with no parent is left alone.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

/*
 * Plain Activity base whose one helper attaches a single click listener to each view passed in.
 */
package com.bridelix.ddsdk.base;

import android.app.Activity;
import android.view.View;

public class BaseActivity extends Activity {

    /**
     * 为多个 view 设置同一个点击监听
     */
    public void initOnClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}

/*
 * Button that replaces its background with a semi-transparent black fill with fully rounded ends,
 * and uses white text.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 圆角按钮
 */
public class CircleCornerButton extends Button {
    public CircleCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        // A radius larger than half the button's height rounds the short sides fully, giving a
        // pill shape.
        background.setCornerRadius(1000);
        setBackground(background);
        setTextColor(Color.WHITE);
    }
}

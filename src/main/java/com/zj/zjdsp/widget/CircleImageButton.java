/*
 * ImageButton whose background is an oval in the same semi-transparent black as
 * CircleCornerButton. On a square button the oval is a circle.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 圆形图片按钮
 */
public class CircleImageButton extends ImageButton {
    public CircleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#99000000"));
        setBackground(background);
    }
}

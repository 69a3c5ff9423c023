/*
 * Ad info layout that looks up its children by id on every call: a round state button, a
 * network-loaded logo, a title and a description. Its layout must contain button_state,
 * image_logo, text_title and text_desc.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.widget.AdRelativeLayout;
import com.zj.zjdsp.widget.CircleCornerButton;

/**
 * 广告信息：图标、标题、描述和状态按钮
 */
public class AdInfoView extends AdRelativeLayout {
    public AdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCornerButton getStateButton() {
        return findViewById(R.id.button_state);
    }

    /**
     * Writes the given state text as the button's label.
     */
    public void setState(String state) {
        getStateButton().setText(state);
    }

    public void setLogoUrl(String url) {
        ((NetImageView) findViewById(R.id.image_logo)).setImageURL(url);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.text_title)).setText(title);
    }

    public void setDesc(String desc) {
        ((TextView) findViewById(R.id.text_desc)).setText(desc);
    }
}

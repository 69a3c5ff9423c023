/*
 * Immutable width and height for a native template ad. The ZJ adapter ignores it.
 */
package com.zj.zjsdk.ad;

/**
 * 原生模板广告的尺寸
 */
public class ZjSize {
    public final int width;
    public final int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

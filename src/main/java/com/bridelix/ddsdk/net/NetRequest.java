/*
 * Builds every ad endpoint from one host taken from the ddsdk.server system property, with a local
 * fallback.
 */
package com.bridelix.ddsdk.net;

/**
 * 广告接口地址；服务器地址取自设置 ddsdk.server
 */
public class NetRequest {
    /**
     * Read once when the class loads, as are the paths below, so setting the property later
     * changes none of them.
     */
    public static final String HOST = System.getProperty("ddsdk.server", "http://127.0.0.1:8857");

    public static final String splash = HOST + "/splash";
    public static final String banner = HOST + "/banner";
    public static final String flow = HOST + "/flow";
    public static final String flowVideo = HOST + "/flowVideo";
    public static final String interVideo = HOST + "/interVideo";
    public static final String rewardVideo = HOST + "/rewardVideo";
    public static final String splashVideo = HOST + "/splashVideo";
}

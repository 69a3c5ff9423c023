/*
 * Ad item parsed from a JSON object, with the trade id passed in separately. Nested adAction and
 * video objects are parsed into their own models. Serializable so it can travel in an Intent
 * extra, as the landing page reads it.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONObject;

import java.io.Serializable;

public class ZjDspAdItemData extends ZjDspModel implements Serializable {
    public String tradeId;
    public String title;
    public String desc;
    public String image;
    public String logo;
    public ZjDspAdActionData adAction;
    public Video video;

    public static class Video extends ZjDspModel implements Serializable {
        public String url;
        public int valid_duration;
        public int skip_duration;

        /**
         * A missing video object gives a null url and zero durations, because the helpers return
         * defaults for a null JSONObject.
         */
        Video(JSONObject jsonObject) {
            url = getStringFrom(jsonObject, "url");
            valid_duration = getIntFrom(jsonObject, "valid_duration");
            skip_duration = getIntFrom(jsonObject, "skip_duration");
        }
    }

    public ZjDspAdItemData(JSONObject jsonObject, String tradeId) {
        this.tradeId = tradeId;
        title = getStringFrom(jsonObject, "title");
        desc = getStringFrom(jsonObject, "desc");
        image = getStringFrom(jsonObject, "image");
        logo = getStringFrom(jsonObject, "logo");
        // Both nested objects are created even when their key is missing (optJSONObject then gives
        // null), so adAction and video themselves are never null.
        adAction = new ZjDspAdActionData(jsonObject.optJSONObject("adAction"));
        video = new Video(jsonObject.optJSONObject("video"));
    }
}

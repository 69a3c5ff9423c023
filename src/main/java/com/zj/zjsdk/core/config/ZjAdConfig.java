package com.zj.zjsdk.core.config;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "zj_ad_config")
public class ZjAdConfig {
    @Column(name = "guid")
    private String guid;

    @Column(isId = true, autoGen = true, name = "id")
    private int id;

    @Column(name = "zj_ad_type")
    private String type;

    @Column(name = "zj_adID")
    private String zj_adID;

    @Column(name = "zj_ad_id")
    private String adID;

    @Column(name = "zj_ad_platform")
    private String platform;

    @Column(name = "zj_ad_params")
    private String zj_ad_params;

    private JSONObject params;

    @Column(name = "zj_ad_enable")
    private boolean is_enable;

    @Column(name = "zj_update")
    private long update;

    @Column(name = "zj_lock_date")
    private long lockDate;  //用到的日期;

    @Column(name = "zj_ad_weight")
    private int weight;

    @Column(name = "zj_ad_inteface")
    private int inteface;

    public String getAdID() {
        return adID;
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public int getInteface() {
        return inteface;
    }

    public long getLockDate() {
        return lockDate;
    }

    public JSONObject getParams() {
        try {
            if (params == null && getZj_ad_params() != null)
                params = new JSONObject(getZj_ad_params());
        } catch (JSONException ignored) {
        }
        return params;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public long getUpdate() {
        return update;
    }

    public int getWeight() {
        return weight;
    }

    public String getZj_adID() {
        return zj_adID;
    }

    public String getZj_ad_params() {
        return zj_ad_params;
    }

    public boolean isIs_enable() {
        return is_enable;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInteface(int inteface) {
        this.inteface = inteface;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }

    public void setLockDate(long lockDate) {
        this.lockDate = lockDate;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate(long update) {
        this.update = update;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setZj_adID(String zj_adID) {
        this.zj_adID = zj_adID;
    }

    public void setZj_ad_params(String zj_ad_params) {
        this.zj_ad_params = zj_ad_params;
    }


    public ZjAdConfig() {
    }

    public ZjAdConfig(String zjAdID, String type, JSONObject json) {
        setZj_adID(zjAdID);
        setType(type);
        try {
            if (json.has("")) {
                setAdID(json.getString(""));
            }
            if (json.has("platform")) {
                setPlatform(json.getString("platform"));
            }
            if (json.has("is_enable"))
                setIs_enable(json.getInt("is_enable") == 1);
            int interfaceType,weight=1;
            if (json.has("params")) {
                JSONObject params = json.getJSONObject("params");
                setParams(params);
                if (params !=null ){
                    setZj_ad_params(params.toString());
                }
                if(getParams().has("weight")){
                    weight = getParams().getInt("weight");
                }
                if(getParams().has("interfaceType")){
                    interfaceType = getParams().getInt("interfaceType");
                }else {
                    interfaceType=1;
                }
            }else {
                interfaceType=1;
            }

            setWeight(weight);
            setInteface(interfaceType);

        } catch (Exception e) {
        }finally {
            setUpdate(System.currentTimeMillis());
            setLockDate(getUpdate()-60L);
            setGuid(UUID.randomUUID().toString());
        }
    }

    @Override
    public String toString() {
        return zj_adID+"";
    }
}

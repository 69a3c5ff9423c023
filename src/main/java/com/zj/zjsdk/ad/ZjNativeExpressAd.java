/*
 * Loads a native express ad for one placement by choosing an ad config from ZjSdkConfig and
 * wrapping the matching platform adapter. When that adapter reports a load failure, it falls back
 * to another config. The constructor picks the first adapter, so loadAd and setSize only delegate
 * to whichever adapter is current. Failures come back through onAdLoadFail, which records the
 * failed ad id, asks for a config that excludes every recorded id and loads again. A repeated id,
 * or no usable config, ends in onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.bd.BdNativeExpressAdapter;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;
import com.zj.zjsdk.adapter.ks.KsNativeExpressAdapter;
import com.zj.zjsdk.adapter.zj.ZjNativeExpressAdapter;
import com.zj.zjsdk.adapter.gdt.GdtNativeExpressAdapter;
import com.zj.zjsdk.adapter.gdt.GdtNativeExpressAdapter2;
import com.zj.zjsdk.adapter.tt.TtNativeExpressAdapter;
import com.zj.zjsdk.base.NativeExpressAdSizable;
import com.zj.zjsdk.base.NativeExpressAdBase;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.config.ZjSdkConfig.AdConfigInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ZjNativeExpressAd extends NativeExpressAdBase implements RewardVideoAdapter.AdapterListener{
    /**
     * Reset to true at the start of each fallback. setAdapter sets it false when there is no
     * replacement and the failure was already reported, so executeLoad does not call loadAd after
     * that report.
     */
    boolean canLoad = true;
    private NativeExpressAdBase adapter;
    /**
     * Ad ids that have failed for this instance. Created on the first failure and never cleared,
     * so each id gets at most one fallback.
     */
    HashSet<String> errorIdCache;

    public ZjNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
        SdkInitializer.init();
        ZjSdkConfig.instance().restAdConfigProvider(posId, "NativeExpress");
        AdConfigInfo adconfig = ZjSdkConfig.instance().getAdConfig(posId, adType);
        // No error is passed in, so when no config is found the listener gets error 999999 right
        // away, before loadAd is ever called.
        setAdapter(adconfig, null);
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    @Override
    public void onAdLoadFail(String errorId,String platform, ZjAdError adError) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // An id not seen before gets one fallback attempt. A second failure for the same id is
        // reported rather than retried, so there can be no more retries than distinct ids.
        if (!errorIdCache.contains(errorId)) {
            errorIdCache.add(errorId);
            Log.d("test", "test1111");
            executeLoad(errorId, platform, adError);
        } else {
            Log.d("test", "test2222");
            onZjAdError(adError);
        }
    }

    /**
     * 执行加载：排除出错的广告位后重新选择广告配置并加载
     */
    private void executeLoad(String errorId, String platform, ZjAdError adError) {
        canLoad = true;
        List<String> list = new ArrayList<>();
        // getAdConfig takes the excluded ids as a List, so the whole set is copied, together with
        // the platform that failed.
        list.addAll(errorIdCache);
        AdConfigInfo adconfig = ZjSdkConfig.instance().getAdConfig(posId, adType, list, platform);
        setAdapter(adconfig, adError);
        if (canLoad) {
            loadAd();
        }
    }

    @Override
    public void setSize(ZjSize size) {
        if (adapter != null) {
            adapter.setSize(size);
        }
    }

    /**
     * 为NativeExpress适配器赋值
     */
    private void setAdapter(AdConfigInfo adconfig, ZjAdError adError) {
        // A config whose adId already failed is treated like a missing one, so a lookup that
        // returns an excluded id ends the chain instead of loading it again.
        if (adconfig == null || !adconfig.isValid() || ((errorIdCache != null) && (errorIdCache.contains(adconfig.adId)))) {
            if (adError != null) {
                Log.d("test", "ZjNativeExpressAd.adError != null");
                canLoad = false;
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }

        // Cleared first, so an unrecognised platform leaves no earlier adapter to show or load again.
        adapter = null;
        if (adconfig.platform.equals("gdt")) {
            Log.d("test", "ZjNativeExpressAd.gdt=" + adconfig.adId+",intefactType = "+adconfig.interfaceType);
            // For gdt and GDT2 alike, interfaceType 2 selects the second GDT adapter and any other
            // value selects the first.
            if (adconfig.interfaceType == 2) {
                adapter = new GdtNativeExpressAdapter2(getActivity(), adconfig.adId, adListener,container);
            }else {
                adapter = new GdtNativeExpressAdapter(getActivity(), adconfig.adId, adListener,container);
            }
        }else if (adconfig.platform.equals("GDT2")) {
            Log.d("test", "ZjNativeExpressAd.GDT2=" + adconfig.adId+",intefactType = "+adconfig.interfaceType);
            if (adconfig.interfaceType == 2) {
                adapter = new GdtNativeExpressAdapter2(getActivity(), adconfig.adId, adListener,container);
            }else {
                adapter = new GdtNativeExpressAdapter(getActivity(), adconfig.adId, adListener,container);
            }
        } else if (adconfig.platform.equals("ks")) {
            Log.d("test", "ZjNativeExpressAd.ks=" + adconfig.adId);
            adapter = new KsNativeExpressAdapter(getActivity(), adconfig.adId, adListener,container);
        }else if (adconfig.platform.equals("TT")) {
            Log.d("test", "ZjNativeExpressAd.tt="+ adconfig.adId);
            adapter = new TtNativeExpressAdapter(getActivity(), adconfig.adId, adListener, container);
        } else if (adconfig.platform.equals("ZJ")) {
            Log.d("test", "ZjNativeExpressAd.ZJ="+ adconfig.adId);
            adapter = new ZjNativeExpressAdapter(getActivity(), adconfig.adId, adListener,container);
        }  else if (adconfig.platform.equals("BD")) {
            Log.d("test", "ZjNativeExpressAd.bd=" + adconfig.adId);
            adapter = new BdNativeExpressAdapter(getActivity(), adconfig.adId, adListener,container);
        }

        // Only adapters that implement NativeExpressAdSizable receive the config's params.
        if (adapter != null &&
                NativeExpressAdSizable.class.isAssignableFrom(adapter.getClass())) {
            ((NativeExpressAdSizable) adapter).setParams(adconfig.params);
        }

        if (adapter != null) {
            adapter.setPlatAndId(adconfig.platform, posId);
            // Makes this object the adapter's AdapterListener, whose onAdLoadFail is implemented
            // above, and marks the adapter as loading.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        } else {
            Log.d("test", "ZjNativeExpressAd.adapter == null");
            // An unrecognised platform is reported only when an earlier error exists to pass on.
            // On the constructor's lookup nothing is sent.
            if (adError != null) {
                onZjAdError(adError);
            }
        }

    }
}

/*
 * Loads a splash ad for one placement by choosing an ad config and wrapping the matching platform
 * adapter with the same listener and fetch timeout. Permission checks, fetching and showing are
 * all delegated to that adapter. The constructor chooses the first adapter, and fetchAndShowIn and
 * showAd remember their container in adView. When an adapter reports a failure, onAdLoadFail
 * records the ad id and executeLoad fetches a replacement config, then fetches or shows with it. A
 * second failure for the same id, or no usable config, goes to onZjAdError.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.bd.BdSplashAdapter;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;
import com.zj.zjsdk.adapter.ks.KsSplashAdapter;
import com.zj.zjsdk.adapter.zj.ZjSplashAdapter;
import com.zj.zjsdk.adapter.gdt.GdtSplashAdapter;
import com.zj.zjsdk.adapter.tt.TtSplashAdapter;
import com.zj.zjsdk.base.SplashAdBase;
import com.zj.zjsdk.core.SdkInitializer;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.config.ZjSdkConfig.AdConfigInfo;

import java.util.HashSet;

public class ZjSplashAd extends SplashAdBase implements RewardVideoAdapter.AdapterListener {

    private static final String TAG = ZjSplashAd.class.getSimpleName();
    private SplashAdBase adapter;
    /**
     * The container last passed to fetchAndShowIn or showAd; null until one of them is called.
     */
    ViewGroup adView;
    /**
     * Failed ad ids, created on the first failure and kept for the object's lifetime. setAdapter
     * rejects any config whose adId is in this set.
     */
    HashSet<String> errorIdCache;

    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, adListener, posId, fetchTimeOut);
        SdkInitializer.init();
        AdConfigInfo adconfig = ZjSdkConfig.instance().getAdConfig(posId, "SplashAD");
        adView = null;
        setAdapter(adconfig, null);
    }

    @Override
    public boolean checkAndRequestPermission() {
        if (adapter != null) {
            return adapter.checkAndRequestPermission();
        }
        // Returns false when there is no adapter, which happens when the constructor found no
        // usable config.
        return false;
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        if (adapter != null) {
            return adapter.hasAllPermissionsGranted(requestCode, grantResults);
        }
        return false;
    }

    @Override
    public void fetchAdOnly() {
        if (adapter != null) {
            adapter.fetchAdOnly();
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup adContainer) {
        // Saved before delegating so that a fallback adapter can show into the same container.
        adView = adContainer;
        if (adapter != null) {
            adapter.fetchAndShowIn(adContainer);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        adView = container;
        if (adapter != null) {
            adapter.showAd(container);
        }
    }

    @Override
    public void onAdLoadFail(String errorId, String platform, ZjAdError adError) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // The first failure for an id triggers one fallback; a repeat is reported unchanged.
        if (!errorIdCache.contains(errorId)) {
            errorIdCache.add(errorId);
            executeLoad(errorId, platform, adError);
        } else {
            onZjAdError(adError);
        }
    }

    /**
     * 执行加载：重新选择广告配置并在已设置的容器中加载展示
     */
    private void executeLoad(String errorId, String platform, ZjAdError adError) {
        // Only the id that just failed is passed for exclusion. Ids that failed earlier are
        // filtered out afterwards by the errorIdCache check in setAdapter.
        AdConfigInfo adconfig = ZjSdkConfig.instance().getAdConfig(posId, "SplashAD", errorId, platform);
        setAdapter(adconfig, adError);
        // A fallback shows into the container of the last fetchAndShowIn or showAd call; with none, it only fetches.
        if (adapter != null) {
            if (adView != null) {
                adapter.fetchAndShowIn(adView);
            } else {
                adapter.fetchAdOnly();
            }
        }
    }

    /**
     * 为SplashAdapter赋值
     */
    private void setAdapter(AdConfigInfo adconfig, ZjAdError adError) {
        // A config whose adId failed before is rejected like a missing one. The adapter's error is
        // reported if one was passed, and 999999 otherwise.
        if (adconfig == null || !adconfig.isValid() || ((errorIdCache != null) && (errorIdCache.contains(adconfig.adId)))) {
            if (adError != null) {
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }

        Log.i(TAG, adconfig.platform);
        Log.i(TAG, adconfig.adId);

        // Cleared first, so an unrecognised platform leaves no earlier adapter to show or load again.
        adapter = null;
        if (adconfig.platform.equals("gdt")) {
            Log.d("test", "ZjSplashAd.gdt");
            // gdt and GDT2 both use the same GDT splash adapter, with no interfaceType choice.
            adapter = new GdtSplashAdapter(getActivity(), adListener, adconfig.adId, fetchTimeOut);
        }else if (adconfig.platform.equals("GDT2")) {
            Log.d("test", "ZjSplashAd.GDT2");
            adapter = new GdtSplashAdapter(getActivity(), adListener, adconfig.adId, fetchTimeOut);
        } else if (adconfig.platform.equals("TT")) {
            Log.d("test", "ZjSplashAd.TT");
            adapter = new TtSplashAdapter(getActivity(), adListener, adconfig.adId, fetchTimeOut);
        } else if (adconfig.platform.equals("ks")) {
            Log.d("test", "ZjSplashAd.ks");
            adapter = new KsSplashAdapter(getActivity(), adListener, adconfig.adId, fetchTimeOut);
        } else if (adconfig.platform.equals("ZJ")) {
            Log.d("test", "ZjSplashAd.ZJ");
            adapter = new ZjSplashAdapter(getActivity(), adListener, adconfig.adId, fetchTimeOut);
            adapter.setPlatAndId(adconfig.platform, posId);
        } else if (adconfig.platform.equals("BD")) {
            Log.d("test", "ZjSplashAd.bd");
            adapter = new BdSplashAdapter(getActivity(), adListener, adconfig.adId, fetchTimeOut);
        }

        if (adapter != null) {
            adapter.setPlatAndId(adconfig.platform, posId);
            // Makes this object the adapter's AdapterListener, whose onAdLoadFail is implemented
            // above, so the adapter's failures lead into the fallback path.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        } else {
            Log.d("test", "ZjSplashAd.adapter == null");
            // An unrecognised platform is reported only when an earlier error exists; the
            // constructor's lookup sends nothing.
            if (adError != null) {
                onZjAdError(adError);
            }
        }
    }
}

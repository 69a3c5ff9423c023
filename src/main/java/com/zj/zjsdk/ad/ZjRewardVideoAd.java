/*
 * Loads and shows a rewarded video for one placement by choosing an ad config and wrapping the
 * matching platform adapter, then delegating display, expiry and reward settings to it. loadAd
 * resets the per-load state. If the SDK has not finished initialising, loadAd waits for an init
 * broadcast before running executeLoad. executeLoad prefers a weighted AdConfigProvider and
 * otherwise uses ZjSdkConfig.getAdConfig. Each adapter failure returns through onAdLoadFail, which
 * retries once per failed ad id. Reward settings are kept on this object and copied onto every new
 * adapter, so they may be set before or after loadAd.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.zj.zjsdk.adapter.bd.BdRewardVideoAdapter;
import com.zj.zjsdk.adapter.common.RewardVideoAdapter;
import com.zj.zjsdk.adapter.ks.KsRewardVideoAdapter;
import com.zj.zjsdk.adapter.zj.ZjRewardVideoAdapter;
import com.zj.zjsdk.adapter.gdt.GdtRewardVideoAdapter;
import com.zj.zjsdk.adapter.gdt.GdtRewardVideoAdapter2;
import com.zj.zjsdk.adapter.tt.TtRewardVideoAdapter;
import com.zj.zjsdk.base.RewardVideoAdBase;
import com.zj.zjsdk.core.receiver.InitMessageReceiver;
import com.zj.zjsdk.core.config.AdConfigProvider;
import com.zj.zjsdk.core.config.ConfigManager;
import com.zj.zjsdk.core.config.ZjAdConfig;
import com.zj.zjsdk.core.config.ZjSdkConfig;
import com.zj.zjsdk.core.config.ZjSdkConfig.AdConfigInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 激励视频广告类
 */

public class ZjRewardVideoAd extends RewardVideoAdBase implements
        RewardVideoAdapter.AdapterListener,
        InitMessageReceiver.InitCompleteListener {
    /**
     * Null until executeLoad builds one. While it is null, the show, hasShown, expiry and destroy
     * methods do nothing or return defaults.
     */
    private RewardVideoAdapter adapter;
    /**
     * Failed ad ids for the current load. loadAd replaces it with an empty set, so a new load may
     * again try ids that failed before.
     */
    HashSet<String> errorIdCache;
    /**
     * Set when loadAd has to wait for initialisation and cleared when the deferred load runs, so
     * the init callback starts at most one load.
     */
    boolean hasPreload;
    /**
     * Kept across fallbacks within one load, so configs removed from its weightMap stay removed.
     * loadAd sets it to null so the next load starts from the full configuration.
     */
    AdConfigProvider adConfigProvider;
    InitMessageReceiver initMessageReceiver;

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        this(activity, posId, adListener, true);
    }

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        // No config lookup happens here; the adapter is chosen only when loadAd runs.
        super(activity, posId, adListener, volumeOn);
    }

    @Override
    public void loadAd() {
        adConfigProvider = null;
        ZjSdkConfig.instance().restAdConfigProvider(posId, "rewardVideo");
        errorIdCache = new HashSet<>();
        // While ZjSdkConfig.hasInit is false the load is postponed. hasPreload records the pending
        // load, and onSdkInitComplete runs it.
        if (!ZjSdkConfig.hasInit) {
            // 初始化完成后再加载
            hasPreload = true;
            registerSdkInitMessage(getActivity());
            return;
        }
        executeLoad(null, null, null);
    }

    @Override
    public void showAD() {
        if (adapter != null) {
            adapter.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (adapter != null) {
            adapter.showAD(activity);
        }
    }

    @Override
    public void onAdLoadFail(final String errorId, final String platform, final ZjAdError adError) {
        // Retries once per distinct failed id; a repeat is passed to the listener unchanged.
        if (!errorIdCache.contains(errorId)) {
            errorIdCache.add(errorId);
            Log.d("main", "executeLoad2222");
            executeLoad(errorId, platform, adError);
        } else {
            onZjAdError(adError);
        }
    }

    /**
     * 执行加载：排除出错的广告位后按权重重新选择广告配置并加载
     */
    private void executeLoad(String errorId, String platform, ZjAdError adError) {
        Log.d("main", "executeLoad");
        // Fetched once per load and labelled with posId and rewardVideo, the pair later used to
        // read its lock date.
        if (adConfigProvider == null) {
            adConfigProvider = ZjSdkConfig.instance().getAdConfigProvider(posId, "rewardVideo", null);
            if (adConfigProvider != null) {
                adConfigProvider.label = posId;
                adConfigProvider.tag = "rewardVideo";
            }
        }

        AdConfigInfo adconfig = null;

        if (adConfigProvider != null) {
            ZjAdConfig pickedConfig = null;
            // A null errorId means the first attempt of this load, which picks from the provider's
            // weights unchanged.
            if (errorId != null) {
                //排除错误的广告位
                ArrayList<ZjAdConfig> adConfigs = new ArrayList<>();
                adConfigs.addAll(adConfigProvider.weightMap.values());
                // The map is rebuilt in place with keys as running totals. For example, weights 3,
                // 5 and 2 with the middle config failed become keys 3 and 5. Because the provider
                // lives for the whole load, configs removed on earlier failures stay out.
                adConfigProvider.weightMap.clear();
                for (ZjAdConfig config : adConfigs) {
                    if (!config.getAdID().equals(errorId)) {
                        double sum = adConfigProvider.weightMap.size() == 0 ? 0 : adConfigProvider.weightMap.lastKey();
                        adConfigProvider.weightMap.put(config.getWeight() + sum, config);
                    }
                }

                //从未出错的广告位列表中，挑选一个有效广告位
                if (!adConfigProvider.weightMap.values().isEmpty()) {
                    pickedConfig = adConfigProvider.pick();
                }
            } else {
                pickedConfig = adConfigProvider.pick();
            }

            if (pickedConfig != null) {
                adconfig = new AdConfigInfo(pickedConfig);
            }

            if (adconfig == null) {
                //锁定状态
                long lockTimeStamp = ConfigManager.getLockDate(adConfigProvider.label, adConfigProvider.tag);
                // Remaining lock time in milliseconds: lock date minus now, turned below into a
                // retry message.
                long timestamp = lockTimeStamp - System.currentTimeMillis();
                Pair<Long, String> p = null;
                String timeStr = null;
                StringBuilder sb = new StringBuilder();//?天?小时?分钟后
                //仅在24小时之内显示剩余时间
                if (timestamp <= 32140800000L
                        && timestamp <= 3600 * 1000 * 24) {
                    if (timestamp > 3600 * 1000 * 24) {
                        long day = timestamp / (3600 * 1000 * 24);
                        timestamp = timestamp % (3600 * 1000 * 24);
                        if (day > 0) {
                            sb.append(day + "天");
                        }
                    }
                    // Example: 5,400,000 ms gives hour 1 with 1,800,000 left, then minute 30, so
                    // the text is 1小时30分钟后. Exactly 3,600,000 ms fails the strict comparison and
                    // becomes 60分钟后.
                    if (timestamp > 3600 * 1000) {
                        long hour = timestamp / (3600 * 1000);
                        timestamp = timestamp % (3600 * 1000);
                        if (hour > 0) {
                            sb.append(hour + "小时");
                        }
                    }
                    if (timestamp > 60 * 1000) {
                        long minute = timestamp / (60 * 1000);
                        if (minute > 0) {
                            sb.append(minute + "分钟后");
                        }
                    }
                    // Under one minute nothing is appended, so timeStr stays null and no lock
                    // error is built.
                    if (sb.length() > 1) {
                        timeStr = sb.toString();
                    }
                }

                if (timeStr != null) {
                    p = new Pair<>(lockTimeStamp,
                            timeStr + "再试！");
                }

                // An error passed in from the failing adapter takes precedence over the lock
                // message with code 999922.
                if (p != null
                        && adError == null) {
                    adError = new ZjAdError(999922, p.second);
                }
            }
        } else {
            // Without a provider, the first attempt looks the placement up directly, and a retry
            // excludes every id in errorIdCache.
            if (TextUtils.isEmpty(errorId)) {
                Log.d("test", "ZjRewardVideoAd.adConfig.platform.null==adID,,posId=" + posId);
                adconfig = ZjSdkConfig.instance().getAdConfig(posId, "rewardVideo");
            } else {
                Log.d("test", "ZjRewardVideoAd.adConfig.platform" + errorId);
                List<String> list = new ArrayList<>();
                list.addAll(errorIdCache);
                adconfig = ZjSdkConfig.instance().getAdConfig(posId, "rewardVideo", list, platform);
            }
        }

        if (adconfig == null || !adconfig.isValid()) {
            if (adError != null) {
                onZjAdError(adError);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }

        Log.d("test", "ZjRewardVideoAd.adConfig.platform" + adconfig.platform+",intefactType = "+adconfig.interfaceType);

        // Cleared before the platform switch, so an unrecognised platform does not leave the
        // previous adapter in place to be shown.
        adapter = null;
        if (adconfig.platform.equals("gdt")) {
            // For gdt and GDT2 alike, interfaceType 2 selects the second GDT adapter.
            if (adconfig.interfaceType == 2) {
                adapter = new GdtRewardVideoAdapter2(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            }else {
                adapter = new GdtRewardVideoAdapter(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            }
            adapter.platform = "gdt";
        } else if (adconfig.platform.equals("GDT2")) {
            if (adconfig.interfaceType == 2) {
                adapter = new GdtRewardVideoAdapter2(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            }else {
                adapter = new GdtRewardVideoAdapter(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            }
            adapter.platform = "GDT2";
        } else if (adconfig.platform.equals("TT")) {
            adapter = new TtRewardVideoAdapter(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            adapter.platform = "TT";
        } else if (adconfig.platform.equals("ks")) {
            adapter = new KsRewardVideoAdapter(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            adapter.platform = "ks";
        } else if (adconfig.platform.equals("BD")) {
            adapter = new BdRewardVideoAdapter(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            adapter.platform = "BD";
        } else if (adconfig.platform.equals("ZJ")) {
            adapter = new ZjRewardVideoAdapter(getActivity(), adconfig.adId, getAdListener(), volumeOn);
            adapter.platform = "ZJ";
        }

        // Routes the adapter's failures back to onAdLoadFail and copies the reward settings before
        // loadAd, so each fallback adapter starts with the same user, reward and extra values.
        if (adapter != null) {
            adapter.platform = adconfig.platform;
            adapter.setPlatAndId(adconfig.platform, posId);
            adapter.posId = posId;
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
            adapter.setUserId(userId);
            adapter.setRewardName(rewardName);
            adapter.setRewardAmount(rewardAmount);
            adapter.setExtra(extra);
            adapter.loadAd();
        } else if (adError != null) {
            onZjAdError(adError);
        }
    }

    @Override
    public long getExpireTimestamp() {
        if (adapter != null) {
            return adapter.getExpireTimestamp();
        }
        // -1 means no adapter has been created yet.
        return -1L;
    }

    @Override
    public boolean hasShown() {
        if (adapter != null) {
            return adapter.hasShown();
        }
        return false;
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public void setUserId(String userId) {
        // Stored on this object as well as forwarded, so an adapter created later by executeLoad
        // receives it too.
        super.setUserId(userId);
        if (adapter != null) {
            adapter.setUserId(userId);
        }
    }

    @Override
    public void setRewardName(String rewardName) {
        super.setRewardName(rewardName);
        if (adapter != null) {
            adapter.setRewardName(rewardName);
        }
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        super.setRewardAmount(rewardAmount);
        if (adapter != null) {
            adapter.setRewardAmount(rewardAmount);
        }
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        if (adapter != null) {
            adapter.setExtra(extra);
        }
    }

    private void registerSdkInitMessage(Activity activity) {
        // Registered at most once, and only when an activity is available.
        if (initMessageReceiver == null && activity != null) {
            initMessageReceiver = new InitMessageReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("ZJSDK_Message_SdkInitComplete");
            activity.registerReceiver(initMessageReceiver, filter);
        }
    }

    @Override
    public void onSdkInitComplete(boolean result) {
        // Unregistered before loading so that another broadcast cannot start a second deferred
        // load; the result flag is not read.
        if (getActivity() != null && initMessageReceiver != null) {
            getActivity().unregisterReceiver(initMessageReceiver);
            initMessageReceiver = null;
        }

        if (hasPreload) {
            hasPreload = false;
            Log.d("main", "executeLoad3333");
            executeLoad(null, null, null);
        }
    }
}

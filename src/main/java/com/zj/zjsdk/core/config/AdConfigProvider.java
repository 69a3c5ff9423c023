package com.zj.zjsdk.core.config;

import java.util.List;
import java.util.TreeMap;

public final class AdConfigProvider {
    public TreeMap<Double, ZjAdConfig> weightMap;
    public String label;
    public String tag;

    public AdConfigProvider(List<ZjAdConfig> list) {
        weightMap = new TreeMap<>();
        for (ZjAdConfig config : list) {
            // a weight of 0 is never picked, and its key would replace the one before it
            if (config.getWeight() > 0) {
                double lastKey = weightMap.size() == 0 ? 0 : weightMap.lastKey();
                weightMap.put(config.getWeight() + lastKey, config);
            }
        }
    }

    public final ZjAdConfig pick() {
        if (weightMap.isEmpty()) {
            return null;
        }
        double randomNumber = Math.random();
        double selectNumber = weightMap.lastKey() * randomNumber;
        return weightMap.get(weightMap.tailMap(selectNumber, false).firstKey());
    }
}

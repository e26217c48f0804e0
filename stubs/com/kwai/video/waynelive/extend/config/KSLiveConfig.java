// Stand-in for the wayne live player SDK's config store (outside code, not served): the config
// JSON the app hands in under each key.
package com.kwai.video.waynelive.extend.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KSLiveConfig {
    private static final KSLiveConfig INSTANCE = new KSLiveConfig();

    private final Map<String, String> configs = new ConcurrentHashMap<>();

    private KSLiveConfig() {
    }

    public static KSLiveConfig get() {
        return INSTANCE;
    }

    public void updateSdkConifg(String key, String config) {
        if (key != null && config != null) {
            configs.put(key, config);
        }
    }

    public String getSdkConfig(String key) {
        return key == null ? null : configs.get(key);
    }
}

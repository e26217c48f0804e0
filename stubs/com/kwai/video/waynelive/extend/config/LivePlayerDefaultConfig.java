// Stand-in for the wayne live player SDK's default config (outside code, not served): the switch
// provider the live player reads its switches from (the live player's engine is not part of this
// build, so the provider holds no switches).
package com.kwai.video.waynelive.extend.config;

public final class LivePlayerDefaultConfig {
    private static final LivePlayerDefaultConfig INSTANCE = new LivePlayerDefaultConfig();

    private final Object kwaiSwitchProvider = new Object();

    private LivePlayerDefaultConfig() {
    }

    public static LivePlayerDefaultConfig getInstance() {
        return INSTANCE;
    }

    public Object getKwaiSwitchProvider() {
        return kwaiSwitchProvider;
    }
}

/*
 * Stand-in for the kwai player SDK's debug snapshot (outside code, not served): what a player
 * reports of itself to the debug overlay. A player fills the part that fits it (vod or live).
 */
package com.kwai.player.debuginfo.model;

public class KwaiPlayerDebugInfo {

    public String mSdkVersion;

    public final PlayerApplyConfig mPlayerApplyConfig = new PlayerApplyConfig();

    public final AppVodQosDebugInfoNew mAppVodQosDebugInfo = new AppVodQosDebugInfoNew();

    public final AppLiveQosDebugInfoNew mAppLiveQosDebugInfoNew = new AppLiveQosDebugInfoNew();

    private final boolean live;

    public KwaiPlayerDebugInfo(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }
}

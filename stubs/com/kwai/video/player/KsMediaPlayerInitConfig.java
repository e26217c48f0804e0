// Stand-in for the Kwai media player SDK's global init settings (outside code, not served): it keeps
// the switch provider the app hands in.
package com.kwai.video.player;

public final class KsMediaPlayerInitConfig {
    private static volatile Object playerSwitchProvider;

    private KsMediaPlayerInitConfig() {
    }

    public static void setPlayerSwitchProvider(Object provider) {
        playerSwitchProvider = provider;
    }

    public static Object getPlayerSwitchProvider() {
        return playerSwitchProvider;
    }
}

/*
 * Stand-in for the kwai player SDK's debug-plugin interface (outside code, not served): what the
 * debug-info plugin (kwaiplayer_debug_tools PlayerDebugInfoWrapperImpl) implements and the app's
 * PlayerDebugInfoWrapper hands on to.
 */
package com.kwai.player.debuginfo;

import android.view.View;

public interface PlayerDebugInfoWrapperApi {
    View getPlayerView();

    void replaceExtraInfo(String key, String value, int pageType);

    void setReportListener(OnPluginReportListener listener);

    void startMonitor(KwaiPlayerDebugInfoProvider provider);

    void stopMonitor();
}

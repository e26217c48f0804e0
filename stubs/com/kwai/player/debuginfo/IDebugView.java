/*
 * Stand-in for the kwai player SDK's debug-view interface (outside code, not served): what a player
 * debug overlay (kwaiplayer_debug_tools.KwaiPlayerDebugInfoView) offers the app, and the page types
 * its extra-info calls name.
 */
package com.kwai.player.debuginfo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IDebugView {

    /** The debug overlay's sub pages (1..10) that extra info may be shown on. */
    @IntDef({1, 2, 3, 4, 5, 6, 7, 8, 9, 10})
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerPageType {
    }

    void show();

    void hide();

    /** Polls the provider's debug info until stopMonitor. */
    void startMonitor(KwaiPlayerDebugInfoProvider provider);

    void stopMonitor();
}

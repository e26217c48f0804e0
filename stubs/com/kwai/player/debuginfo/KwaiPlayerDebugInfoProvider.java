/*
 * Stand-in for the kwai player SDK's debug-info source (outside code, not served): a player hands
 * a snapshot of its state to the debug overlay.
 */
package com.kwai.player.debuginfo;

import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.video.player.kwai_player.ProductContext;

public interface KwaiPlayerDebugInfoProvider {

    /** A fresh snapshot of the player's state, or null when the player has none. */
    KwaiPlayerDebugInfo getDebugInfo();

    /** What the app told the player about this play (play index, retries), or null. */
    ProductContext getPlayerProductContext();
}

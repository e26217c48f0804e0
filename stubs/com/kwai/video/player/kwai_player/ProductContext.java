/*
 * Stand-in for the kwai player SDK's product context (outside code, not served): what the app
 * tells a player about the play, read by the debug overlay.
 */
package com.kwai.video.player.kwai_player;

public class ProductContext {

    /** 1 for the first play of a page; the overlay clears its block totals then. */
    public int playIndex;

    public boolean isPreloadPlayer;

    /** The app's own retry summary; null when the app gave none. */
    public String retryInfo;
}

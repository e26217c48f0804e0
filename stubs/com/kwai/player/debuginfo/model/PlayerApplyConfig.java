/*
 * Stand-in for the kwai player SDK's applied-config part of a debug snapshot (outside code, not
 * served): the source and session of the play and the settings the player applied.
 */
package com.kwai.player.debuginfo.model;

public class PlayerApplyConfig {

    public String inputUrl;
    public long sessionId;
    public int playIndex;
    public String playerVeSrInfo;
    public String filmGrainInfo;

    /** The applied settings as one line of "key: value" pairs. */
    public String getPrettySingleText() {
        return String.format(java.util.Locale.US, "[inputUrl: %s][sessionId: %d][playIndex: %d]",
                inputUrl, sessionId, playIndex);
    }
}

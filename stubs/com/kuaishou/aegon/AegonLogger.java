/*
 * Stand-in for the Aegon networking SDK's logger interface (com.kuaishou.aegon.AegonLogger): what an
 * app registers with Aegon.addLogger to hear about connections and finished requests.
 */
package com.kuaishou.aegon;

public interface AegonLogger {
    void onConnectionStats(String stats);

    void onRequestFinished(AegonRequestFinishedInfo info);
}

/*
 * Reports player milestones: prepare start, first screen result, Caton start, Caton duration and
 * user play duration. Each one goes through KanasReporter.reportTaskOfType3. Every method starts
 * from buildPlayerBundle, so all events carry item_id, player_session_id and url. Each event then
 * adds at most two keys of its own before reporting.
 */
package com.kwai.sun.hisense.util.log.analytics;

import android.os.Bundle;

import app.analytics.KanasReporter;

public class PlayerLog {
    public static void playerPrepareStart(String itemId, String playerSessionId, String dataSoucePath) {
        Bundle bundle = buildPlayerBundle(itemId, playerSessionId, dataSoucePath);
        KanasReporter.reportTaskOfType3("PLAYER_PREPARE_START", bundle);
    }

    public static void playerFirstScreenStatus(String itemId, String playerSessionId, String dataSoucePath, String status, long duration) {
        Bundle bundle = buildPlayerBundle(itemId, playerSessionId, dataSoucePath);
        bundle.putString("result_status", status);
        // The duration is stored with putLong exactly as passed. This method does no unit
        // conversion.
        bundle.putLong("result_duration", duration);
        KanasReporter.reportTaskOfType3("PLAYER_FIRST_SCREEN_STATUS", bundle);
    }

    public static void playerCatonStart(String itemId, String playerSessionId, String dataSoucePath) {
        Bundle bundle = buildPlayerBundle(itemId, playerSessionId, dataSoucePath);
        KanasReporter.reportTaskOfType3("PLAYER_CATON_START", bundle);
    }

    public static void playerCatonDuration(String itemId, String playerSessionId, String dataSoucePath, long duration) {
        Bundle bundle = buildPlayerBundle(itemId, playerSessionId, dataSoucePath);
        bundle.putLong("caton_duration", duration);
        KanasReporter.reportTaskOfType3("PLAYER_CATON_DURATION", bundle);
    }

    public static void userPlayDuration(String itemId, String playerSessionId, String dataSoucePath, long duration) {
        Bundle bundle = buildPlayerBundle(itemId, playerSessionId, dataSoucePath);
        bundle.putLong("play_duration", duration);
        KanasReporter.reportTaskOfType3("USER_PLAY_DURATION", bundle);
    }

    /**
     * This is the common base for every event here, and the data source path is stored under the
     * key url. A new bundle is built on each call, so the keys callers add stay with that one
     * event.
     */
    private static Bundle buildPlayerBundle(String itemId, String playerSessionId, String dataSoucePath) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("player_session_id", playerSessionId);
        bundle.putString("url", dataSoucePath);
        return bundle;
    }
}

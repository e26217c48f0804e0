/*
 * Sends analytics events through KanasReporter as an event name paired with a status string.
 * reportLaunch formats a game id as kds_<gameId>_<subBundleId> with engine_type 5 and sends it
 * under NARROW_EVENT. reportStatis merges a snapshot map with event fields into one JSON object
 * before sending. Each method first offers the call to PatchProxy and skips its own body when
 * PatchProxy handles it.
 */
package frog;

import android.text.TextUtils;

import app.analytics.KanasReporter;

import com.kwai.robust.PatchProxy;
import com.velbeno.utility.KLogger;

import com.google.gson.JsonObject;

import stat.StatParamsBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FrogStatis {

    public static final String EVENT_KEY = "event";

    public static final String NARROW_EVENT = "KSGGameLaunchNarrow";

    public static final String LAUNCH_EVENT = "FROG_CANVAS_LAUNCH";

    public static final String PERF_EVENT = "FROG_CANVAS_PERF";

    public static final String TAG = "FrogCanvasStatis";


    public static void reportGameId(String gameId, String subBundleId, boolean isLogin) {
        if (!PatchProxy.isSupport(FrogStatis.class) || !PatchProxy.applyVoidThreeRefs(
                gameId, subBundleId, isLogin, null, FrogStatis.class, "3")) {
            // Both ids must be non-empty and isLogin must be true; gameId "g1" with subBundleId
            // "s1" yields the id kds_g1_s1.
            if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(subBundleId) && isLogin) {

                JsonObject gameStatusJsonObject = new JsonObject();

                String lGameId = "kds_" + gameId + "_" + subBundleId;

                gameStatusJsonObject.addProperty("gameId", lGameId);
            }

        }
    }

    /**
     * 基础唤起完成事件
     *
     * @param subBundleId 子包ID
     */
    public static void reportLaunch(String gameId, String subBundleId) {
        if (PatchProxy.applyVoidTwoRefs(gameId, subBundleId, null, FrogStatis.class, "4")) {
            return;
        }
        String bubbleStatus = StatParamsBuilder.create()
                .putString("game_id", "kds_" + gameId + "_" + subBundleId)
                .putInt("engine_type", 5)
                .build();

        reportEvent(NARROW_EVENT, bubbleStatus);
    }

    public static void reportEvent(String event, String status) {
        if (PatchProxy.applyVoidTwoRefs(event, status, null, FrogStatis.class, "1")) {
            return;
        }
        // The third argument is false for every event sent from this class, since all of them pass
        // through here.
        KanasReporter.reportCustomStatWithValue(event, status, false);
    }

    public static void reportStatis(String eventType, Map<String, Object> jsonFields, Map<String, Object> snapshot) {
        if (PatchProxy.applyVoidThreeRefs(eventType, jsonFields, snapshot, null, FrogStatis.class, "2")) {
            return;
        }
        // An empty event type or an absent or empty field map drops the event, even when a
        // snapshot is present.
        if (TextUtils.isEmpty(eventType) || jsonFields == null || jsonFields.isEmpty()) {
            return;
        }
        Map<String, Object> finalStatisData = new HashMap<>();
        if (snapshot != null) {
            finalStatisData.putAll(snapshot);
        }
        // Fields are added after the snapshot, so they win on a shared key: snapshot {a:1,b:2}
        // with fields {b:3} sends {a:1,b:3}.
        finalStatisData.putAll(jsonFields);
        JSONObject statisJSON = new JSONObject();
        try {
            // A failing put, such as a non-finite double that JSONObject rejects, stops the loop
            // and is logged. The partly filled object is still sent, and key order follows HashMap
            // iteration.
            for (Map.Entry<String, Object> entry : finalStatisData.entrySet()) {
                statisJSON.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (Exception e) {
            KLogger.e(TAG, "", e);
        }
        KLogger.i(TAG, eventType + ":" + statisJSON);
        reportEvent(eventType, statisJSON.toString());
    }

}

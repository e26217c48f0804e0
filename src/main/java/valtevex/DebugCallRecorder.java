/*
 * Keeps an in-memory debug log of function calls, grouped by bundle and then by session, where
 * each call carries a function name and a map of recorded values. Values arrive through
 * recordValue or recordValues and are merged into the call entry with the same call id.
 * markSessionStart stores the index of the session's newest call under a marker name.
 * getFunctionCallsFiltered later uses those indexes to cut a window out of the call list and turns
 * each selected call into a JSONObject. The recording and query methods return early or empty when
 * BuildConfig2.falseValue is false, and most methods first let PatchProxy supply the result.
 */
package valtevex;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalnedex.BuildConfig2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.debug.BaseDebugRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract, so subclasses inherit the storage and the queries, and clearBundle extends the cleanup
 * done by BaseDebugRecorder.
 */
public abstract class DebugCallRecorder extends BaseDebugRecorder {
    /**
     * bundleId → sessionId → ordered list of (callId, (functionName, key→value)). List order is
     * the order in which each call id was first recorded, and marker indexes point into this list.
     */
    public final Map<String, Map<String, ArrayList<Pair<Long, Pair<String, Map<String, Object>>>>>> records = new HashMap<>();
    /**
     * sessionId → list of (markName, index of the session's newest call when the mark was set). It
     * is keyed by session id alone, so the same session id under two bundles shares one marker
     * list.
     */
    public final Map<String, ArrayList<Pair<String, Integer>>> sessionMarkers = new HashMap<>();
    /**
     * Counter handed out by nextSequence, starting at 0.
     */
    public long sequence = 0;

    @Override
    public void clearBundle(@NonNull String bundleId) {
        // When PatchProxy handles the call it reports true, and the local cleanup is skipped.
        if (PatchProxy.applyVoidOneRefs(bundleId, this, DebugCallRecorder.class, "5")) {
            return;
        }
        super.clearBundle(bundleId);
        // Drops every session recorded for the bundle; sessionMarkers is left as it is.
        records.remove(bundleId);
    }

    /**
     * Stores key=value on the call identified by callId within the session, creating the bundle
     * and session maps on first use. If a call with the same id exists, the value is merged into
     * it: a repeated key overwrites and functionName is ignored. Otherwise a new call entry is
     * appended, so the list keeps first-seen order. Any exception is printed and swallowed.
     */
    public void recordValue(@NonNull String bundleId, @NonNull String sessionId, long callId, @NonNull String functionName, @NonNull String key, Object value) {
        // Skipped entirely when PatchProxy handles the call or when BuildConfig2.falseValue is
        // false.
        if ((PatchProxy.isSupport(DebugCallRecorder.class) && PatchProxy.applyVoid(new Object[]{bundleId, sessionId, Long.valueOf(callId), functionName, key, value}, this, DebugCallRecorder.class, "4")) || !BuildConfig2.falseValue) {
            return;
        }
        try {
            Map<String, ArrayList<Pair<Long, Pair<String, Map<String, Object>>>>> sessions = this.records.get(bundleId);
            if (sessions == null) {
                sessions = new HashMap<>();
                this.records.put(bundleId, sessions);
            }
            ArrayList<Pair<Long, Pair<String, Map<String, Object>>>> calls = sessions.get(sessionId);
            if (calls == null) {
                calls = new ArrayList<>();
                sessions.put(sessionId, calls);
            } else {
                // Linear scan, so the cost grows with the number of calls already recorded in the
                // session.
                Iterator<Pair<Long, Pair<String, Map<String, Object>>>> iterator = calls.iterator();
                while (iterator.hasNext()) {
                    Pair<Long, Pair<String, Map<String, Object>>> next = iterator.next();
                    if (((Long) next.first).longValue() == callId) {
                        ((Map) ((Pair) next.second).second).put(key, value);
                        // Returning here keeps the code below from appending a second entry for
                        // the same call id.
                        return;
                    }
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put(key, value);
            calls.add(new Pair<>(Long.valueOf(callId), new Pair(functionName, hashMap)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes each map entry to recordValue with the same call id: the first key creates the call
     * entry and the rest merge into it. An empty map records nothing, so no call entry appears for
     * that id.
     */
    public void recordValues(@NonNull String bundleId, @NonNull String sessionId, long callId, @NonNull String functionName, @NonNull Map<String, Object> values) {
        if ((PatchProxy.isSupport(DebugCallRecorder.class) && PatchProxy.applyVoid(new Object[]{bundleId, sessionId, Long.valueOf(callId), functionName, values}, this, DebugCallRecorder.class, "3")) || !BuildConfig2.falseValue) {
            return;
        }
        try {
            if (values.size() > 0) {
                Iterator<String> iterator = values.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    recordValue(bundleId, sessionId, callId, functionName, next, values.get(next));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers where the session currently ends under markName, for later use by
     * getFunctionCallsFiltered. Nothing is marked while the bundle or session has no recorded
     * calls.
     */
    public void markSessionStart(@NonNull String bundleId, @NonNull String sessionId, @NonNull String markName) {
        if (PatchProxy.applyVoidThreeRefs(bundleId, sessionId, markName, this, DebugCallRecorder.class, "2") || !BuildConfig2.falseValue) {
            return;
        }
        Map<String, ArrayList<Pair<Long, Pair<String, Map<String, Object>>>>> sessions = this.records.get(bundleId);
        if (sessions != null) {
            ArrayList<Pair<Long, Pair<String, Map<String, Object>>>> calls = sessions.get(sessionId);
            if (calls == null) {
                return;
            }
            ArrayList<Pair<String, Integer>> markers = this.sessionMarkers.get(sessionId);
            if (markers == null) {
                markers = new ArrayList<>();
                this.sessionMarkers.put(sessionId, markers);
            }
            // calls.size() - 1 is the index of the newest call, e.g. 6 calls give index 5, and the
            // marked window includes that call.
            markers.add(new Pair<>(markName, Integer.valueOf(calls.size() - 1)));
        }
    }

    /**
     * Returns the current value and then increments it, giving 0, 1, 2, ... on successive calls;
     * no PatchProxy or flag check applies here.
     */
    public long nextSequence() {
        long current = this.sequence;
        this.sequence = 1 + current;
        return current;
    }

    /**
     * Returns all calls of the session, with no marker window and no function filter.
     */
    public JSONArray getFunctionCalls(@NonNull String bundleId, @NonNull String sessionId) {
        Object result = PatchProxy.applyTwoRefs(bundleId, sessionId, this, DebugCallRecorder.class, "7");
        return result != PatchProxyResult.class ? (JSONArray) result : getFunctionCallsFrom(bundleId, sessionId, null);
    }

    /**
     * Returns the calls inside the marker window for markName, with no function filter.
     */
    public JSONArray getFunctionCallsFrom(@NonNull String bundleId, @NonNull String sessionId, @Nullable String markName) {
        Object result = PatchProxy.applyThreeRefs(bundleId, sessionId, markName, this, DebugCallRecorder.class, "8");
        return result != PatchProxyResult.class ? (JSONArray) result : getFunctionCallsFiltered(bundleId, sessionId, markName, null);
    }

    /**
     * Builds one JSONObject per selected call, holding functionName plus every recorded key/value.
     * An empty markName means no window. An empty functionFilter means no name filtering;
     * otherwise a call is kept when functionFilter ends with its function name, e.g. filter
     * "page.render" keeps calls named "render". A per-call exception is printed and that call is
     * skipped.
     */
    public JSONArray getFunctionCallsFiltered(@NonNull String bundleId, @NonNull String sessionId, @Nullable String markName, @Nullable String functionFilter) {
        Object result = PatchProxy.applyFourRefs(bundleId, sessionId, markName, functionFilter, this, DebugCallRecorder.class, "9");
        if (result != PatchProxyResult.class) {
            return (JSONArray) result;
        }
        JSONArray array = new JSONArray();
        if (!BuildConfig2.falseValue) {
            return array;
        }
        Map<String, ArrayList<Pair<Long, Pair<String, Map<String, Object>>>>> sessions = this.records.get(bundleId);
        if (sessions != null) {
            ArrayList<Pair<Long, Pair<String, Map<String, Object>>>> calls = sessions.get(sessionId);
            if (calls == null) {
                return array;
            }
            // With a marker, only calls after the previous marker up to the named one are returned.
            int startIndex = -1;
            int endIndex = 0;
            if (!TextUtils.isEmpty(markName)) {
                ArrayList<Pair<String, Integer>> markers = this.sessionMarkers.get(sessionId);
                if (markers != null) {
                    Iterator<Pair<String, Integer>> iterator = markers.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Pair<String, Integer> next = iterator.next();
                        if (((String) next.first).equals(markName)) {
                            endIndex = ((Integer) next.second).intValue();
                            break;
                        }
                        startIndex = ((Integer) next.second).intValue();
                    }
                    // Moves from the previous marker's call to the first call after it; with no
                    // earlier marker, -1 becomes 0.
                    startIndex++;
                }
            }
            int size = calls.size();
            for (int index = 0; index < size; index++) {
                try {
                    Pair<Long, Pair<String, Map<String, Object>>> pair = calls.get(index);
                    if (!TextUtils.isEmpty(markName)) {
                        if (index >= startIndex && index <= endIndex && (TextUtils.isEmpty(functionFilter) || functionFilter.endsWith((String) ((Pair) pair.second).first))) {
                            JSONObject object = new JSONObject();
                            object.put("functionName", ((Pair) pair.second).first);
                            // Recorded keys are written after functionName, so a recorded key
                            // named functionName replaces it in the output.
                            for (String key : (Set<String>) ((Map) ((Pair) pair.second).second).keySet()) {
                                object.put(key, ((Map) ((Pair) pair.second).second).get(key));
                            }
                            array.put(object);
                        }
                    } else if (TextUtils.isEmpty(functionFilter) || functionFilter.endsWith((String) ((Pair) pair.second).first)) {
                        JSONObject object = new JSONObject();
                        object.put("functionName", ((Pair) pair.second).first);
                        for (String key : (Set<String>) ((Map) ((Pair) pair.second).second).keySet()) {
                            object.put(key, ((Map) ((Pair) pair.second).second).get(key));
                        }
                        array.put(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return array;
        }
        return array;
    }

    /**
     * Lists (bundleId, sessionId) pairs for all bundles, or only for bundleId when it is
     * non-empty. The order follows HashMap iteration and has no defined order.
     */
    public JSONArray getSessions(@Nullable String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, this, DebugCallRecorder.class, "6");
        if (result != PatchProxyResult.class) {
            return (JSONArray) result;
        }
        JSONArray array = new JSONArray();
        if (!BuildConfig2.falseValue) {
            return array;
        }
        try {
            if (this.records.size() > 0) {
                Iterator<String> bundleIterator = this.records.keySet().iterator();
                while (bundleIterator.hasNext()) {
                    String nextBundleId = bundleIterator.next();
                    if (TextUtils.isEmpty(bundleId) || bundleId.equals(nextBundleId)) {
                        Iterator<String> sessionIterator = this.records.get(nextBundleId).keySet().iterator();
                        while (sessionIterator.hasNext()) {
                            String nextSessionId = sessionIterator.next();
                            JSONObject object = new JSONObject();
                            object.put("bundleId", nextBundleId);
                            object.put("sessionId", nextSessionId);
                            array.put(object);
                        }
                    }
                }
                return array;
            }
            return array;
        } catch (Exception e) {
            e.printStackTrace();
            return array;
        }
    }
}

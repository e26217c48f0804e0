/*
 * Answers memory-analysis messages from the JS side (start, stop, ready, deviceInfo) and, once
 * started for a bundleId/sessionId pair, samples memory repeatedly and sends each sample back as a
 * "TKMemory.memory" event. Each sample combines process PSS, USS, Java and native heap, V8 heap
 * sizes, tracked image memory, and layout node count and depth. Start stores callbackId, bundleId,
 * sessionId and interval, then builds timerTask through scheduleTimer and posts it; the task
 * reposts itself after interval until stop or clearRecord clears the ids and removes pending
 * callbacks. recordPss stores labelled PSS snapshots in pssRecords, and getPssValue reads one back
 * as the baseline for the PSS increment. Each method first lets PatchProxy handle the call, and
 * the real work runs only when BuildConfig2.falseValue is set.
 */
package app.memory3;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.debug.a_2;
import com.gardatro.v8.V8;

import app.zalnedex.BuildConfig2;
import app.util3.AppContextHolder;
import app.util8.ThreadUtils2;
import app.v8.perf.PerfRecord;
import app.v8.perf.ResourceTracker;
import container.inspector.LayoutTreeManager;
import valtevex.AppEnvironment;
import valtevex.V8Registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends a_2 and calls its inherited f, g, e and c to reply, send events and clear state.
 */
public class MemoryMonitor2 extends a_2 {
    /**
     * Fetched lazily by readMemoryStats on first use and reused after that.
     */
    public  ActivityManager activityManager;
    public  String bundleId;
    public  String sessionId;
    /**
     * Delay passed to ThreadUtils2.postDelayed between samples; optInt gives 0 when the start
     * message has no interval.
     */
    public  long interval;
    // 为了前后对比 内存
    public final Map<String, ArrayList<Pair<String, Float>>> pssRecords = new HashMap<>();
    /**
     * Saved on start so the timer task can address its "TKMemory.memory" events.
     */
    public  String callbackId;
    /**
     * Built once by scheduleTimer and reused by every later start, stop and clearRecord.
     */
    public  Runnable timerTask = null;

    public static volatile MemoryMonitor2 instance;
    /**
     * Double-checked locking; volatile makes a thread that sees a non-null instance also see it
     * fully constructed. When the flag is not set, the current value of instance is returned,
     * which may be null.
     */
    public static MemoryMonitor2 getInstance() {
        Object patchResult = PatchProxy.apply(null, null, MemoryMonitor2.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (MemoryMonitor2) patchResult;
        }

        if (BuildConfig2.falseValue){
            if (instance == null){
                synchronized (MemoryMonitor2.class) {
                    if (instance == null){
                        instance = new MemoryMonitor2();
                    }
                }
            }
        }

        return instance;
    }

    @Override
    public void onMessage(@NonNull String callbackId, long seq, String eventName, JSONObject jsonParams) {
        if (PatchProxy.isSupport(MemoryMonitor2.class) && PatchProxy.applyVoidFourRefs(callbackId, seq, eventName, jsonParams, this, MemoryMonitor2.class, "2")) {
            return;
        }


        // With memory analysis disabled, no event gets a reply.
        if (BuildConfig2.falseValue && !AppEnvironment.getInstance().isMemoryAnalyzeEnabled()) {
            return;
        }

        if (BuildConfig2.falseValue){
            JSONObject result = new JSONObject();
            switch (eventName) {
                case "TKMemory.start":
                    try {
                        result.put("code", 1);
                        //给JS端返回响应
                        f(callbackId, seq, result);

                        // The fields are set before scheduling because the timer task reads them
                        // on every run.
                        this.callbackId = callbackId;
                        bundleId = jsonParams.optString("bundleId");
                        sessionId = jsonParams.optString("sessionId");
                        interval = jsonParams.optInt("interval");
                        // optString returns an empty string for a missing key, so sampling starts
                        // only when both ids are present.
                        if (!TextUtils.isEmpty(bundleId) && !TextUtils.isEmpty(sessionId)) {
                            // On the first start this creates the task; on later starts it removes
                            // pending runs of the existing task, so the post below restarts the
                            // cycle instead of running two chains at once.
                            scheduleTimer();
                            ThreadUtils2.post(timerTask);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "TKMemory.stop":
                    try {
                        result.put("code", 1);
                        // Stop acts only on the session that is currently sampled; a mismatched
                        // pair still gets a code 1 reply but leaves the timer running.
                        String bundleId = jsonParams.optString("bundleId");
                        String sessionId = jsonParams.optString("sessionId");
                        if (bundleId.equals(this.bundleId) && sessionId.equals(this.sessionId)) {
                            // With the ids cleared, any run that starts afterwards returns at its
                            // empty-id check and does not repost.
                            this.bundleId = null;
                            this.sessionId = null;
                            if (timerTask != null) {
                                ThreadUtils2.removeCallbacks(timerTask);
                            }
                        }
                        f(callbackId, seq, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "TKMemory.ready":
                    try {
                        JSONArray infos = new JSONArray();
                        // Lists every registered V8 entry as a (bundleId, sessionId) pair so the
                        // JS side can pick a session to start.
                        ArrayList<Pair<String, String>> sessionIds = V8Registry.getInstance().listAllEntries();
                        if (sessionIds != null && !sessionIds.isEmpty()) {
                            for (Pair<String, String> item : sessionIds) {
                                JSONObject obj = new JSONObject();
                                obj.put("bundleId", item.first);
                                obj.put("sessionId", item.second);
                                infos.put(obj);
                            }
                        }
                        result.put("data", infos);
                        f(callbackId, seq, result);
                        g(callbackId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "TKMemory.deviceInfo":
                    try {
                        JSONObject deviceModelJson = new JSONObject();
                        deviceModelJson.put("name", "设备型号");
                        deviceModelJson.put("value", Build.MODEL);
                        result.put("deviceModel", deviceModelJson);

                        JSONObject systemVersionJson = new JSONObject();
                        systemVersionJson.put("name", "系统版本");
                        systemVersionJson.put("value", Build.VERSION.RELEASE);
                        result.put("systemVersion", systemVersionJson);

                        JSONObject isLowLevelJson = new JSONObject();
                        isLowLevelJson.put("name", "是否低端机");
                        JSONObject deviceBrandJson = new JSONObject();
                        deviceBrandJson.put("name", "是否64位机");
                        // Above LOLLIPOP (API 21) the device is reported as not low-end; both
                        // branches compute is64 the same way, from SUPPORTED_64_BIT_ABIS.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            isLowLevelJson.put("value", "false");
                            deviceBrandJson.put("value", (Build.SUPPORTED_64_BIT_ABIS.length > 0) ? "true" : "false");
                        } else {
                            isLowLevelJson.put("value", "true");
                            deviceBrandJson.put("value", (Build.SUPPORTED_64_BIT_ABIS.length > 0) ? "true" : "false");
                        }
                        result.put("isLowLevel", isLowLevelJson);
                        result.put("is64", deviceBrandJson);

                        JSONObject deviceBrandJson2 = new JSONObject();
                        deviceBrandJson2.put("name", "deviceBrand");
                        deviceBrandJson2.put("value", Build.BRAND);
                        result.put("deviceBrand", deviceBrandJson2);
                        f(callbackId, seq, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    // 记录当前PSS值（MB）
    public void recordPss(@NonNull String key, @NonNull String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, MemoryMonitor2.class, "5")) {
            return;
        }


        if (BuildConfig2.falseValue && !AppEnvironment.getInstance().isMemoryAnalyzeEnabled()) {
            return;
        }
        if (BuildConfig2.falseValue){
            ArrayList values = pssRecords.get(key);
            if (values == null) {
                values = new ArrayList();
                pssRecords.put(key, values);
            }

            Map<String, String> memInfoMap = readMemoryStats();
            float pssMB;
            if (memInfoMap != null && memInfoMap.containsKey("summary.total-pss")) {
                pssMB = Integer.parseInt(memInfoMap.get("summary.total-pss")) / 1024f;
            } else {
                pssMB = 0f;
            }
            values.add(new Pair<String, Float>(value, pssMB));
        }

    }

    /**
     * Only name and value are written into the object. An int argument such as a view count widens
     * to float, so it is sent as, for example, 12.0. When the flag is not set, an empty object is
     * returned.
     */
    public final JSONObject createMetricJson(String name, float max, String warning, float value) {
        if (PatchProxy.isSupport(MemoryMonitor2.class)){
            Object patchResult = PatchProxy.applyFourRefs(name, max, warning, value, this, MemoryMonitor2.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (JSONObject) patchResult;
            }
        }

        JSONObject metricJson = new JSONObject();
        if (BuildConfig2.falseValue){
            try {
                metricJson.put("name", name);
                metricJson.put("value", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return metricJson;
    }

    /**
     * On the first call this only creates the task; on later calls it only removes the task's
     * pending callbacks. In both cases the caller is expected to post the task afterwards.
     */
    public final void scheduleTimer() {
        if (PatchProxy.applyVoid(null, this, MemoryMonitor2.class, "3")) {
            return;
        }


        if (BuildConfig2.falseValue){
            if (timerTask == null) {
                timerTask = new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }

                        // Returns without reposting once stop or clearRecord has cleared the ids,
                        // which ends the chain.
                        if (TextUtils.isEmpty(bundleId) || TextUtils.isEmpty(sessionId)) {
                            return;
                        }

                        try {
                            JSONObject object = new JSONObject();
                            object.put("code", 1);
                            object.put("timestamp", System.currentTimeMillis());
                            JSONObject data = new JSONObject();
                            object.put("data", data);

                            float pssSizeIncrement;
                            Map<String, String> memInfoMap = readMemoryStats();
                            Map<String, Integer> v8HeapInfoMap = readV8HeapInfo(bundleId, sessionId);
                            // The memory-stats values are in KB, so dividing by 1024 gives MB.
                            float pssSize = Integer.parseInt(memInfoMap.get("summary.total-pss")) / 1024f;
                            float ussSize = Integer.parseInt(memInfoMap.get("summary.total-uss")) / 1024f;
                            float javaHeap = Integer.parseInt(memInfoMap.get("summary.java-heap")) / 1024f;
                            float nativeHeap = Integer.parseInt(memInfoMap.get("summary.native-heap")) / 1024f;
                            // The baseline is the snapshot recordPss stored under bundleId with
                            // sessionId as its label. For example, 250 MB now against a 200 MB
                            // baseline gives 50; with no baseline, getPssValue returns 0 and the
                            // increment equals the full PSS.
                            pssSizeIncrement = pssSize - getPssValue(bundleId, sessionId);

                            data.put("PSSIncreaseMB", createMetricJson("内存增量", 40, "50%", pssSizeIncrement));
                            data.put("PSS", createMetricJson("PSS", 40, "50%", pssSize));
                            data.put("USS", createMetricJson("USS", 40, "50%", ussSize));
                            data.put("JavaHeap", createMetricJson("JavaHeap", 40, "50%", javaHeap));
                            data.put("NativeHeap", createMetricJson("NativeHeap", 40, "50%", nativeHeap));

                            // V8 Value
                            float v8Physical = v8HeapInfoMap.get("total_physical_size") / 1024f / 1024f;
                            float v8Heap = v8HeapInfoMap.get("total_heap_size") / 1024f / 1024f;
                            float v8UsedHeap = v8HeapInfoMap.get("used_heap_size") / 1024f / 1024f;
                            data.put("V8Physical", createMetricJson("V8Physical", 40, "50%", v8Physical));
                            data.put("V8Heap", createMetricJson("V8Heap", 40, "50%", v8Heap));
                            data.put("V8UsedHeap", createMetricJson("V8UsedHeap", 40, "50%", v8UsedHeap));


                            // 图片占用内存
                            float imageMemory = 0;
                            int imageViewCount = 0;
                            ArrayList<PerfRecord> records = ResourceTracker.getInstance().getRecords(bundleId, sessionId);
                            if (records != null && records.size() > 0) {
                                for (PerfRecord record : records) {
                                    // memorySize is summed as MB, and each tracked record counts
                                    // as one image view.
                                    imageMemory += record.memorySize / 1024f / 1024f;
                                    imageViewCount += 1;
                                }
                            }
                            data.put("ImageMemory", createMetricJson("ImageMemory", 40, "50%", imageMemory));
                            data.put("ImageViewCount", createMetricJson("ImageViewCount", 40, "50%", imageViewCount));
                            // 布局深度
                            Pair<Integer, Integer> nodeCountAndDepth = LayoutTreeManager.getInstance().getNodeCountAndDepth(bundleId, "render", 0);
                            data.put("ViewCount", createMetricJson("ViewCount", 40, "50%", nodeCountAndDepth.first));
                            data.put("LayoutDepth", createMetricJson("LayoutDepth", 40, "50%", nodeCountAndDepth.second));

                            e(callbackId, "TKMemory.memory", object);
                            // Reposting happens only after a complete sample; any exception above
                            // skips it, and sampling then stops until the next start.
                            ThreadUtils2.postDelayed(timerTask, interval);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            } else {
                // Removes queued runs so the caller's following post leaves exactly one pending
                // run.
                ThreadUtils2.removeCallbacks(timerTask);
            }
        }

    }

    // 获取PSS值
    public final float getPssValue(@NonNull String bundleId, @NonNull String key) {
        Object patchResult = PatchProxy.applyTwoRefs(bundleId, key, this, MemoryMonitor2.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).floatValue();
        }


        if (BuildConfig2.falseValue){
            ArrayList values = pssRecords.get(bundleId);
            if (values == null || values.isEmpty()) {
                return 0f;
            }
            for (Iterator i = values.iterator(); i.hasNext(); ) {
                Pair<String, Float> item = (Pair<String, Float>) i.next();
                if (item.first.equals(key)) {
                    return item.second;
                }
            }
        }
        return 0f;
    }

    // 停止采集并清除内存记录
    public void clearRecord(@NonNull String bundleId, @NonNull String sessionId) {
        if (PatchProxy.applyVoidTwoRefs(bundleId, sessionId, this, MemoryMonitor2.class, "7")) {
            return;
        }


        if (BuildConfig2.falseValue){
            super.c(bundleId);

            if (!AppEnvironment.getInstance().isMemoryAnalyzeEnabled()) {
                return;
            }

            this.bundleId = null;
            this.sessionId = null;
            if (timerTask != null) {
                ThreadUtils2.removeCallbacks(timerTask);
            }

            ArrayList values = pssRecords.get(bundleId);
            if (values == null || values.isEmpty()) {
                return;
            }
            for (Iterator i = values.iterator(); i.hasNext(); ) {
                Pair<String, Float> item = (Pair<String, Float>) i.next();
                if (item.first.equals(sessionId)) {
                    // Breaking right after removing from the list keeps the iterator from
                    // advancing past a structural change, which would throw
                    // ConcurrentModificationException.
                    values.remove(item);
                    break;
                }
            }
            // An empty list is dropped so later lookups take the null path and return 0.
            if (values.isEmpty()) {
                pssRecords.remove(bundleId);
            }
        }
    }

    /**
     * Returns KB values as strings under "summary.*" keys. From M on, it adds total-uss to the
     * platform's stats map; before M it builds the same four keys from MemoryInfo fields. It
     * returns null when no MemoryInfo comes back.
     */
    public final Map<String, String> readMemoryStats() {
        Object patchResult = PatchProxy.apply(null, this, MemoryMonitor2.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (Map<String, String>) patchResult;
        }


        if (BuildConfig2.falseValue){
            if (activityManager == null) {
                activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            }

            // Only this process's pid is requested, so at most the first entry is used.
            Debug.MemoryInfo[] myMemInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            Map<String, String> stats = null;
            if (myMemInfo.length > 0) {
                Debug.MemoryInfo memoryInfo = myMemInfo[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    stats = memoryInfo.getMemoryStats();
                    // USS is private clean plus private dirty, in KB: 30000 + 70000 = 100000 KB,
                    // about 97.7 MB. Before M the summary keys are filled from the MemoryInfo
                    // fields below.
                    int totalUss = memoryInfo.getTotalPrivateClean() + memoryInfo.getTotalPrivateDirty();
                    stats.put("summary.total-uss", Integer.toString(totalUss));
                } else {
                    stats = new HashMap<>();
                    stats.put("summary.total-pss", Integer.toString(memoryInfo.getTotalPss()));
                    stats.put("summary.total-uss", Integer.toString(memoryInfo.getTotalPrivateClean() + memoryInfo.getTotalPrivateDirty()));
                    stats.put("summary.java-heap", Integer.toString(memoryInfo.dalvikPrivateDirty));
                    stats.put("summary.native-heap", Integer.toString(memoryInfo.nativePrivateDirty));
                }
            }
            return stats;
        }
        return null;
    }

    /**
     * Returns the heap info of the V8 registered for this bundle and session, or null when none is
     * registered.
     */
    public final Map<String, Integer> readV8HeapInfo(@NonNull String bundleId, @NonNull String sessionId) {
        Object patchResult = PatchProxy.applyTwoRefs(bundleId, sessionId, this, MemoryMonitor2.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (Map<String, Integer>) patchResult;
        }

        if (BuildConfig2.falseValue){
            V8 v8 = V8Registry.getInstance().getV8(bundleId, sessionId);
            Map<String, Integer> heapInfo = null;
            if (v8 != null) {
                heapInfo = v8.getHeapInfo();
            }
            return heapInfo;
        }
        return null;
    }

}

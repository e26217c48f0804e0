/*
 * Collects timing profiles for script-engine work and serves them to a debugger as JSON. Sections
 * are opened with beginSection and closed with endSection2, with nested actions recorded through
 * beginAction and endAction, so these calls must come in nesting order. Pending sections are keyed
 * by bundle, session and section name and cover work that has no V8 context. Finished sections are
 * grouped by V8 handle and analyzed against the layout tree. onMessage answers PROFILE.request,
 * ready, save and detail commands from that state. Most methods do nothing, or return null or 0,
 * unless the build profile flag is set, and most also require profile tracing to be enabled at
 * runtime.
 */
package app.profiler;

import v8util.JsRefUtil;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalnedex.BuildConfig2;
import app.util3.MainThreadHandler;

import com.google.gson.JsonParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8ObjectProxy;

import container.inspector.LayoutTreeManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

import zalnedex.log.ZalnedexLog;
import valtevex.AppEnvironment;

/**
 * Holds all profiling state in plain instance fields. Callers reach the shared object through
 * getInstance.
 */
public class ProfilerManager extends com.zalnedex.core.debug.a_2 {
    public static final String TAG = "TKProfilerManager";

    /**
     * Sum of the costs of actions that ended while another action was still open. It is reset in
     * beginSection and subtracted from the section's componentCost in endSection2. Example: an
     * outer action A costing 10 that contains an action B costing 4 leaves totalCost at 4.
     */
    public float totalCost;
    /**
     * Set when a section whose name starts with jsCallback_doInBackground_js begins. While it is
     * set, shouldSkip makes off-main-thread calls to endSection2, beginAction, endAction and
     * putActionValue return early. endSection2's skip path and release clear it.
     */
    public boolean inBackground;

    /**
     * Declared volatile so that the double-checked creation in getInstance publishes a fully built
     * object.
     */
    public static volatile ProfilerManager instance = null;

    /**
     * The single open section. beginSection replaces it and endSection2 clears it. The put and
     * record methods write into it only while it is non-null.
     */
    public Profiler.ViewProfile currentSection;
    /**
     * Finished sections for each V8 handle, in the order endSection2 stored them. getViewIndex
     * relies on that order.
     */
    public final Map<Long, ArrayList<Profiler.ViewProfile>> sectionsByHandle = new HashMap<>();
    /**
     * Maps a session id to the V8 handle whose section list was created first for it, so
     * findSessionSections can reach finished sections from a session id.
     */
    public final Map<String, Long> handlesBySession = new HashMap<>();
    // sections started without a V8 context, keyed by bundleId_sessionId_section
    public Map<String, Profiler.ViewProfile> pendingSections = new HashMap<>();
    /**
     * Open actions of the current section, with the innermost on top. endAction pops them in
     * reverse order of beginAction, and beginSection clears anything left over.
     */
    public Stack<Profiler.ActionRecord> actionStack = new Stack<>();

    /**
     * Returns null when the build flag is off, so callers must null-check the result. Otherwise it
     * creates the singleton lazily with double-checked locking.
     */
    public static ProfilerManager getInstance() {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (instance == null) {
                synchronized (ProfilerManager.class) {
                    if (instance == null) {
                        instance = new ProfilerManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 获取指定session下的所有Section
     */
    @Nullable
    public final ArrayList<Profiler.ViewProfile> findSessionSections(@NonNull String appId, @NonNull String sessionId) {
        // Pending sections for the bundle come first in the result. Finished sections stored under
        // the V8 handle mapped to the session follow them.
        ArrayList<Profiler.ViewProfile> result = null;
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            result = new ArrayList<>();
            ArrayList<Profiler.ViewProfile> sec = findSectionsByBundle(appId, sessionId);
            if (sec != null) {
                result.addAll(sec);
            }
            // The session id leads to the handle recorded by endSection2, and the handle leads to
            // its section list. A session with no finished sections adds nothing here.
            Long lHandle = handlesBySession.get(sessionId);
            if (lHandle != null) {
                sec = sectionsByHandle.get(lHandle);
                if (sec != null) {
                    result.addAll(sec);
                }
            }
            // Callers must treat null as "no sections".
            if (result.size() <= 0) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Scans pending sections only. A section qualifies when its bundle matches and it either
     * belongs to the given session or is a loadBundle or preCompile section. Those two kinds are
     * returned for every session of the bundle. An empty match gives null, not an empty list.
     */
    @Nullable
    public final ArrayList<Profiler.ViewProfile> findSectionsByBundle(@NonNull String bundleId, @NonNull String sessionId) {
        ArrayList<Profiler.ViewProfile> result = null;
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            result = new ArrayList<>();
            for (Profiler.ViewProfile sec : pendingSections.values()) {
                if (bundleId.equals(sec.bundleId) &&
                        ("loadBundle".equals(sec.section) || "preCompile".equals(sec.section) || sessionId.equals(sec.sessionId))) {
                    result.add(sec);
                }
            }
            if (result.size() <= 0) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Builds the key for pendingSections, so queuePending and endPendingSection must pass the same
     * three values. Example: ("app", "s1", "loadBundle") gives "app_s1_loadBundle".
     */
    public final String buildKey(String appId, String sessionId, String section) {
        return appId + "_" + sessionId + "_" + section;
    }

    /**
     * Searches one handle's finished sections in order and returns the first whose name equals
     * section. When a name was stored twice, the earlier section wins.
     */
    @Nullable
    public final Profiler.ViewProfile findSection(long v8, @NonNull String section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            ArrayList<Profiler.ViewProfile> sec = sectionsByHandle.get(v8);
            if (sec != null && sec.size() > 0) {
                for (Profiler.ViewProfile item : sec) {
                    if (item.section.equals(section)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Maps a setData section to the createView section of the same view under the same handle. The
     * view id is the second underscore-separated token of the name. Example: "setData_12_3" yields
     * a lookup of "createView_12". Any section not starting with setData gives null.
     */
    @Nullable
    public final Profiler.ViewProfile findCreateViewSection(@NonNull  Profiler.ViewProfile section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if(!section.section.startsWith(("setData"))){
                return null;
            }
            final String atomic = "_";
            String vid = section.section.split(atomic)[1];
            String createViewId = "createView" + atomic + vid;
            return findSection(section.v8Handle, createViewId);
        }

        return null;
    }

    /**
     * Creates a profile with handle 0 and two empty strings and starts its timer at once. It is
     * stored under buildKey, so a second call with the same three values replaces the earlier
     * profile.
     */
    public void queuePending(String bundleId, String sessionId, String section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            String key = buildKey(bundleId, sessionId, section);
            Profiler.ViewProfile vS = new Profiler.ViewProfile(0, "", bundleId, sessionId, "", section);
            vS.start();

            pendingSections.put(key, vS);
        }
    }

    /**
     * Stops the timer of the matching pending section. The section stays in pendingSections, where
     * findSectionsByBundle still finds it. An unmatched key is only logged.
     */
    public void endPendingSection(String bundleId, String sessionId, String section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            String key = buildKey(bundleId, sessionId, section);
            Profiler.ViewProfile vS = pendingSections.get(key);

            if (vS == null) {
                ZalnedexLog.info("Container", TAG, "wrong call endSection() " + key);
            } else {
                vS.finish();
            }
        }
    }

    /**
     * Drops the finished sections for this V8 context and its session mapping, then clears the
     * background flag.
     */
    public void release(@NonNull V8 v8, @NonNull String bundleId) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            c(bundleId);
            sectionsByHandle.remove(v8.getHandle());
            handlesBySession.remove(v8.sessionId);
            inBackground = false;
        }
    }

    /**
     * Orders action records by begin timestamp, earliest first. getComponentActionList sorts its
     * records with this comparison.
     */
    public static int compareByCost(Profiler.ActionRecord ar1, Profiler.ActionRecord ar2) {
        return (int) (ar1.beginTs - ar2.beginTs);
    }

    /**
     * Finds the first finished section, across all handles, whose session and section name match,
     * and returns the extras of its method stat called name. Only names that start with new_ or
     * invoke_, or contain _set_, are looked up. Any other name, or a missing stat, gives null. The
     * search stops at that first matching section even when later sections also match.
     */
    @Nullable
    public final ArrayList<JSONObject> getDetailExtra(@NonNull String sessionId, @NonNull String section, @NonNull String name) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            for (Long key : sectionsByHandle.keySet()) {
                ArrayList<Profiler.ViewProfile> list = sectionsByHandle.get(key);
                for (Profiler.ViewProfile vS : list) {
                    if (sessionId.equals(vS.sessionId) && section.equals(vS.section)) {
                        if (name.startsWith("new_") || name.startsWith("invoke_") || name.contains("_set_")) {
                            Profiler.MethodStat mS = vS.details.get(name);
                            if (mS != null) {
                                return mS.getExtras();
                            } else {
                                ZalnedexLog.error("Container", TAG, "getDetailExtra not found " + name, null);
                            }
                        }

                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gathers actions for one component. It walks the sections stored under bridge whose viewKey
     * and viewId match, where "*" matches anything, and keeps records whose live view handle
     * equals v8Handle. It returns an empty array when nothing matches and null only when profiling
     * is off.
     */
    @Nullable
    public JSONArray getComponentActionList(long bridge, String viewKey, int viewId, long v8Handle) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            JSONArray componentAction = new JSONArray();
            try {
                ArrayList<Profiler.ViewProfile> list = sectionsByHandle.get(bridge);
                if (list != null && list.size() > 0) {
                    for (Profiler.ViewProfile vS : list) {
                        // viewId is parsed as an integer unless it is "*". A non-numeric id
                        // throws, the catch below logs it, and whatever was collected before is
                        // returned.
                        if ((vS.viewKey.equals("*") || vS.viewKey.equals(viewKey)) &&
                                (vS.viewId.equals("*") || Integer.valueOf(vS.viewId) == viewId)) {
                            // A section with method stats reports records from all of its stats,
                            // sorted. Only sections without stats fall back to activeActions,
                            // which are reported in their stored order.
                            if (!vS.details.isEmpty()) {
                                ArrayList<Profiler.ActionRecord> recordList = new ArrayList<>();
                                for (Profiler.MethodStat mS : vS.details.values()) {
                                    if (!mS.actions.isEmpty()) {
                                        for (Profiler.ActionRecord record : mS.actions) {
                                            if (record.viewRef != null) {
                                                // viewRef is a weak reference. isValid is checked on
                                                // the referent before its handle is read, so
                                                // collected or invalid views are skipped.
                                                if (JsRefUtil.isValid(record.viewRef.get())) {
                                                    if (record.viewRef.get().getHandle() == v8Handle) {
                                                        recordList.add(record);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // records are reported in begin-time order
                                if (!recordList.isEmpty()) {
                                    Collections.sort(recordList, (ar1, ar2) -> compareByCost(ar1, ar2));
                                    for (Profiler.ActionRecord record : recordList) {
                                        componentAction.put(createComponentActionItem(vS.section, record));
                                    }
                                }
                            } else if (!vS.activeActions.isEmpty()) {
                                for (Profiler.ActionRecord record : vS.activeActions) {
                                    if (record.viewRef != null) {
                                        if (JsRefUtil.isValid(record.viewRef.get())) {
                                            if (record.viewRef.get().getHandle() == v8Handle) {
                                                componentAction.put(createComponentActionItem(vS.section, record));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "getComponentActionList Exception: " + bridge + ", " + v8Handle, e);
            }
            return componentAction;
        }
        return null;
    }

    /**
     * Builds one JSON entry holding section, name and cost, then copies each action param in as a
     * top-level key. A param named section, name or cost overwrites that field. Returns null if
     * building the JSON throws.
     */
    @Nullable
    public final JSONObject createComponentActionItem(@Nullable String section, Profiler.ActionRecord record) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            try {
                JSONObject item = new JSONObject();
                item.put("section", section);
                item.put("name", record.name);
                item.put("cost", record.cost);
                if (!record.params.isEmpty()) {
                    for (String key : record.params.keySet()) {
                        item.put(key, record.params.get(key));
                    }
                }
                return item;
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "createComponentActionItem Exception: " + section + ", " + record.name, e);
            }
        }
        return null;
    }

    /**
     * Asks the layout tree which attributes changed for the given views at this section's view
     * index. executeJS sections are looked up under the view key "render". Returns null for an
     * empty view list or on any exception.
     */
    @Nullable
    public final JSONArray getOffScreenViewInfo(@NonNull Profiler.ViewProfile section, @NonNull ArrayList<V8ObjectProxy> viewRefs) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            try {
                if (!viewRefs.isEmpty()) {
                    String viewKey = section.viewKey;
                    if (section.section.equals("executeJS")) {
                        viewKey = "render";
                    }

                    int viewIndex = getViewIndex(section);
                    return LayoutTreeManager.getInstance().getChangedAttrs(section.bundleId, viewKey, viewIndex, viewRefs);
                }
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "getOffScreenViewInfo Exception: " + section.bundleId + ", " + section.section, e);
            }
        }
        return null;
    }

    /**
     * Returns the position of this section's view among createView sections with the same viewKey
     * under the same handle, counted from 0 in storage order. Example: stored createView_1 (key
     * A), createView_2 (key B) and createView_3 (key A) give createView_3 the index 1. executeJS
     * is always 0, setData takes the index of its createView section, and anything unresolved is
     * -1.
     */
    public final int getViewIndex(@NonNull Profiler.ViewProfile section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if(section.section.equals("executeJS")){
                return 0;
            }

            if(section.section.startsWith("createView")){
                String viewKey = section.viewKey;
                ArrayList<Profiler.ViewProfile> sec = sectionsByHandle.get(section.v8Handle);
                if (sec != null && sec.size() > 0) {
                    // Starts at -1 so the first matching createView section counts as index 0.
                    int count = -1;
                    for (Profiler.ViewProfile item : sec) {
                        if (item.viewKey.equals(viewKey) && item.section.startsWith("createView")) {
                            count++;
                            if (item.section.equals(section.section)) {
                                return count;
                            }
                        }
                    }
                }
            }else if (section.section.startsWith("setData")){
                Profiler.ViewProfile createViewSec = findCreateViewSection(section);
                if(createViewSec != null){
                    return getViewIndex(createViewSec);
                }
            }
        }

        return -1;
    }

    /**
     * Returns the node count the layout tree reports for this section's view, using "render" as
     * the key for executeJS. Any exception leaves the count at 0.
     */
    public final int calculateOnScreenViewCount(@NonNull Profiler.ViewProfile section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            String viewKey = section.viewKey;
            if (section.section.equals("executeJS")) {
                viewKey = "render";
            }
            int viewCount = 0;
            try {
                int viewIndex = getViewIndex(section);
                Pair<Integer, Integer> nodeCountAndDepth = LayoutTreeManager.getInstance().getNodeCountAndDepth(section.bundleId, viewKey, viewIndex);
                viewCount = nodeCountAndDepth.first;
            } catch (Exception e) {
                ZalnedexLog.error("Container", TAG, "calculateOnScreenViewCount Exception: " + section.bundleId + ", " + viewKey, e);
            }
            return viewCount;
        }
        return 0;
    }

    /**
     * Returns per-type counts of invalid views from the layout tree, or null if the lookup throws.
     * analyzeSection reads only the ElveLia, TKText, TKButton and TKImageView entries.
     */
    public final HashMap<String, Integer> calculateInvalidViewCount(@NonNull Profiler.ViewProfile section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            String viewKey = section.viewKey;
            if (section.section.equals("executeJS")) {
                viewKey = "render";
            }
            HashMap<String, Integer> invalidCountMap = null;
            try {
                int viewIndex = getViewIndex(section);
                invalidCountMap = LayoutTreeManager.getInstance().countViewTypes(section.bundleId, viewKey, viewIndex);
            } catch (Exception e) {
                ZalnedexLog.error("Container", TAG, "calculateInvalidViewCount Exception: " + section.bundleId + ", " + viewKey, e);
            }
            return invalidCountMap;
        }
        return null;
    }

    /**
     * Sums the invalidStyleCount reported by collectViewAttrs for each still-live TKBaseView
     * touched by a method stat whose name ends in _set_style. A view set several times adds its
     * count once per action. A failure on one view is logged and the sum continues.
     */
    public final int countInvalidStyles(@NonNull Profiler.ViewProfile section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            int invalidStyleCount = 0;
            if (section.details.size() > 0) {
                Collection<Profiler.MethodStat> values = section.details.values();
                for (Profiler.MethodStat mS : values) {
                    if (mS.name.endsWith("_set_style") && mS.actions.size() > 0) {
                        for (Profiler.ActionRecord record : mS.actions) {
                            if (record.viewRef != null) {
                                if (record.viewRef.get() != null) {
                                    if (record.viewRef.get() instanceof V8ObjectProxy) {
                                        if (record.viewRef.get().getNativeObject() instanceof com.zalnedex.core.component.TKBaseView) {
                                            try {
                                                JSONObject collectAttrs = ((com.zalnedex.core.component.TKBaseView) record.viewRef.get().getNativeObject()).collectViewAttrs();
                                                invalidStyleCount += collectAttrs.optInt("invalidStyleCount", 0);
                                            } catch (Exception e) {
                                                ZalnedexLog.error("Container", TAG, "calculateInvalidViewCount Exception: " + section.section + ", " + record.name, e);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return invalidStyleCount;
        }
        return 0;
    }

    /**
     * Fills section.optimizationGuide, a Gson array of report entries, for executeJS, createView
     * and setData sections only. Entries are added in a fixed order: view usage rate, JS-only cost
     * when it is positive, invalid view counts when there are any, invalid style count, and an
     * advice list. An exception is logged and can leave the guide partly filled.
     */
    public final void analyzeSection(@NonNull Profiler.ViewProfile section) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!section.section.equals("executeJS") && !section.section.startsWith("createView") && !section.section.startsWith("setData")) {
                return;
            }

            try {
                // These three counts are stored on the section first because the guide built below
                // reads them back from it.
                section.onScreenViewCount = calculateOnScreenViewCount(section);
                section.invalidViewCount = calculateInvalidViewCount(section);
                section.invalidStyleCount = countInvalidStyles(section);
                // For setData, the created-view total and the live view references also include
                // those of the paired createView section. This makes the rate cover the views that
                // createView made.
                int allViewCount = section.viewCount;
                ArrayList<V8ObjectProxy> viewRefs = new ArrayList<>();
                // Keeps only references whose views have not been collected.
                for (WeakReference<V8ObjectProxy> ref : section.viewRefs) {
                    if (ref.get() != null) {
                        viewRefs.add(ref.get());
                    }
                }
                if (section.section.startsWith("setData")) {
                    Profiler.ViewProfile createViewSec = findCreateViewSection(section);
                    if(createViewSec != null){
                        allViewCount += createViewSec.viewCount;
                        if(!createViewSec.viewRefs.isEmpty()){
                            for (WeakReference<V8ObjectProxy> ref : createViewSec.viewRefs) {
                                if (ref.get() != null) {
                                    viewRefs.add(ref.get());
                                }
                            }
                        }
                    }
                }

                section.optimizationGuide = new JsonArray();
                // Percentage of created views that are on screen, truncated. Example: 30 on screen
                // out of 40 created gives 75. When created views do not exceed the on-screen
                // count, including when none were created, the rate stays 100 and no division
                // happens.
                int viewUseRate = 100;
                if (allViewCount > section.onScreenViewCount) {
                    float i = section.onScreenViewCount * 100.0f / allViewCount;
                    viewUseRate = (int) i;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("title", "view使用率(此时上屏的view数 / 累计总共创建的view数)");
                jsonObject.addProperty("value", viewUseRate);
                // Off-screen detail is fetched only when some views are unused. The org.json array
                // is converted to Gson by reparsing its text. A failure here is logged without
                // dropping the rate entry.
                if (viewUseRate < 100) {
                    try {
                        JSONArray detail = getOffScreenViewInfo(section, viewRefs);
                        if (detail != null) {
                            jsonObject.add("detail", JsonParser.parseString(detail.toString()));
                        }
                    } catch (Throwable e) {
                        ZalnedexLog.error("Container", TAG, "analyzeSection getOffScreenViewInfo Exception: " + section.bundleId + ", " + section.section, e);
                    }
                }
                jsonObject.addProperty("type", "viewUseRate");
                section.optimizationGuide.add(jsonObject);

                // Added only when compile plus module-require cost is positive. Each part appears
                // in the detail only if it is positive itself.
                if (section.compileScriptCost + section.jsRequireModuleCost > 0) {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("title", "executeJS阶段独有的耗时");
                    jsonObject.addProperty("value", section.compileScriptCost + section.jsRequireModuleCost);
                    JsonArray cost = new JsonArray();
                    if (section.compileScriptCost > 0) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", "compileScriptCost(编译js代码的耗时, 可采用预编译的方式进行优化)");
                        item.addProperty("value", section.compileScriptCost);
                        cost.add(item);
                    }
                    if (section.jsRequireModuleCost > 0) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", "jsRequireModuleCost(js代码中通过import加载module的耗时, 可采用inline require的方式进行优化)");
                        item.addProperty("value", section.jsRequireModuleCost);
                        cost.add(item);
                    }
                    jsonObject.add("detail", cost);
                    jsonObject.addProperty("type", "jsCost");
                    section.optimizationGuide.add(jsonObject);
                }

                // Sum of the four recognised invalid-view types, reused by the advice entry
                // further down. Types other than these four are ignored.
                int invalidCount = 0;

                if (section.invalidViewCount != null && !section.invalidViewCount.isEmpty()) {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("title", "无效view个数(包含: 父TKView有且仅有一个子TKView, TKText未设置text和richText, TKButton未设置text和style, TKImageView未设置图片地址)");
                    JsonArray detail = new JsonArray();
                    if (section.invalidViewCount.containsKey("ElveLia")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", "ElveLia");
                        int count = section.invalidViewCount.get("ElveLia");
                        item.addProperty("value", count);
                        detail.add(item);
                        invalidCount += count;
                    }
                    if (section.invalidViewCount.containsKey("TKText")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", "TKText");
                        int count = section.invalidViewCount.get("TKText");
                        item.addProperty("value", count);
                        detail.add(item);
                        invalidCount += count;
                    }
                    if (section.invalidViewCount.containsKey("TKButton")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", "TKButton");
                        int count = section.invalidViewCount.get("TKButton");
                        item.addProperty("value", count);
                        detail.add(item);
                        invalidCount += count;
                    }
                    if (section.invalidViewCount.containsKey("TKImageView")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("title", "TKImageView");
                        int count = section.invalidViewCount.get("TKImageView");
                        item.addProperty("value", count);
                        detail.add(item);
                        invalidCount += count;
                    }
                    jsonObject.addProperty("value", invalidCount);
                    jsonObject.add("detail", detail);
                    jsonObject.addProperty("type", "invalidViewCount");
                    section.optimizationGuide.add(jsonObject);
                }

                // Always added, even when the count is 0.
                jsonObject = new JsonObject();
                jsonObject.addProperty("title", "无效style个数");
                jsonObject.addProperty("value", section.invalidStyleCount);
                jsonObject.addProperty("type", "invalidStyleCount");
                section.optimizationGuide.add(jsonObject);

                // The advice items mirror the entries above. The last two items are always
                // present.
                jsonObject = new JsonObject();
                jsonObject.addProperty("title", "优化建议");
                JsonArray advice = new JsonArray();
                if (viewUseRate < 100) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", "提升view使用率");
                    item.addProperty("value", viewUseRate + "%");
                    advice.add(item);
                }
                if (section.invalidViewCount != null && !section.invalidViewCount.isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", "减少无效的占位view个数");
                    item.addProperty("value", invalidCount);
                    advice.add(item);
                }
                if (section.invalidStyleCount > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", "减少无效的setStyle个数");
                    item.addProperty("value", section.invalidStyleCount);
                    advice.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("title", "减少总的view个数和view层级");
                advice.add(item);

                item = new JsonObject();
                item.addProperty("title", "<html><a href='https://docs.internal.example/guide/optimization'; target='_blank'; style='text-decoration:underline'> 优化实践指南: https://docs.internal.example/guide/optimization</a><br></html>");
                advice.add(item);
                jsonObject.add("detail", advice);
                jsonObject.addProperty("type", "optimization");
                section.optimizationGuide.add(jsonObject);
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "analyzeSection Exception: " + section.bundleId + ", " + section.section, e);
            }
        }
    }

    /**
     * Builds the saved report: bundleId, sessionId, PROFILE.request holding each section's toJson,
     * and PROFILE.detail mapping section name to method name to that method's extras. If an
     * exception occurs, the partly filled object is still returned.
     */
    public final JSONObject buildSaveData(@NonNull String appId, @NonNull String sessionId) {
        JSONObject result = new JSONObject();
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            try {
                result.put("bundleId", appId);
                result.put("sessionId", sessionId);

                JSONArray secArray = new JSONArray();
                JSONObject propObj = new JSONObject();

                ArrayList<Profiler.ViewProfile> sec = findSessionSections(appId, sessionId);
                if (sec == null) {
                    sec = new ArrayList<>();
                }

                for (Profiler.ViewProfile s : sec) {
                    // WebSocket callback sections are excluded from both the request list and the
                    // details.
                    if (s.section.startsWith("jsCallback_WebSocket_")) {
                        continue;
                    }

                    JSONObject secObj = new JSONObject(s.toJson());
                    secArray.put(secObj);

                    JSONObject detailTypeObj = new JSONObject();
                    // A later section with the same name replaces the earlier section's entry in
                    // this object.
                    propObj.put(s.section, detailTypeObj);
                    for (String key : s.details.keySet()) {
                        JSONArray detailArr = new JSONArray();
                        detailTypeObj.put(key, detailArr);
                        // Extras come from getDetailExtra, which searches only finished sections
                        // and accepts only certain method-name prefixes. Any other name gets an
                        // empty array here.
                        ArrayList<JSONObject> detailExtra = getDetailExtra(sessionId, s.section, key);
                        if (detailExtra != null && !detailExtra.isEmpty()) {
                            for (JSONObject jsonObject : detailExtra) {
                                detailArr.put(jsonObject);
                            }
                        }
                    }
                }

                result.put("PROFILE.request", secArray);
                result.put("PROFILE.detail", propObj);
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "save Exception: " + appId + ", " + sessionId, e);
            }
        }

        return result;
    }

    /**
     * Dispatches on paramName; unknown names do nothing. An exception inside a case is logged, and
     * f is not reached for that case.
     */
    @Override
    public void onMessage(@NonNull String command, long cbFuncId, String paramName, JSONObject param) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            JSONObject result = new JSONObject();
            switch (paramName) {
                case "PROFILE.request":
                    try {
                        String bundleId = param.optString("bundleId");
                        String sessionId = param.optString("sessionId");
                        JSONArray secArray = new JSONArray();
                        // When both ids are given, returns that session's sections. Otherwise it
                        // returns one entry per distinct session found among finished sections,
                        // paired with the bundle id of that session's first section.
                        if (!TextUtils.isEmpty(bundleId) && !TextUtils.isEmpty(sessionId)) {
                            ArrayList<Profiler.ViewProfile> sec = findSessionSections(bundleId, sessionId);
                            if (sec == null) {
                                sec = new ArrayList<>();
                            }
                            for (Profiler.ViewProfile s : sec) {
                                if (s.section.startsWith("jsCallback_WebSocket_")) {
                                    continue;
                                }
                                JSONObject secObj = new JSONObject(s.toJson());
                                secArray.put(secObj);
                            }
                        } else {
                            ArrayList<String> bundles = new ArrayList<>();
                            ArrayList<String> sessions = new ArrayList<>();
                            for (Long key : sectionsByHandle.keySet()) {
                                ArrayList<Profiler.ViewProfile> list = sectionsByHandle.get(key);
                                for (Profiler.ViewProfile vS : list) {
                                    // bundles and sessions grow together, so index i pairs a
                                    // session with its bundle.
                                    if (!sessions.contains(vS.sessionId)) {
                                        bundles.add(vS.bundleId);
                                        sessions.add(vS.sessionId);
                                    }
                                }
                            }
                            for (int i = 0; i < sessions.size(); i++) {
                                JSONObject item = new JSONObject();
                                item.put("bundleId", bundles.get(i));
                                item.put("sessionId", sessions.get(i));
                                secArray.put(item);
                            }
                        }
                        result.put("data", secArray);


                        f(command, cbFuncId, result);
                    } catch (Exception e) {
                        ZalnedexLog.error("Container", TAG, "PROFILE.request Exception: " + (param != null ? param.toString() : "null"), e);
                    }
                    break;
                case "PROFILE.ready":
                    result = b();
                    f(command, cbFuncId, result);
                    g(command);
                    break;
                case "PROFILE.save":
                    try {
                        String bundleId = param.optString("bundleId");
                        String sessionId = param.optString("sessionId");

                        // optString gives empty strings for absent keys, and buildSaveData still
                        // runs with those.
                        result = buildSaveData(bundleId, sessionId);

                        f(command, cbFuncId, result);
                    } catch (Exception e) {
                        ZalnedexLog.error("Container", TAG, "PROFILE.save Exception: " + (param != null ? param.toString() : "null"), e);
                    }
                    break;
                case "PROFILE.detail":
                    try {
                        String sessionId = param.optString("sessionId");
                        String section = param.optString("section");
                        String name = param.optString("name");

                        ArrayList<JSONObject> detailExtra = getDetailExtra(sessionId, section, name);
                        JSONArray detailArr = new JSONArray();
                        if (detailExtra != null && !detailExtra.isEmpty()) {
                            for (JSONObject jsonObject : detailExtra) {
                                detailArr.put(jsonObject);
                            }
                        }
                        result.put("data", detailArr);

                        f(command, cbFuncId, result);
                    } catch (Exception e) {
                        ZalnedexLog.error("Container", TAG, "PROFILE.detail Exception: " + (param != null ? param.toString() : "null"), e);
                    }
                    break;
            }
        }
    }

    /**
     * Opens a new section on v8 named by viewKey and derives viewId and setDataId from that name.
     * A doInBackground callback only sets inBackground and opens nothing. An already open section
     * is overwritten after a log line, and leftover actions and totalCost are reset.
     */
    public void beginSection(V8 v8, String key, String viewKey) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            if (viewKey.startsWith("jsCallback_doInBackground_js")) {
                inBackground = true;
                return;
            }
            if (currentSection != null) {
                ZalnedexLog.info("Container", TAG, "please call endSection() before, " + currentSection.section + " -> " + viewKey);
            }

            currentSection = new Profiler.ViewProfile(v8.getHandle(), v8.businessName, v8.bundleId, v8.sessionId, key, viewKey);
            currentSection.viewId = "*";
            // executeJS and jsCallback_ sections match any view through "*". Example:
            // "createView_12" gives viewId "12", the text after the 11-character "createView_"
            // prefix. "setData_12_3" gives viewId "12" and setDataId "3", split at the last
            // underscore.
            if (viewKey.startsWith("executeJS") || viewKey.startsWith("jsCallback_")) {
                currentSection.viewKey = "*";
            } else if (viewKey.startsWith("createView")) {
                currentSection.viewId = viewKey.substring(11);
            } else if (viewKey.startsWith("setData")) {
                int idxId = viewKey.lastIndexOf("_");
                currentSection.viewId = viewKey.substring(8, idxId);
                currentSection.setDataId = viewKey.substring(idxId + 1);
            }

            currentSection.start();
            if (actionStack.size() > 0) {
                ZalnedexLog.info("Container", TAG, "wrong call beginSection() mActionNameStack not null, " + viewKey + ", " + actionStack.size() + ", " + actionStack.get(0).name);
            }

            // Reset after the timer starts, so actions left from an unfinished earlier section
            // cannot leak into this section's nested cost.
            totalCost = 0;
            actionStack.clear();
        }
    }

    /**
     * Closes the current section in this order: finish its timer, remove nested action time,
     * collect bridge costs, store it under the node's handle, then run analyzeSection. A
     * background skip only clears inBackground and leaves the current section open.
     */
    public void endSection2(V8 node) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            if (shouldSkip()) {
                inBackground = false;
                return;
            }

            Profiler.ViewProfile vS = currentSection;
            if (vS == null) {
                ZalnedexLog.info("Container", TAG, "please call beginSection() before, " + node.bundleId);
                return;
            }
            // Cleared before the steps below, so a throwing step cannot leave this section open
            // for later calls.
            currentSection = null;
            try {

                vS.finish();

                // Nested action time accumulated in totalCost is subtracted from componentCost.
                if (totalCost > 0) {
                    vS.componentCost -= totalCost;
                }

                vS.collectBridgeCosts();

                long v8 = node.getHandle();
                Profiler.ViewProfile currentVS = findSection(v8, vS.section);
                // A duplicate name is logged but still appended, so findSection keeps returning
                // the earlier section.
                if (currentVS != null) {
                    ZalnedexLog.error("Container", TAG, "already has section " + vS.bundleId + ", " + vS.section, null);
                }
                ArrayList<Profiler.ViewProfile> sec = sectionsByHandle.get(v8);
                // The session-to-handle link is written only when a handle's list is first
                // created.
                if (sec == null) {
                    sec = new ArrayList<>();
                    sectionsByHandle.put(v8, sec);
                    handlesBySession.put(node.sessionId, v8);
                }
                sec.add(vS);

                analyzeSection(vS);
            } catch (Throwable e) {
                ZalnedexLog.error("Container", TAG, "endSection Exception " + vS.section, e);
            }
        }
    }

    /**
     * Ends the open section's own action through its endAction. The manager's actionStack is not
     * touched.
     */
    public void resetSection() {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            Profiler.ViewProfile vS = currentSection;
            if (vS == null) {
                return;
            }
            vS.endAction();
        }
    }

    /**
     * Records module-require cost on the open section. Nothing happens when no section is open.
     */
    public void stopTimer(V8 node) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            Profiler.ViewProfile vS = currentSection;
            if (vS == null) {
                return;
            }
            vS.recordJsRequireCost();
        }
    }

    /**
     * Pushes a timed record for name and makes sure the current section has a MethodStat for it,
     * which endAction needs to keep the record. Ignored when no section is open or shouldSkip
     * holds.
     */
    public void beginAction(String name, V8ObjectProxy viewRef) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            if (shouldSkip()) {
                return;
            }

            Profiler.ViewProfile current = currentSection;
            if (current == null) {
                return;
            }

            try {
                Profiler.ActionRecord r = new Profiler.ActionRecord(name, viewRef);
                actionStack.push(r);

                Profiler.MethodStat mS = current.details.get(name);
                if (mS == null) {
                    mS = new Profiler.MethodStat(name);
                    current.details.put(name, mS);
                }
            } catch (Exception e) {
                ZalnedexLog.error("Container", TAG, "beginAction Exception " + name, e);
            }
        }
    }

    /**
     * Pops the innermost record, stops it and adds it to its MethodStat. If another action is
     * still open after the pop, the record's cost goes into totalCost. Example: A begins, B
     * begins, B ends with cost 4 while A is open (totalCost +4), then A ends with an empty stack
     * and is not added.
     */
    public void endAction() {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            if (shouldSkip()) {
                return;
            }

            Profiler.ViewProfile current = currentSection;
            if (current == null) {
                return;
            }

            if (actionStack.size() <= 0) {
                return;
            }

            try {
                Profiler.ActionRecord r = actionStack.pop();
                if (r == null) {
                    return;
                }
                r.stop();

                Profiler.MethodStat mS = current.details.get(r.name);
                if (mS != null) {
                    mS.addAction(r);

                    if (actionStack.size() > 0) {
                        totalCost += r.cost;
                    }
                }
            } catch (Exception e) {
                ZalnedexLog.error("Container", TAG, "endAction Exception", e);
            }
        }
    }

    /**
     * Stores name and value on the open section as an extra. Dropped when no section is open.
     */
    public void putSectionInfo(@NonNull String name, Object value) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            Profiler.ViewProfile current = currentSection;
            if (current != null) {
                current.putExtra(name, value);
            }
        }
    }

    /**
     * Passes name and view to the open section's own beginAction, which is separate from
     * actionStack.
     */
    public void putSectionProxy(@NonNull String name, V8ObjectProxy value) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            Profiler.ViewProfile current = currentSection;
            if (current != null) {
                current.beginAction(name, value);
            }
        }
    }

    /**
     * Attaches name and value through the open section's putActionParam. Dropped when no section
     * is open.
     */
    public void putSectionData(@NonNull String name, Object value) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            Profiler.ViewProfile current = currentSection;
            if (current != null) {
                current.putActionParam(name, value);
            }
        }
    }

    /**
     * Adds a param to the innermost open action, the one endAction will pop next. Exceptions are
     * swallowed.
     */
    public void putActionValue(@NonNull String name, Object value) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }

            if (shouldSkip()) {
                return;
            }
            if (actionStack.empty()) {
                return;
            }
            try {
                Profiler.ActionRecord r = actionStack.peek();
                if (r != null) {
                    r.putParam(name, value);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Overrides the viewId derived in beginSection. This changes getComponentActionList matching,
     * which parses viewId as an integer unless it is "*".
     */
    public void setSectionKey(String viewId) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            Profiler.ViewProfile current = currentSection;
            if (current != null) {
                current.viewId = viewId;
            }
        }
    }

    /**
     * Sets the compile-script cost on the open section; analyzeSection reports it under jsCost.
     */
    public void recordCost(V8 node, float costTs) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            Profiler.ViewProfile current = currentSection;
            if (current != null) {
                current.setCompileScriptCost(costTs);
            }
        }
    }

    /**
     * Passes costTs to the open section's addCommunicationCost.
     */
    public void recordDuration(V8 node, float costTs) {
        if (BuildConfig2.ENABLE_ZALNEDEX_PROFILE) {
            if (!AppEnvironment.get().isProfileTraceEnabled()) {
                return;
            }
            Profiler.ViewProfile current = currentSection;
            if (current != null) {
                current.addCommunicationCost(costTs);
            }
        }
    }

    /**
     * True only on a thread other than the main thread while a doInBackground section is flagged.
     * Main-thread calls are never skipped.
     */
    public final boolean shouldSkip(){
        return inBackground && !MainThreadHandler.isMainThread();
    }

}

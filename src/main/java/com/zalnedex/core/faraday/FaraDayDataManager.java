/*
 * Gathers records of bridge traffic for containers and their views (view creation, set-data,
 * layout size, JS and native calls, bridge-center, network and user actions) and passes each one
 * to a FaradayReporter as a Gson JSON string with a type tag. A caller gets an index from
 * recordBegin, which parks an empty message in map, then calls the matching record method with
 * that index. That method posts a task to one report HandlerThread, which fills the message,
 * reports it and drops it from map. Containers count only between recordContainerCreate and
 * recordContainerDestroy; the destroy report carries per-view config and message counts.
 */
package com.zalnedex.core.faraday;

import report.BridgeEvent;
import report.FaradayReporter;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge8.BaseBridgeMessage;
import app.bridge8.BridgeCenterMessage;
import app.bridge8.BridgeMessage;
import app.bridge8.BridgeMessageFactory;
import app.bridge8.CreateViewMessage;
import app.bridge8.DestroyContainerMessage;
import app.bridge8.InvokeJsFunctionMessage;
import app.bridge8.InvokeNativeFunctionMessage;
import app.bridge8.NetworkMessage;
import app.bridge8.SetDataMessage;
import app.bridge8.UserActionMessage;
import app.bridge8.ViewSizeMessage;
import config.BuildConfig;
import device.DeviceInfo;
import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.google.gson.JsonObject;
import zalnedex.log.ZalnedexLog;
import valtevex.AppEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One process-wide instance, reached through getInstance, holds all recording state. Most methods
 * first ask PatchProxy and, when it yields a value other than the PatchProxyResult class, return
 * that value instead of running their own body; the void forms return when it answers true.
 */
@Keep
public class FaraDayDataManager {

    public static final String TAG = "FaraDayDataManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile FaraDayDataManager sInstance;

    /**
     * Type tags passed as the first argument of FaradayReporter.report, one per kind of message,
     * so the receiver can tell which message class the JSON string that follows was serialized
     * from.
     */
    public static final String FARADAY_UI_ACTION = "faraday_ui_action";
    public static final String FARADAY_CREATE_VIEW = "faraday_create_view";
    public static final String FARADAY_SET_DATA = "faraday_set_data";
    public static final String FARADAY_VIEW_SIZE = "faraday_view_size";
    public static final String FARADAY_INVOKE_JS_FUNCTION = "faraday_invoke_js_function";
    public static final String FARADAY_INVOKE_NATIVE_FUNCTION = "faraday_invoke_native_function";
    public static final String FARADAY_BASE_BRIDGE = "faraday_base_bridge";
    public static final String FARADAY_BRIDGE_CENTER = "faraday_bridge_center";
    public static final String FARADAY_NETWORK = "faraday_network";
    public static final String FARADAY_CONTAINER_DESTROY = "faraday_container_destroy";

    /**
     * Created only when BuildConfig.useFaraday is true; the posted record tasks use it to turn
     * message objects into report strings and to turn the org.json config into a Gson tree.
     */
    public Gson mGson;

    public final Map<String, Map<String, JSONObject>> mConfigMap; // containerId - viewSessionId - JSONObj

    /** 容器上都有多少消息，上报给FaraDay */
    public final Map<String, Integer> mContainerReport;
    /**
     * Message count per view session id, incremented by addReportCnt and read then removed by
     * recordContainerDestroy. It is a plain HashMap because the posted record tasks, which all run
     * on the single report thread, are the only code shown that touches it.
     */
    public final Map<String, Integer> mViewReport;

    /**
     * The report thread and its handler exist only while recording is on; record methods read
     * mHandler into a local and return when it is null, so turning recording off simply stops new
     * tasks from being posted.
     */
    public HandlerThread mHandlerThread;
    public Handler mHandler;
    /**
     * Written by the constructor, setProvider and setRecord; each record method requires it to be
     * true together with a non-null mHandler before posting anything.
     */
    public boolean mIsRecordEnable;

    /**
     * Bundle whose render and set-data costs are being collected; addCreateViewCost and
     * addSetDataCost ignore any other bundle id.
     */
    public String mStartPerformanceBundleId;
    /**
     * Each pair holds a begin time as first and an end time as second, in the order they were
     * added since the last startPerformanceRecord.
     */
    public final List<Pair<Long, Long>> mCreateViewList;
    public final List<Pair<Long, Long>> mSetDataList;


    /**
     * While set, isHookEnable can answer true and setProvider turns recording off.
     */
    public BridgeMessageFactory provider;

    /**
     * Read into a local inside every posted task, so a setReporter(null) racing with the task
     * cannot fail between the null check and the report call; when null the message is built and
     * logged but not sent.
     */
    @Nullable
    public FaradayReporter faradayReporter;

    /**
     * Messages created by recordBegin, keyed by their index, waiting for the matching record call.
     * Synchronized because recordBegin puts entries on the caller's thread while the posted tasks
     * get and remove them on the report thread.
     */
    public Map<Long, BridgeMessage> map = Collections.synchronizedMap(new HashMap<>());

    public static FaraDayDataManager getInstance() {
        Object result = PatchProxy.apply(null, null, FaraDayDataManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (FaraDayDataManager) result;
        }
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // each making an instance.
        if (sInstance == null) {
            synchronized (FaraDayDataManager.class) {
                if (sInstance == null) {
                    sInstance = new FaraDayDataManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * mContainerReport is synchronized because recordContainerCreate writes it on the caller's
     * thread while posted tasks read, increment and remove entries on the report thread.
     */
    public FaraDayDataManager() {
        mConfigMap = new HashMap<>();
        mContainerReport = Collections.synchronizedMap(new HashMap<>());
        mViewReport = new HashMap<>();
        mStartPerformanceBundleId = "";
        mCreateViewList = new ArrayList<>();
        mSetDataList = new ArrayList<>();

        if (BuildConfig.useFaraday) {
            mGson = new Gson();
            mIsRecordEnable = AppEnvironment.getInstance().isFaraDayRecordEnable();
            ZalnedexLog.info("Container", TAG, "FaraDayDataManager: " + mIsRecordEnable + ", 0.9.136.1-beta-remove_crash_monitor-8842434fc");

            // The report thread is started only when recording is on at construction; otherwise it
            // is created later by setRecord(true).
            if (mIsRecordEnable) {
                mHandlerThread = new HandlerThread("tk-faraday-report-thread");
                mHandlerThread.start();
                mHandler = new Handler(mHandlerThread.getLooper());
            }
        }


    }

    /**
     * Starts a new cost run: both cost lists are emptied, so getCreateViewCost and getSetDataCost
     * afterwards return only entries for this bundle.
     */
    public void startPerformanceRecord(String bundleId) {
        if (PatchProxy.applyVoidOneRefs(bundleId, this, FaraDayDataManager.class, "20")) {
            return;
        }
        mStartPerformanceBundleId = bundleId;
        mCreateViewList.clear();
        mSetDataList.clear();
    }

    /**
     * Appends only when bundleId equals the bundle passed to the last startPerformanceRecord. For
     * example, after startPerformanceRecord("a"), addCreateViewCost("a", 100, 180) adds (100,
     * 180), while a call with "b" or a null id is dropped because equals returns false.
     */
    public void addCreateViewCost(String bundleId, long beginRenderTime, long endRenderTime) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoidThreeRefs(bundleId, beginRenderTime, endRenderTime, this, FaraDayDataManager.class, "21")) {
            return;
        }
        if (mStartPerformanceBundleId.equals(bundleId)) {
            mCreateViewList.add(new Pair(beginRenderTime, endRenderTime));
        }
    }

    public void addSetDataCost(String bundleId, long beginSetDataTime, long endSetDataTime) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoidThreeRefs(bundleId, beginSetDataTime, endSetDataTime, this, FaraDayDataManager.class, "23")) {
            return;
        }
        if (mStartPerformanceBundleId.equals(bundleId)) {
            mSetDataList.add(new Pair(beginSetDataTime, endSetDataTime));
        }
    }

    /**
     * Builds a fresh JSONArray from mCreateViewList; with entries (100, 180) and (200, 260) it
     * returns
     * [{"beginRenderTime":100,"endRenderTime":180},{"beginRenderTime":200,"endRenderTime":260}].
     * An empty list gives an empty array.
     */
    public JSONArray getCreateViewCost() {
        Object result = PatchProxy.apply(null, this, FaraDayDataManager.class, "22");
        if (result != PatchProxyResult.class) {
            return (JSONArray) result;
        }
        JSONArray jsonArray = new JSONArray();
        // Any Throwable stops the loop, and the entries already put are still returned, so the
        // caller may get a shorter array rather than an exception.
        try {
            for (int i = 0; i < mCreateViewList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("beginRenderTime", mCreateViewList.get(i).first);
                jsonObject.put("endRenderTime", mCreateViewList.get(i).second);
                jsonArray.put(jsonObject);
            }
        } catch (Throwable ignored) {

        }
        return jsonArray;
    }

    /**
     * Same shape as getCreateViewCost but over mSetDataList, with beginSetDataTime and
     * endSetDataTime as keys.
     */
    public JSONArray getSetDataCost() {
        Object result = PatchProxy.apply(null, this, FaraDayDataManager.class, "24");
        if (result != PatchProxyResult.class) {
            return (JSONArray) result;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mSetDataList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("beginSetDataTime", mSetDataList.get(i).first);
                jsonObject.put("endSetDataTime", mSetDataList.get(i).second);
                jsonArray.put(jsonObject);
            }
        } catch (Throwable ignored) {

        }
        return jsonArray;
    }

    @Nullable
    public BridgeMessageFactory getProvider() {
        return provider;
    }

    /**
     * Has no effect when BuildConfig.useFaraday is false, so provider then stays null and
     * isHookEnable stays false.
     */
    public void setProvider(@Nullable BridgeMessageFactory provider) {
        if (PatchProxy.applyVoidOneRefs(provider, this, FaraDayDataManager.class, "4")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        this.provider = provider;
        // A non-null provider turns recording off and a null one restores the environment's
        // setting. Only the flag changes: the report thread is neither started nor stopped here,
        // so recording resumes only if mHandler already exists or setRecord(true) creates it.
        if (provider != null) {
            mIsRecordEnable = false;
        } else {
            mIsRecordEnable = AppEnvironment.getInstance().isFaraDayRecordEnable();
        }
        ZalnedexLog.info("Container", TAG, "setProvider: " + mContainerReport.size() + ", " + mContainerReport.keySet());
    }

    public boolean isHookEnable(@NonNull String namespace) {
        Object result = PatchProxy.applyOneRefs(namespace, this, FaraDayDataManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True only with BuildConfig.useFaraday on, a provider set and a namespace other than
        // "TKEcho"; a null namespace would throw on equals, which the NonNull annotation rules
        // out.
        return BuildConfig.useFaraday && provider != null && !namespace.equals("TKEcho");
    }

    /**
     * Unlike most methods this does not check BuildConfig.useFaraday, so it can start the report
     * thread even when mGson was never created.
     */
    public void setRecord(boolean isRecordEnable) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoidOneRefs(isRecordEnable, this, FaraDayDataManager.class, "3")) {
            return;
        }
        ZalnedexLog.info("Container", TAG, "setRecord: " + mIsRecordEnable + " -> " + isRecordEnable);
        mIsRecordEnable = isRecordEnable;

        // The thread and handler are each created only if missing, so calling setRecord(true)
        // twice keeps the running thread and its queued tasks.
        if (mIsRecordEnable) {
            if (mHandlerThread == null) {

                mHandlerThread = new HandlerThread("tk-faraday-report-thread");
                mHandlerThread.start();

            }

            if (mHandler == null) {
                mHandler = new Handler(mHandlerThread.getLooper());
            }
        } else {
            // quitSafely lets tasks already due in the queue run before the looper stops, while
            // mHandler is nulled so no further tasks are posted; the order matters because a
            // record method reads mHandler into a local first.
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }

            mHandler = null;
        }
    }

    public boolean isRecordEnable() {
        return mIsRecordEnable;
    }

    /**
     * Takes effect for tasks that run after this call, since each task reads faradayReporter when
     * it runs, not when it is posted.
     */
    public void setReporter(@Nullable FaradayReporter reporter) {
        this.faradayReporter = reporter;
    }

    /**
     * A container counts as destroyed whenever it is absent from mContainerReport: before
     * recordContainerCreate registers it and after recordContainerDestroy removes it. With
     * BuildConfig.useFaraday off it is never considered destroyed.
     */
    public final boolean isContainerDestroyed(String containerId) {
        Object result = PatchProxy.applyOneRefs(containerId, this, FaraDayDataManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig.useFaraday) {
            return false;
        }
        return mContainerReport.containsKey(containerId) ? false : true;
    }

    /**
     * Adds one message to the count of a view session when viewKey is non-empty, otherwise to the
     * count of the container. For example, two calls with viewKey "v1" leave mViewReport at {"v1":
     * 2}; a call with a null or empty viewKey turns container "c1" from 0 to 1. The body returns 0
     * on every path.
     */
    public final int addReportCnt(@NonNull String containerId, @Nullable String viewKey) {
        Object result = PatchProxy.applyTwoRefs(containerId, viewKey, this, FaraDayDataManager.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (!BuildConfig.useFaraday) {
            return 0;
        }
        if (!TextUtils.isEmpty(viewKey)) {
            if (!mViewReport.containsKey(viewKey)) {
                mViewReport.put(viewKey, 1);
            } else {
                int cnt = mViewReport.get(viewKey);
                mViewReport.put(viewKey, ++cnt);
            }
        } else {
            // The container path unboxes the stored count, so the container must already be in
            // mContainerReport; every posted caller checks isContainerDestroyed just before
            // calling this.
            int cnt = mContainerReport.get(containerId);
            mContainerReport.put(containerId, ++cnt);
        }
        return 0;
    }

    /**
     * Returns the live config object for one view session inside a container, creating the
     * container map and the empty JSONObject on first use. Since the same object is handed back
     * each time, what callers put into it stays there until recordContainerDestroy collects it;
     * with BuildConfig.useFaraday off the result is null.
     */
    public final JSONObject getConfig(@NonNull String containerId, @NonNull String viewSessionId) {
        Object result = PatchProxy.applyTwoRefs(containerId, viewSessionId, this, FaraDayDataManager.class, "19");
        if (result != PatchProxyResult.class) {
            return (JSONObject) result;
        }
        if (!BuildConfig.useFaraday) {
            return null;
        }
        Map<String, JSONObject> container = mConfigMap.get(containerId);
        if (container == null) {
            container = new HashMap<>();
            mConfigMap.put(containerId, container);
        }
        JSONObject view = container.get(viewSessionId);
        if (view == null) {
            view = new JSONObject();
            container.put(viewSessionId, view);
        }
        return view;
    }

    /**
     * Stores one key and value in the view session's config via getConfig; a later call with the
     * same key replaces the earlier value, and any failure from put is logged instead of thrown.
     */
    public void addConfigInfo(@NonNull String containerId, @NonNull String viewSessionId, String k, Object v) {
        if (PatchProxy.applyVoidFourRefs(containerId, viewSessionId, k, v, this, FaraDayDataManager.class, "25")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        try {
            JSONObject jsonObject = getConfig(containerId, viewSessionId);
            jsonObject.put(k, v);
        } catch (Throwable throwable) {
            ZalnedexLog.error("Container", TAG, "addConfigInfo exception", throwable);
        }

    }

    /**
     * optBoolean gives false when "onScreen" was never stored, so a view session is treated as off
     * screen until recordSetData has once seen it attached.
     */
    public final boolean configIsOnScreen(@NonNull String containerId, @NonNull String viewSessionId) {
        Object result = PatchProxy.applyTwoRefs(containerId, viewSessionId, this, FaraDayDataManager.class, "26");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig.useFaraday) {
            return false;
        }
        JSONObject onScreen = getConfig(containerId, viewSessionId);
        return onScreen.optBoolean("onScreen");
    }

    /**
     * Returns false when useFaraday is off, when the walk throws (a null content included, since
     * getParent is then called on null) or when the topmost parent's toString lacks the
     * ViewRootImpl text.
     */
    public final boolean isOnScreen(ViewGroup content) {
        Object result = PatchProxy.applyOneRefs(content, this, FaraDayDataManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!BuildConfig.useFaraday) {
            return false;
        }
        ViewParent viewParent = content;
        try {
            // Walk up to the root; an attached view ends at ViewRootImpl
            while (viewParent.getParent() != null) {
                viewParent = viewParent.getParent();
            }
            if (viewParent.toString().contains("ViewRootImpl"))
                return true;
        } catch (Throwable throwable) {
            ZalnedexLog.error("Container", TAG, "isOnScreen exception", throwable);
        }
        return false;
    }

    /**
     * Writes layout params and measured sizes of content, then of its parent, into jsonObject.
     * Layout params may hold the platform's negative MATCH_PARENT or WRAP_CONTENT values, so a
     * full-width view can show layout_width -1 next to width 1080.
     */
    public final void collectViewInfo(@NonNull ViewGroup content, @NonNull JSONObject jsonObject) {
        if (PatchProxy.applyVoidTwoRefs(content, jsonObject, this, FaraDayDataManager.class, "9")) {
            return;
        }
        try {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params != null) {
                jsonObject.put("layout_width", params.width);
                jsonObject.put("layout_height", params.height);
                jsonObject.put("width", content.getWidth());
                jsonObject.put("height", content.getHeight());
            }

            // A detached view has no parent, so only its own four keys are written.
            if (content.getParent() == null) {
                return;
            }
            // The parent is cast to ViewGroup; when the parent is not one, the cast throws into
            // the catch below and jsonObject keeps only the keys already written for content.
            ViewGroup parent = (ViewGroup) content.getParent();
            params = parent.getLayoutParams();
            if (params != null) {
                jsonObject.put("parent_layout_width", params.width);
                jsonObject.put("parent_layout_height", params.height);
                jsonObject.put("parent_width", parent.getWidth());
                jsonObject.put("parent_height", parent.getHeight());
            }
        } catch (Throwable throwable) {
            ZalnedexLog.error("Container", TAG, "collectViewInfo exception", throwable);
        }
    }

    /**
     * Fills the UserActionMessage parked under index with the action's tags, view and type, and
     * reports it on the report thread. Nothing is posted when recording is off or mHandler is
     * null, and the task does nothing when the container is not registered.
     */
    public void recordTKUIAction(long index, BridgeEvent bridgeEvent, String containerId, String viewSessionId, List tagList, String viewTag, String actionType) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, containerId, viewSessionId, tagList, viewTag, actionType}, this, FaraDayDataManager.class, "27")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        // The handler is read into a local once, so a setRecord(false) on another thread that
        // nulls mHandler cannot turn the post into a null dereference.
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }
        // Tasks run one after another on the report thread in posting order, which keeps the plain
        // HashMaps consistent and lets a container's records be counted before a later posted
        // destroy reads the totals.
        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, null);
                // The cast and the field writes assume recordBegin(DataType.UserAction) produced
                // this index; any other index yields a cast failure or a null message, which the
                // catch below logs.
                UserActionMessage userActionMessage = (UserActionMessage) map.get(index);
                if (bridgeEvent != null) {
                    userActionMessage.bundleId = bridgeEvent.bundleId;
                    userActionMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }
                userActionMessage.tagList = tagList;
                userActionMessage.containerSessionId = containerId;
                userActionMessage.viewTag = viewTag;
                userActionMessage.viewSessionId = viewSessionId;
                userActionMessage.actionType = actionType;
                String report = mGson.toJson(userActionMessage);
                ZalnedexLog.debug("Container", TAG, "recordTK UI Action: " + report);
                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_UI_ACTION, report);
                }
                map.remove(index);
            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordTKUIAction exception", throwable);
            }

        });
    }

    /**
     * Reports a SetDataMessage and, until a view session has been seen on screen, also records in
     * its config whether content is attached and what size it has.
     */
    public void recordSetData(long index, BridgeEvent bridgeEvent, String viewKey, String containerId, String viewSessionId, Object[] args, ViewGroup content) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, viewKey, containerId, viewSessionId, args, content}, this, FaraDayDataManager.class, "10")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, viewSessionId);
                SetDataMessage setDataMessage = (SetDataMessage) map.get(index);
                // Once "onScreen" true is stored this block is skipped for the session; while the
                // view stays detached it runs again on each call and replaces the earlier
                // "setData" entry.
                if (!configIsOnScreen(containerId, viewSessionId)) {
                    boolean isOnScreen = isOnScreen(content);
                    addConfigInfo(containerId, viewSessionId, "onScreen", isOnScreen);
                    // setDataJson is stored in the config before collectViewInfo fills it; this
                    // works because the config keeps the same object, so the size keys added
                    // afterwards still appear in the destroy report.
                    JSONObject setDataJson = new JSONObject();
                    setDataJson.put("onScreen", isOnScreen);
                    addConfigInfo(containerId, viewSessionId, "setData", setDataJson);
                    collectViewInfo(content, setDataJson);
                }

                if (bridgeEvent != null) {
                    setDataMessage.bundleId = bridgeEvent.bundleId;
                    setDataMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }
                setDataMessage.containerSessionId = containerId;
                setDataMessage.viewKey = viewKey;
                setDataMessage.viewSessionId = viewSessionId;
                setDataMessage.params = args;

                String report = mGson.toJson(setDataMessage);
                ZalnedexLog.debug("Container", TAG, "recordSetData: " + report);
                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_SET_DATA, report);
                }
                map.remove(index);

            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordSetData exception", throwable);
            }

        });
    }

    /**
     * Reports a ViewSizeMessage with the view's edges and adds one layout snapshot of content to
     * the view session's config for each call.
     */
    public void recordViewSize(long index, BridgeEvent bridgeEvent, String viewKey, String containerId, String viewSessionId, int left, int top, int right, int bottom
            , ViewGroup content) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, viewKey, containerId, viewSessionId, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), content}, this, FaraDayDataManager.class, "11")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, viewSessionId);
                ViewSizeMessage viewSizeMessage = (ViewSizeMessage) map.get(index);
                JSONObject layoutJson = new JSONObject();
                // The key includes the message index, so each layout change gets its own entry;
                // index 42 is stored as "onLayoutChange42". As in recordSetData, the empty object
                // is stored first and filled by collectViewInfo afterwards.
                addConfigInfo(containerId, viewSessionId, "onLayoutChange" + viewSizeMessage.index, layoutJson);
                collectViewInfo(content, layoutJson);

                if (bridgeEvent != null) {
                    viewSizeMessage.bundleId = bridgeEvent.bundleId;
                    viewSizeMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }
                viewSizeMessage.containerSessionId = containerId;
                viewSizeMessage.viewKey = viewKey;
                viewSizeMessage.viewSessionId = viewSessionId;
                viewSizeMessage.left = left;
                viewSizeMessage.top = top;
                viewSizeMessage.right = right;
                viewSizeMessage.bottom = bottom;
                String report = mGson.toJson(viewSizeMessage);
                ZalnedexLog.debug("Container", TAG, "recordViewSize: " + report);
                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_VIEW_SIZE, report);
                }
                map.remove(index);

            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordViewSize exception", throwable);
            }


        });
    }

    /**
     * Creates an empty message of the requested kind, parks it in map under the message's own
     * index and returns that index for the matching record call. Returns -1 when
     * BuildConfig.useFaraday is off or the type is not one of the nine cases.
     */
    public long recordBegin(DataType type) {
        Object result = PatchProxy.applyOneRefs(type, this, FaraDayDataManager.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        if (!BuildConfig.useFaraday) {
            return -1;
        }
        switch (type) {
            case CreateView:
                CreateViewMessage createViewMessage = new CreateViewMessage();
                map.put(createViewMessage.index, createViewMessage);
                return createViewMessage.index;
            case SetData:
                SetDataMessage setDataMessage = new SetDataMessage();
                map.put(setDataMessage.index, setDataMessage);
                return setDataMessage.index;
            case ViewSize:
                ViewSizeMessage viewSizeMessage = new ViewSizeMessage();
                map.put(viewSizeMessage.index, viewSizeMessage);
                return viewSizeMessage.index;
            case InvokeJSFunction:
                InvokeJsFunctionMessage invokeJsFunctionMessage = new InvokeJsFunctionMessage();
                map.put(invokeJsFunctionMessage.index, invokeJsFunctionMessage);
                return invokeJsFunctionMessage.index;
            case InvokeNativeFunction:
                InvokeNativeFunctionMessage invokeNativeFunctionMessage = new InvokeNativeFunctionMessage();
                map.put(invokeNativeFunctionMessage.index, invokeNativeFunctionMessage);
                return invokeNativeFunctionMessage.index;
            case TKBaseBridge:
                BaseBridgeMessage baseBridgeMessage = new BaseBridgeMessage();
                map.put(baseBridgeMessage.index, baseBridgeMessage);
                return baseBridgeMessage.index;
            case BridgeCenter:
                BridgeCenterMessage bridgeCenterMessage = new BridgeCenterMessage();
                map.put(bridgeCenterMessage.index, bridgeCenterMessage);
                return bridgeCenterMessage.index;
            case TKNetWork:
                NetworkMessage networkMessage = new NetworkMessage();
                map.put(networkMessage.index, networkMessage);
                return networkMessage.index;
            case UserAction:
                UserActionMessage userActionMessage = new UserActionMessage();
                map.put(userActionMessage.index, userActionMessage);
                return userActionMessage.index;
            default:
                break;
        }
        return -1;
    }

    /**
     * Registers the container with a count of zero; until this runs, every record task for the
     * container returns early because isContainerDestroyed is true.
     */
    public void recordContainerCreate(BridgeEvent bridgeEvent, String containerId) {
        if (PatchProxy.applyVoidTwoRefs(bridgeEvent, containerId, this, FaraDayDataManager.class, "5")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        mContainerReport.put(containerId, 0); // 该容器上有几个消息需要上报
    }

    /**
     * Reports one DestroyContainerMessage for the container, carrying for each of its view
     * sessions the stored config, device details and message count, then forgets all state kept
     * for that container.
     */
    public void recordContainerDestroy(BridgeEvent bridgeEvent, int minBundleVersionCode, String containerId) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoidThreeRefs(bridgeEvent, Integer.valueOf(minBundleVersionCode), containerId, this, FaraDayDataManager.class, "28")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        // Unlike the other record methods, a skipped destroy is logged as an error naming the
        // bundle id, or the container id when bridgeEvent is null.
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            ZalnedexLog.error("Container", TAG, "recordContainerDestroy: mIsRecordEnable false, " + (bridgeEvent != null ? bridgeEvent.bundleId : containerId), null);
            return;
        }

        handler.post(() -> {
            try {
                // A second destroy for the same container finds it already removed and returns, so
                // only one destroy report is sent.
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                DestroyContainerMessage dataMessage = new DestroyContainerMessage();
                if (bridgeEvent != null) {
                    dataMessage.bundleId = bridgeEvent.bundleId;
                    dataMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }
                dataMessage.containerSessionId = containerId;
                JSONObject allConfig = new JSONObject();
                int containerReportCnt = mContainerReport.get(containerId);
                containerReportCnt++; // 有DestroyData，将该容器的消息总数+1

                // Removing the container here, before the configs are read, makes every task that
                // runs later for this container see it as destroyed and return without touching
                // the counts.
                mContainerReport.remove(containerId);
                Map<String, JSONObject> container = mConfigMap.remove(containerId);
                if (container != null && !container.isEmpty()) {
                    for (String viewKey : container.keySet()) {
                        JSONObject config = container.get(viewKey);
                        config.put("appVersion", DeviceInfo.getInstance().getAppVersion());
                        config.put("screenWidth", DeviceInfo.getInstance().getScreenWidth());
                        config.put("screenHeight", DeviceInfo.getInstance().getScreenHeight());
                        config.put("density", DeviceInfo.getInstance().getDensity());
                        // minBundleVersionCode is written only when positive, so 0 or a negative
                        // value leaves the key out of the config.
                        if (minBundleVersionCode > 0) {
                            config.put("minBundleVersionCode", minBundleVersionCode);
                        }
                        config.put("bundleVersionCode", dataMessage.bundleVersionCode);

                        // The loop variable is a view session id, the same key addReportCnt used
                        // in mViewReport. Each view's reportCnt is its own count plus the
                        // container's count plus one; with a container count of 3 and a view count
                        // of 5 it is 3 + 1 + 5 = 9.
                        int cnt = mViewReport.get(viewKey);
                        mViewReport.remove(viewKey);
                        cnt += containerReportCnt;
                        config.put("reportCnt", cnt);

                        allConfig.put(viewKey, config);
                    }
                }
                // The config goes through a string to turn the org.json object into the JsonObject
                // that Gson serializes with the message.
                dataMessage.config = mGson.fromJson(allConfig.toString(), JsonObject.class);

                String report = mGson.toJson(dataMessage);
                ZalnedexLog.info("Container", TAG, "recordContainerDestroy: " + report);

                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_CONTAINER_DESTROY, report);
                }

            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordContainerDestroy exception", throwable);
            }
        });
    }

    /**
     * Reports a CreateViewMessage with the creation arguments, and stores the view key in the view
     * session's config so the destroy report can name the view.
     */
    public void recordCreateView(long index, BridgeEvent bridgeEvent, String viewKey, String containerId, String viewSessionId, Object[] args) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, viewKey, containerId, viewSessionId, args}, this, FaraDayDataManager.class, "14")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, viewSessionId);
                addConfigInfo(containerId, viewSessionId, "viewKey", viewKey);

                CreateViewMessage createViewMessage = (CreateViewMessage) map.get(index);

                if (bridgeEvent != null) {
                    createViewMessage.bundleId = bridgeEvent.bundleId;
                    createViewMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }
                createViewMessage.containerSessionId = containerId;
                createViewMessage.viewKey = viewKey;
                createViewMessage.viewSessionId = viewSessionId;
                createViewMessage.params = args;
                String report = mGson.toJson(createViewMessage);
                ZalnedexLog.debug("Container", TAG, "recordCreateView: " + report);

                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_CREATE_VIEW, report);
                }
                map.remove(index);

            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordCreateView exception", throwable);
            }
        });
    }

    /**
     * Reports an InvokeNativeFunctionMessage: nameSpace goes into functionName, data into
     * jsonDataStr, objects into callbackArgs, result into returnValue and isSyncJsBridge into
     * isCallBackCalled. The count goes to the view session given by viewSessionId, or to the
     * container when it is empty.
     */
    public void recordInvokeNativeFunction(long index, BridgeEvent bridgeEvent, String containerId, String nameSpace, String data, Object[] objects, Object result, boolean isSyncJsBridge, String viewKey, String viewSessionId) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, containerId, nameSpace, data, objects, result, Boolean.valueOf(isSyncJsBridge), viewKey, viewSessionId}, this, FaraDayDataManager.class, "13")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, viewSessionId);
                InvokeNativeFunctionMessage invokeNativeFunctionMessage = (InvokeNativeFunctionMessage) map.get(index);

                if (bridgeEvent != null) {
                    invokeNativeFunctionMessage.bundleId = bridgeEvent.bundleId;
                    invokeNativeFunctionMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }
                invokeNativeFunctionMessage.containerSessionId = containerId;
                invokeNativeFunctionMessage.viewKey = viewKey;
                invokeNativeFunctionMessage.viewSessionId = viewSessionId;
                invokeNativeFunctionMessage.functionName = nameSpace;
                invokeNativeFunctionMessage.jsonDataStr = data;
                invokeNativeFunctionMessage.callbackArgs = objects;
                invokeNativeFunctionMessage.returnValue = result;
                invokeNativeFunctionMessage.isCallBackCalled = isSyncJsBridge;
                String report = mGson.toJson(invokeNativeFunctionMessage);
                ZalnedexLog.debug("Container", TAG, "recordInvokeNativeFunction: " + report);

                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_INVOKE_NATIVE_FUNCTION, report);
                }
                map.remove(index);
            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordInvokeNativeFunction exception", throwable);
            }

        });
    }


    /**
     * Reports an InvokeJsFunctionMessage with the function name, its parameter and the callback's
     * arguments and return value; callBackCalled is stored as isHaveCallBack. content is not read
     * by the posted task.
     */
    public void recordInvokeJSFunctionData(long index, BridgeEvent bridgeEvent, String viewKey, String containerId, String viewSessionId, String functionName, String param, Object callbackReturnValue, Object[] callbackParams, boolean callBackCalled, ViewGroup content) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, viewKey, containerId, viewSessionId, functionName, param, callbackReturnValue, callbackParams, Boolean.valueOf(callBackCalled), content}, this, FaraDayDataManager.class, "18")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, viewSessionId);
                InvokeJsFunctionMessage invokeJsFunctionMessage = (InvokeJsFunctionMessage) map.get(index);

                if (bridgeEvent != null) {
                    invokeJsFunctionMessage.bundleId = bridgeEvent.bundleId;
                    invokeJsFunctionMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }

                invokeJsFunctionMessage.containerSessionId = containerId;
                invokeJsFunctionMessage.viewKey = viewKey;
                invokeJsFunctionMessage.viewSessionId = viewSessionId;
                invokeJsFunctionMessage.functionName = functionName;
                invokeJsFunctionMessage.callbackReturnValue = callbackReturnValue;
                invokeJsFunctionMessage.param = param;
                invokeJsFunctionMessage.callbackParams = callbackParams;
                invokeJsFunctionMessage.isHaveCallBack = callBackCalled;
                String report = mGson.toJson(invokeJsFunctionMessage);
                ZalnedexLog.debug("Container", TAG, "recordInvokeJSFunction: " + report);
                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_INVOKE_JS_FUNCTION, report);
                }

                map.remove(index);
            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordInvokeJSFunction exception", throwable);
            }
        });
    }

    /**
     * Reports a BaseBridgeMessage. This method has no container id argument: nameSpace is used as
     * the container key for the destroyed check, for the count and for containerSessionId, and
     * param is stored as moduleName.
     */
    public void recordTKBaseBridge(long index, BridgeEvent bridgeEvent, String nameSpace, String functionName, String param, String data, Object[] objects, Object result, boolean isCallBack) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, nameSpace, functionName, param, data, objects, result, Boolean.valueOf(isCallBack)}, this, FaraDayDataManager.class, "12")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(nameSpace)) {
                    return;
                }
                addReportCnt(nameSpace, null);
                BaseBridgeMessage bridgeMessage = (BaseBridgeMessage) map.get(index);

                if (bridgeEvent != null) {
                    bridgeMessage.bundleId = bridgeEvent.bundleId;
                    bridgeMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }

                bridgeMessage.containerSessionId = nameSpace;
                bridgeMessage.functionName = functionName;
                bridgeMessage.moduleName = param;
                bridgeMessage.jsonDataStr = data;
                bridgeMessage.callbackArgs = objects;
                bridgeMessage.returnValue = result;
                bridgeMessage.isCallBackCalled = isCallBack;
                String report = mGson.toJson(bridgeMessage);
                ZalnedexLog.debug("Container", TAG, "recordTKBaseBridge: " + report);

                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_BASE_BRIDGE, report);
                }

                map.remove(index);
            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordTKBaseBridge exception", throwable);
            }

        });
    }

    /**
     * Reports a BridgeCenterMessage, with nameSpace stored as functionName and data as
     * paramsString; the message is counted against the container only.
     */
    public void recordBridgeCenterData(long index, BridgeEvent bridgeEvent, String containerId, String nameSpace, String data, String result, boolean isCallBakCalled) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, containerId, nameSpace, data, result, Boolean.valueOf(isCallBakCalled)}, this, FaraDayDataManager.class, "15")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, null);
                BridgeCenterMessage bridgeCenterMessage = (BridgeCenterMessage) map.get(index);

                if (bridgeEvent != null) {
                    bridgeCenterMessage.bundleId = bridgeEvent.bundleId;
                    bridgeCenterMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }

                bridgeCenterMessage.containerSessionId = containerId;
                bridgeCenterMessage.functionName = nameSpace;
                bridgeCenterMessage.paramsString = data;
                bridgeCenterMessage.returnValue = result;
                bridgeCenterMessage.isCallBackCalled = isCallBakCalled;
                String report = mGson.toJson(bridgeCenterMessage);
                ZalnedexLog.debug("Container", TAG, "recordBridgeCenter: " + report);

                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_BRIDGE_CENTER, report);
                }

                map.remove(index);
            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordBridgeCenter exception", throwable);
            }
        });
    }

    /**
     * Reports a NetworkMessage for one request, with its response or error, counted against the
     * container only.
     */
    public void recordNetworkData(long index, BridgeEvent bridgeEvent, String containerId, String url, String method, String params, Map<String, String> header, String response, String error) {
        if (PatchProxy.isSupport(FaraDayDataManager.class) && PatchProxy.applyVoid(new Object[]{Long.valueOf(index), bridgeEvent, containerId, url, method, params, header, response, error}, this, FaraDayDataManager.class, "16")) {
            return;
        }
        if (!BuildConfig.useFaraday) {
            return;
        }
        Handler handler = mHandler;
        if (handler == null || !mIsRecordEnable) {
            return;
        }

        handler.post(() -> {
            try {
                if (isContainerDestroyed(containerId)) {
                    return;
                }
                addReportCnt(containerId, null);
                NetworkMessage networkMessage = (NetworkMessage) map.get(index);

                if (bridgeEvent != null) {
                    networkMessage.bundleId = bridgeEvent.bundleId;
                    networkMessage.bundleVersionCode = bridgeEvent.bundleVersionCode;
                }

                networkMessage.containerSessionId = containerId;
                networkMessage.url = url;
                networkMessage.method = method;
                networkMessage.params = params;
                // Headers are flattened into one string of key=value pairs, each followed by a
                // comma, in the map's iteration order; {"a": "1"} becomes "a=1,", and a null or
                // empty map gives "".
                StringBuilder head = new StringBuilder();
                if (header != null && !header.isEmpty()) {
                    for (String key : header.keySet()) {
                        head.append(key).append("=").append(header.get(key)).append(",");
                    }
                }

                networkMessage.headers = head.toString();
                networkMessage.callbackResponse = response;
                networkMessage.callbackErrorInfo = error;
                String report = mGson.toJson(networkMessage);
                ZalnedexLog.debug("Container", TAG, "recordNetwork: " + report);
                FaradayReporter reporter = faradayReporter;
                if (reporter != null) {
                    reporter.report(FARADAY_NETWORK, report);
                }

                map.remove(index);
            } catch (Throwable throwable) {
                ZalnedexLog.error("Container", TAG, "recordNetwork exception", throwable);
            }
        });
    }
}

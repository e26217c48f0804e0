/*
 * Tracks the timing of one container page load and reports it. Mark methods record timestamps such
 * as bundle ready, render, draw and page creation, and most keep only their first value until
 * reset(). reportPageLoad turns these timestamps and the bundle load info into a
 * KrnPageRenderParams, stores it and sends it to KdsReporter. reportFmp, also reached through
 * reportOnDestroy, later reuses those params or builds a fallback set. It combines them with FMP
 * event, timing and loading-track data into a PageLoadReport, which it saves to DataStore. When
 * the page-load monitor experiment is on, both report paths also build TraceThread/TraceStage
 * trees for the root view, and the FmpWatcher callback keeps a weak reference to that view for
 * getRootView.
 */
package com.kuaishou.krn.log.model;

import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import com.facebook.react.views.nsr.NsrPerfData;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.model.KrnBundleLoadInfo;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kuaishou.krn.nsr.NsrState;
import com.kuaishou.krn.widget.react.KrnReactRootView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fmp.FmpEvent;
import fmp.FmpTiming;

import reporting.DataStore;
import reporting.FmpTimingWrapper;
import reporting.KdsReporter;
import reporting.LcpSnapshot;

import app.upload.model.DurationHolder;
import pagemodel.FmpWatcher;
import app.upload.model.KrnErrorEvent;
import pagemodel.KrnPageRenderParams;

import app.krn.bundle.KrnPageStatus;

import app.krn.context.KrnContext;
import app.krn.context.KrnContextHolder;

import app.jsengine.prepare.V8ExecutorSelector;
import app.braveto.FeatureFlags;
import app.reflect.Reflect;
import app.trace.TraceStage;
import app.trace.TraceThread;
import app.upload.task.TaskItem;
import app.upload.task.TaskManager;
import statetrace.StateTraceBridge;
import debug.DebugSettings;
import logging.KrnLogger;

public class KrnPageLoadTracker {
    /**
     * Start-type codes returned by resolveStartType. The type checks elsewhere also use the bare
     * literal 3 as the fourth code, between TYPE_TWO and TYPE_FOUR.
     */
    public final static int TYPE_NONE = 0;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_FOUR = 4;
    public static final int TIMEOUT_MS = 1000;

    /**
     * Wall-clock start of the load, or -1 until set. Every duration getter subtracts this value,
     * so it must be set before any report is built.
     */
    public long startTime = -1;
    /**
     * Elapsed-realtime counterpart of startTime. markStart refreshes it from SystemClock; it is
     * not used in any duration calculation here.
     */
    public long realtimeStart;

    /**
     * Timestamp taken when the container page was entered. getContainerDuration measures from this
     * point up to startTime.
     */
    public long entryTime = -1;

    /**
     * First draw timestamp passed to markDrawTime, or -1. Only the first value is kept until
     * reset().
     */
    public long drawTime = -1;
    /**
     * Wall-clock time set by markCreate. getFirstPaintDuration uses the larger of this value and
     * drawTime.
     */
    public long pageCreateMillis;

    //bundle加载结束的时间
    public long bundleReadyTime = -1;

    //render的时间
    public long renderTime = -1;

    /**
     * Wall-clock time of the last reportPageLoad call, or -1 if it has not run yet.
     */
    public long reportTime = -1;
    /**
     * Length of the bundle request, fixed in the constructor from its end minus start times.
     */
    public long loadDuration = 0;
    /**
     * Params built by reportPageLoad. reportFmp reuses them when present; when this is null, it
     * builds a fallback set and marks bit 0 of its report code.
     */
    public KrnPageRenderParams pageParams = null;

    /**
     * Created at most once by initFmpWatcher. reportFmp reads its FMP range only when isReady()
     * returns true.
     */
    public FmpWatcher fmpWatcher = null;

    /**
     * Stage costs derived in reportPageLoad from KrnBundleLoadInfo end-minus-start pairs. They
     * stay -1 unless the KDS aggregation experiment is on, and reportFmp reuses whatever values
     * are present.
     */
    public long bundleStageCost = -1;
    public long jsInitCost = -1;
    public long nativeModuleCost = -1;
    public long bundleDuration = -1;
    public long bundleManageCost = -1;
    public long dataLoadCost = -1;
    public long secondRenderCost = -1;
    public long layoutCost = -1;
    public long jsRunCost = -1;
    public long nativeRequestCost = -1;
    public long nativeParseCost = -1;

    /**
     * NSR progress updated by onNsrPerfData. Its ordinal is written into the render params.
     */
    public NsrState nsrState = NsrState.NOT_NSR;
    /**
     * NSR times measured relative to startTime, or -1 when onNsrPerfData has not supplied them.
     */
    public long nsrFirstScreenTime = -1;
    public long nsrBindTime = -1;

    /**
     * Device and bundle memory, filled only when the cold-launch tag experiment is on.
     */
    public long deviceMemory = -1;
    public long bundleMemory = -1;

    /**
     * Extra entries and the cache hit count are passed unchanged into each PageLoadReport. The
     * list type permits adding entries while a report is being built from another thread.
     */
    public final CopyOnWriteArrayList<Object> extraInfos = new CopyOnWriteArrayList<>();
    public long cacheHits = 0;
    public Map<String, Map> notFullMatchInfo;

    /**
     * Starts true and is cleared only by an OnFmp report. It is volatile so that other threads can
     * see the change.
     */
    public volatile boolean fmpPending = true;

    /**
     * Scheme source copied from launch options by updateSchemeSource. Its default is the same
     * "null_source" fallback that the lookup uses.
     */
    public String schemeSource = "null_source";

    /**
     * Weak reference to the root view, set by the FMP callback only when the monitor experiment is
     * on, so that the tracker does not keep the view alive.
     */
    public WeakReference<KrnReactRootView> rootViewRef;
    public boolean reportedFlag = false;

    /**
     * Example: a request from 1000 to 1200 gives a loadDuration of 200. The two request times are
     * used only for this difference and are not stored.
     */
    public KrnPageLoadTracker(long startTime, long realtimeStart, long entryTime, long requestBundleStartMills, long requestBundleEndMills) {
        this.startTime = startTime;
        this.entryTime = entryTime;
        this.realtimeStart = realtimeStart;
        this.loadDuration = requestBundleEndMills - requestBundleStartMills;
    }


    /**
     * fmp 的回调函数
     * @param contextTag 容器页面的唯一key,contextTag
     */
    private Unit onFmpReport(final int contextTag, Long fmpStart, Long fmpEnd) {
        // Callback passed to FmpWatcher. It looks up the context and root view by tag and forwards
        // an LCP snapshot, the FMP range and the first attach time to the context's request
        // listener. Any exception, including a failed lookup, is logged and dropped. The method
        // returns null because the Kotlin callback type expects a Unit result.
        try {
            KrnContext context = KrnContextHolder.getContextByTag(contextTag);
            //获取容器的实例
            KrnReactRootView root = KrnContextHolder.getRootByTag(contextTag).getKrnDelegate().getReactRootView();
            // The root view is remembered only under the monitor experiment, which is the same
            // condition that getRootView checks before reading it.
            if (ExpConfigKt.isKrnPageLoadMonitorEnabled()) {
                rootViewRef = new WeakReference<>(root);
            }
            FmpTiming fmpTiming = new FmpTiming();
            fmpTiming.startTime = fmpStart;
            fmpTiming.endTime = fmpEnd;
            context.getRequestListener().onReportFmp(new LcpSnapshot(root.getLcpDetector().getSnapshot()), new FmpTimingWrapper(fmpTiming), root.getFirstOnAttachTime());

            KrnLogger.info("onReportFmp " + fmpStart + ":" + fmpEnd);
        } catch (Exception e) {
            KrnLogger.error("onReportFmp failed", e);
        }

        return null;
    }

    /**
     * Only the first bundle-ready time counts: later calls are ignored until reset() puts the
     * field back to -1.
     */
    public void markBundleReady(long bundleReadyMillis) {
        if (bundleReadyTime != -1) {
            return;
        }
        bundleReadyTime = bundleReadyMillis;
    }

    /**
     * When PatchProxy handles the call, the method returns before any field changes, as it does in
     * the other guarded methods. Otherwise the first render time wins, using wall-clock
     * milliseconds like startTime.
     */
    public void markRenderTime() {
        if (PatchProxy.applyVoid(null, this, KrnPageLoadTracker.class, "2")) return;
        if (renderTime != -1) {
            return;
        }
        renderTime = System.currentTimeMillis();
    }

    /**
     * T2是bundleReady的时间
     * T3是renderTime的时间
     */
    public void reportPageLoad(@NonNull KrnContext context, KrnPageStatus krnPageStatus) {
        // Builds the T1–T3 render params from the recorded marks and the context's loading track,
        // stores them in pageParams and DataStore, and reports them to KDS. reportFmp later picks
        // up these same params.
        if (PatchProxy.applyVoidTwoRefs(context, krnPageStatus, this, KrnPageLoadTracker.class, "9")) {
            return;
        }
        // The feature flag is reported as an integer: 1 when set, 0 otherwise.
        int toggle33 = 0;
        if (FeatureFlags.toggle33) {
            toggle33 = 1;
        }

        // T2 falls back to the render duration when bundle-ready was never marked and the native
        // T1 experiment is off. Example: bundleReadyTime -1 and startTime 1000 clamp to 0, so
        // renderTime 1800 gives T2 = 800.
        long t2TimestampDuration = getBundleReadyDuration();
        if (ExpConfigKt.isReportT1NativeEnabled() == false && t2TimestampDuration == 0) {
            t2TimestampDuration = getRenderDuration();
        }

        KrnBundleLoadInfo bundleLoadInfo = context.getLoadingTrack().getLoadInfo();
        // Each cost is an end-minus-start pair from the load info. Later stages zero earlier
        // overlapping ones. Example: secondRender 50, layout 30, jsRun 20 leaves layout 0 and
        // jsRun 20. With secondRender 0 the layout stays 30 and jsRun becomes 0.
        if (ExpConfigKt.isKdsPageReportAggregationEnabled()) {
            bundleStageCost = bundleLoadInfo.bundleStageEnd - bundleLoadInfo.bundleStageStart;
            jsInitCost = bundleLoadInfo.jsInitEnd - bundleLoadInfo.jsInitStart;
            nativeModuleCost = bundleLoadInfo.nativeModuleEnd - bundleLoadInfo.nativeModuleStart;
            bundleDuration = bundleLoadInfo.bundleEnd - bundleLoadInfo.bundleStart;
            bundleManageCost = bundleLoadInfo.bundleManageEnd - bundleLoadInfo.bundleManageStart;
            dataLoadCost = bundleLoadInfo.dataLoadEnd - bundleLoadInfo.dataLoadStart;
            secondRenderCost = bundleLoadInfo.secondRenderEnd - bundleLoadInfo.secondRenderStart;
            layoutCost = bundleLoadInfo.layoutEnd - bundleLoadInfo.layoutStart;
            jsRunCost = bundleLoadInfo.jsRunEnd - bundleLoadInfo.jsRunStart;
            if (secondRenderCost > 0) {
                layoutCost = 0;
            }
            // This check sees layoutCost after the secondRender check above, so a layout cost that
            // was already zeroed leaves jsRunCost untouched.
            if (layoutCost > 0) {
                jsRunCost = 0;
            }
            nativeRequestCost = bundleLoadInfo.nativeRequestEnd - bundleLoadInfo.nativeRequestStart;
            nativeParseCost = bundleLoadInfo.nativeParseEnd - bundleLoadInfo.nativeParseStart;
        }

        // Memory values are added only under the cold-launch tag experiment; otherwise they keep
        // their previous values, which start at -1.
        if (ExpConfigKt.isKrnPageLoadTimeWithColdLaunchTag()) {
            deviceMemory = KdsReporter.getDeviceMemory();
            bundleMemory = bundleLoadInfo.getBundleMemory();
        }


        // The argument order must match the KrnPageRenderParams constructor. The renderStart,
        // renderEnd and renderFlag values come from the page status, while reportFmp's fallback
        // puts zeros and null in those positions.
        KrnPageRenderParams pageRenderParams = new KrnPageRenderParams(context,
                null, // krn_page_load_time中不包含pageKey
                new DurationHolder(loadDuration),
                new DurationHolder(getContainerDuration()),
                new DurationHolder(getFirstPaintDuration()),
                new DurationHolder(t2TimestampDuration),
                new DurationHolder(getRenderDuration()),
                new DurationHolder(krnPageStatus.renderStart),
                new DurationHolder(krnPageStatus.renderEnd),
                krnPageStatus.renderFlag,
                toggle33,
                bundleStageCost,
                jsInitCost,
                nativeModuleCost,
                bundleDuration,
                bundleManageCost,
                dataLoadCost,
                secondRenderCost,
                layoutCost,
                jsRunCost,
                nativeRequestCost,
                nativeParseCost,
                nsrState.ordinal(),
                new DurationHolder(nsrFirstScreenTime),
                new DurationHolder(nsrBindTime),
                schemeSource,
                getLoadTypeName(context),
                KrnInternalManager.instance.getServices().getConfig().getSwitchValue(),
                deviceMemory,
                bundleMemory);
        // The params are kept on the tracker so that reportFmp can reuse them instead of building
        // a fallback set.
        pageParams = pageRenderParams;

        //存储参数
        DataStore.instance.put("krn_page_load_time", pageParams);

        // 上报到kds
        KdsReporter.report(pageParams);

        // 日志上传
        reportTime = System.currentTimeMillis();
        KrnLogger.info("reportKdsPageAggregation | T2T3数据上报: " + "pageRenderParams:" + KrnManager.getInstance().getGson().toJson(pageRenderParams));
    }

    /**
     * Under the monitor experiment, when both context flags are set, this starts a state trace and
     * attaches a three-part stage tree to the given root view. With the experiment off it stops
     * the trace instead and ignores any Throwable.
     */
    public void reportThreadStages(KrnContext context, KrnReactRootView krnReactRootView) {
        if (PatchProxy.applyVoidTwoRefs(context, krnReactRootView, this, KrnPageLoadTracker.class, "13")) {
            return;
        }
        if (ExpConfigKt.isKrnPageLoadMonitorEnabled()) {
            // The trace starts only after both flag checks pass, so the null checks below can
            // return after a trace has already started.
            if (!context.flagOne || !context.flagTwo) {
                return;
            }
            StateTraceBridge.instance.startTrace(context.getActivity());
            LoadingStateTrack preBasicStateTrack = context.getReactInstance().getLoadingStateTrack();
            LoadingStateTrack bizStateTrack = context.getLoadingTrack();

            if (preBasicStateTrack == null || bizStateTrack == null) {
                return;
            }

            if (krnReactRootView == null) {
                return;
            }

            // The base info comes from the react instance's track and the business info from the
            // context's own track, matching the two tracks that were null-checked above.
            KrnBundleLoadInfo baseBundleInfo = context.getReactInstance().getLoadingStateTrack().getLoadInfo();
            KrnBundleLoadInfo bizBundleInfo = context.getLoadingTrack().getLoadInfo();
            long deviceId = KdsReporter.getDeviceMemory();
            // The four scene checks feed resolveStartType. It uses the first one that is true, so
            // the order of the checks in that method decides the start type.
            boolean isPreBizScene = isPreBusinessLoad(preBasicStateTrack, context);
            boolean isPreBasicScene = isPreBasicLoad(preBasicStateTrack, context);
            boolean isNormalBizScene = isNormalBusinessIdle(preBasicStateTrack, context, deviceId);
            boolean isPreloadBizScene = isNormalBusinessLoaded(preBasicStateTrack, context, deviceId);
            int krnType = resolveStartType(isPreBizScene, isPreBasicScene, isNormalBizScene, isPreloadBizScene);

            // 第一更大目标[容器创建阶段]
            ArrayList<TraceThread> traceThreads = new ArrayList<>();
            ArrayList<TraceStage> traceStages = new ArrayList<>();
            // 第二层级: 第1层级的第一个子目标[rnCore加载阶段]  第2层级: 第1层级的第二个子目标[业务加载阶段]
            // 第二层级 第一个目标 [rnCore加载阶段]
            ArrayList<TraceStage> enigneStages = new ArrayList<>();
            // Engine sub-stages. Every stage reads from the base info except the JS one, which
            // uses the business bundle info.
            enigneStages.add(new TraceStage("SDK启动到RNCore初始化阶段", baseBundleInfo.getRnCoreStart(), baseBundleInfo.getRnCoreEnd(), new ArrayList<TraceStage>()));
            enigneStages.add(new TraceStage("NativeModule初始化开始与结束阶段", baseBundleInfo.getNativeModuleStart(), baseBundleInfo.getNativeModuleEnd(), new ArrayList<TraceStage>()));
            enigneStages.add(new TraceStage("JS相关初始化开始与结束阶段", bizBundleInfo.getJsStart(), bizBundleInfo.getJsEnd(), new ArrayList<TraceStage>()));
            enigneStages.add(new TraceStage("加载基础包开始与结束阶段", baseBundleInfo.getBaseBundleStart(), baseBundleInfo.getBaseBundleEnd(), new ArrayList<TraceStage>()));

            // 第二层级 第二个目标 业务加载
            ArrayList<TraceStage> bizBundleStages = new ArrayList<>();
            bizBundleStages.add(new TraceStage("包管理阶段", bizBundleInfo.getBundleManageStart(), bizBundleInfo.getBundleManageEnd(), new ArrayList<TraceStage>()));
            bizBundleStages.add(new TraceStage("加载业务包开始与结束阶段", bizBundleInfo.getBizBundleStart(), bizBundleInfo.getBizBundleEnd(), new ArrayList<TraceStage>()));

            // 第一层级
            traceStages.add(new TraceStage("容器创建阶段", bizBundleInfo.getContainerStart(), baseBundleInfo.getRnCoreStart(), new ArrayList<TraceStage>()));
            traceStages.add(new TraceStage("引擎创建阶段", baseBundleInfo.getRnCoreStart(), baseBundleInfo.getBaseBundleEnd(), enigneStages));
            // The business stage starts at bundle management for types 1 and 2 and at the base
            // bundle end for types 3 and 4. For TYPE_NONE it stays 0.
            long bussinessStageStart = 0;
            if (krnType == TYPE_ONE || krnType == TYPE_TWO) {
                bussinessStageStart = bizBundleInfo.getBundleManageStart();
            }
            if (krnType == 3 || krnType == TYPE_FOUR) {
                bussinessStageStart = baseBundleInfo.getBaseBundleEnd();
            }
            traceStages.add(new TraceStage("业务加载阶段", bussinessStageStart, bizBundleInfo.getBizLoadEnd(), bizBundleStages));

            // Metadata stored with the trace thread. The priority value is written as a string
            // under "bundleVersion", and threadType 3 marks this as the page thread, while the
            // request threads in reportFmp use 2.
            Map<String, Object> traceLogMap = new HashMap<>();
            traceLogMap.put("bundleId", context.getBundleId());
            traceLogMap.put("componentName", context.getComponentName());
            traceLogMap.put("bundleVersion", Integer.toString(context.getBundleMetaPriority()));
            traceLogMap.put("startType", Integer.toString(krnType));
            traceLogMap.put("krnPageRenderParams", new KrnErrorEvent(context, null));
            traceLogMap.put("firstStage", "容器创建阶段");
            traceLogMap.put("threadType", 3);
            traceThreads.add(new TraceThread("KRN-" + context.getBundleId(), traceStages, traceLogMap));
            krnReactRootView.setKrnThreadStages(traceThreads);
        } else {
            try {
                // 没打开
                StateTraceBridge.instance.stopTrace(context.getActivity());
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Resets both clocks together: startTime takes the caller's value and realtimeStart takes the
     * current elapsed realtime.
     */
    public void markStart(long startTime) {
        if (PatchProxy.isSupport(KrnPageLoadTracker.class)) {
            if (PatchProxy.applyVoidOneRefs(startTime, this, KrnPageLoadTracker.class, "5")) return;
        }
        this.startTime = startTime;
        this.realtimeStart = SystemClock.elapsedRealtime();
    }

    /**
     * Clears the marks, the stage costs and the NSR data so that the mark methods accept new
     * values. startTime, entryTime, reportTime, memory values, schemeSource, extraInfos,
     * cacheHits, notFullMatchInfo, fmpPending and the watcher all keep their values.
     */
    public void reset() {
        drawTime = -1;
        bundleReadyTime = -1;
        renderTime = -1;

        pageParams = null;

        bundleStageCost = -1;
        jsInitCost = -1;
        nativeModuleCost = -1;
        bundleDuration = -1;
        bundleManageCost = -1;
        dataLoadCost = -1;
        secondRenderCost = -1;
        layoutCost = -1;
        jsRunCost = -1;
        nativeRequestCost = -1;
        nativeParseCost = -1;

        nsrState = NsrState.NOT_NSR;
        nsrBindTime = -1;
        nsrFirstScreenTime = -1;
    }

    /**
     * The source changes only when the launch model has options. A missing key falls back to
     * "null_source".
     */
    public void updateSchemeSource(LaunchModel launchModel) {
        if (PatchProxy.applyVoidOneRefs(launchModel, this, KrnPageLoadTracker.class, "8")) {
            return;
        }
        if (launchModel != null && launchModel.getLaunchOptions() != null) {
            schemeSource = launchModel.getLaunchOptions().getString("schemeSource", "null_source");
        }
    }

    /**
     * 是否是业务包加载
     *
     * @return 拼接加载类型
     */
    public final String getLoadTypeName(KrnContext context) {
        // When either track reports PRE_BUSINESS_BUNDLE that name wins, even if the other track is
        // NORMAL_BUSINESS_BUNDLE. It returns "null" when the context, react instance or either
        // track is missing, or when neither type matches.
        Object result = PatchProxy.applyOneRefs(context, this, KrnPageLoadTracker.class, "21");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (context == null || context.getReactInstance() == null) {
            return "null";
        }
        LoadingStateTrack reactInstance = context.getReactInstance().getLoadingStateTrack();
        LoadingStateTrack contextTrack = context.getLoadingTrack();
        if (reactInstance != null && contextTrack != null) {
            LoadingStateTrack.LoadType type = reactInstance.getLoadType();
            if (type == LoadingStateTrack.LoadType.PRE_BUSINESS_BUNDLE
                    || contextTrack.getLoadType() == LoadingStateTrack.LoadType.PRE_BUSINESS_BUNDLE) {
                return "PRE_BUSINESS_BUNDLE";
            }
            if (reactInstance.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE
                    || contextTrack.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE) {
                return "NORMAL_BUSINESS_BUNDLE";
            }
        }
        return "null";
    }


    public long getStartTime() {
        return startTime;
    }
    /**
     * Returns -1 when the context, react instance or bundle is missing. reportFmp compares this id
     * against completed task items.
     */
    public final int getBundleUniqueId(KrnContext context) {
        Object result = PatchProxy.applyOneRefs(context, this, KrnPageLoadTracker.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (context == null || context.getReactInstance() == null || context.getReactInstance().getBundle() == null) {
            return -1;
        }
        return context.getReactInstance().getBundle().getUniqueId();
    }

    /**
     * Here deviceId is the value from KdsReporter.getDeviceMemory. A normal business load counts
     * as idle when that value is 0 and as loaded when it is positive, so a negative value makes
     * both checks false.
     */
    public final boolean isNormalBusinessIdle(LoadingStateTrack preBusinessTrack, KrnContext context, long deviceId){
        if (PatchProxy.isSupport(KrnPageLoadTracker.class)) {
            Object result = PatchProxy.applyThreeRefs(preBusinessTrack, context, deviceId, this, KrnPageLoadTracker.class, "19");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        return preBusinessTrack.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE
                && deviceId == 0;
    }

    /**
     * True only when getBundleState returns exactly 1.
     */
    public final boolean isPreBusinessLoad(LoadingStateTrack preBusinessTrack, KrnContext context) {
        Object result = PatchProxy.applyTwoRefs(preBusinessTrack, context, this, KrnPageLoadTracker.class, "17");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return getBundleState(preBusinessTrack, context) == 1;
    }

    public final boolean isNormalBusinessLoaded(LoadingStateTrack preBusinessTrack, KrnContext context, long deviceId){
        if (PatchProxy.isSupport(KrnPageLoadTracker.class)) {
            Object result = PatchProxy.applyThreeRefs(preBusinessTrack, context, deviceId, this, KrnPageLoadTracker.class, "20");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        return preBusinessTrack.getLoadType() == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE
                && deviceId > 0;
    }

    /**
     * Requires both a bundle state of 0 and the PRE_BASIC_BUNDLE load type on the passed track.
     */
    public final boolean isPreBasicLoad(LoadingStateTrack preBusinessTrack, KrnContext context) {
        Object result = PatchProxy.applyTwoRefs(preBusinessTrack, context, this, KrnPageLoadTracker.class, "18");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        return (getBundleState(preBusinessTrack, context) == 0) &&
                (preBusinessTrack.getLoadType() == LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE);
    }

    /**
     * The passed track is only null-checked. The value itself is the bundle load time read from
     * the react instance's own track, and it is 0 when the track or its load info is null.
     */
    public final long getBundleState(LoadingStateTrack preBusinessTrack, KrnContext context) {
        Object result = PatchProxy.applyTwoRefs(preBusinessTrack, context, this, KrnPageLoadTracker.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        long preBusinessBundleState = 0;
        if (preBusinessTrack != null) {
            KrnBundleLoadInfo loadInfo = context.getReactInstance().getLoadingStateTrack().getLoadInfo();
            preBusinessBundleState = (loadInfo != null) ? loadInfo.getBundleLoadTime() : 0;
        }
        return preBusinessBundleState;
    }

    /**
     * Returns null when the monitor experiment is off, when no root view was recorded, or when the
     * view has been collected.
     */
    public @Nullable KrnReactRootView getRootView() {
        Object result = PatchProxy.apply(null, this, KrnPageLoadTracker.class, "15");
        if (result != PatchProxyResult.class) {
            return (KrnReactRootView) result;
        }
        return ExpConfigKt.isKrnPageLoadMonitorEnabled() && rootViewRef != null ? rootViewRef.get() : null;
    }

    public Map<String, Map> getNotFullMatchInfo() {
        return notFullMatchInfo;
    }

    /**
     * Uses the enum's toString, which by default is its constant name.
     */
    public String getNsrStateName() {
        Object result = PatchProxy.apply(null, this, KrnPageLoadTracker.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return nsrState.toString();
    }

    /**
     * 从容器创建-->loadbundle的开始时间
     */
    public long getContainerDuration() {
        // Clamped at 0. Example: entry 900 and start 1000 give 100, and an unset startTime of -1
        // also gives 0.
        long ret = (startTime - entryTime);
        if (ret <= 0) {
            ret = 0;
        }
        return ret;
    }

    /**
     * 首屏数据
     */
    public final long getFirstPaintDuration() {
        Object result = PatchProxy.apply(null, this, KrnPageLoadTracker.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        // Unlike the other durations this one is not clamped. Example: drawTime -1,
        // pageCreateMillis 1500 and startTime 1000 give 500.
        return Math.max(drawTime, pageCreateMillis) - startTime;
    }


    public long getBundleReadyDuration() {
        // Returns 0 while bundleReadyTime is still -1, because the negative difference is clamped.
        long ret = (bundleReadyTime - startTime);
        if (ret <= 0) {
            ret = 0;
        }
        return ret;
    }

    /**
     * 首屏可交互时间
     */
    public long getRenderDuration() {
        // Returns 0 until markRenderTime has run. reportFmp skips its report when both this and
        // the bundle-ready duration are 0.
        long ret = (renderTime - startTime);
        if (ret <= 0) {
            ret = 0;
        }
        return ret;
    }

    public long getRenderTime() {
        return renderTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void initFmpWatcher(final int contextTag, @NonNull KrnContext krnContext) {
        // The watcher is created once per tracker and only when the FMP detector experiment is on.
        // Its lambda captures contextTag so that onFmpReport can look up the same page later.
        if (PatchProxy.isSupport(KrnPageLoadTracker.class) && PatchProxy.applyVoidTwoRefs(contextTag, krnContext, this, KrnPageLoadTracker.class, "10")) {
            return;
        }
        if(fmpWatcher == null && ExpConfigKt.isFmpDetectorEnabled()){
            fmpWatcher =new FmpWatcher(contextTag, krnContext, (fmpStart, fmpEnd) -> onFmpReport(contextTag, fmpStart, fmpEnd));
        }
    }

    /**
     * Any NSR data first sets the state to NSR. A non-zero end timestamp moves it to FIRST_SCREEN,
     * and a non-zero match timestamp moves it to BIND_SUCCESS, overriding the earlier state.
     * Example: end 1400 and match 1600 with startTime 1000 give 400, 600 and BIND_SUCCESS.
     */
    public void onNsrPerfData(NsrPerfData nsrData) {
        nsrState = NsrState.NSR;

        //NSR_FS
        if (nsrData.mNsrEndTimeStamp != 0) {
            nsrState = NsrState.FIRST_SCREEN;
            nsrFirstScreenTime = nsrData.mNsrEndTimeStamp - startTime;
        }

        //NSR_BIND_SUCCESS
        if (nsrData.mNsrMatchEndTimeStamp != 0) {
            nsrState = NsrState.BIND_SUCCESS;
            nsrBindTime = nsrData.mNsrMatchEndTimeStamp - startTime;
        }

        // The not-full-match info is replaced on every call, even when the new value is null.
        notFullMatchInfo = nsrData.mNotFullMatchInfo;
    }

    /**
     * 标记下当前时间作为页面创建时间
     */
    public void markCreate() {
        // Unlike the first-wins marks, each call overwrites the creation time.
        if (PatchProxy.applyVoid(null, this, KrnPageLoadTracker.class, "1")) return;
        pageCreateMillis = System.currentTimeMillis();
    }

    /**
     * FPS首屏接口返回的时间
     */
    public void markDrawTime(long drawTime) {
        // The first value passed in is kept; later draws are ignored until reset().
        if (this.drawTime != -1) {
            return;
        }
        this.drawTime = drawTime;
    }

    /**
     * 容器页面销毁时上报fmp参数
     */
    public void reportOnDestroy(@NonNull KrnContext krnContext, @NonNull FmpEvent fmpEvent, @NonNull FmpTiming fmpTiming, long reportTimestamp, long baseTime) {
        // Destroy-time entry point: it delegates with OnDestroy, which saves under the main key
        // and may broadcast track info to the devtools socket.
        if (PatchProxy.isSupport(KrnPageLoadTracker.class) && PatchProxy.applyVoid(new Object[]{krnContext, fmpEvent, fmpTiming, reportTimestamp, baseTime}, this, KrnPageLoadTracker.class, "11")) {
            return;
        }
        reportFmp(krnContext, fmpEvent, fmpTiming, reportTimestamp, baseTime, FmpReportType.OnDestroy);
    }

    /**
     * 上报FMP参数
     */
    public void reportFmp(@NonNull KrnContext krnContext, @NonNull FmpEvent fmpEvent, @NonNull FmpTiming fmpTiming, long reportTimestamp, long baseTime, @NonNull FmpReportType type) {
        // Builds and saves one PageLoadReport. It reuses pageParams or builds a fallback, encodes
        // what was missing in a bit code, derives the FMP and track data, and under the monitor
        // experiment attaches trace threads to the root view.
        if (PatchProxy.isSupport(KrnPageLoadTracker.class) && PatchProxy.applyVoid(new Object[]{krnContext, fmpEvent, fmpTiming, reportTimestamp, baseTime, type}, this, KrnPageLoadTracker.class, "12")) return;

        // Nothing is reported when neither bundle-ready nor render was ever marked after
        // startTime.
        if (getBundleReadyDuration() == 0 && getRenderDuration() == 0){
            return;
        }

        if (type == FmpReportType.OnFmp) {
            fmpPending = false;
        }

        // Bit code: 1 means pageParams was missing and a fallback was built, 2 means the FMP event
        // has no value, and 4 means the FMP timing has no value. Example: a fallback with missing
        // timing gives 5.
        int code = 0;

        KrnPageRenderParams params = pageParams;
        if (params == null) {
            // The fallback refreshes the memory values in the same way reportPageLoad does,
            // because that method never ran for these params.
            if (ExpConfigKt.isKrnPageLoadTimeWithColdLaunchTag()) {
                deviceMemory = KdsReporter.getDeviceMemory();
                bundleMemory = krnContext.getLoadingTrack().getLoadInfo().getBundleMemory();
            }

            int toggle33 = 0;
            if (FeatureFlags.toggle33) {
                toggle33 = 1;
            }
            params = new KrnPageRenderParams(
                    krnContext,
                    null,
                    new DurationHolder(loadDuration),
                    new DurationHolder(getContainerDuration()),
                    new DurationHolder(getFirstPaintDuration()),
                    new DurationHolder(0L),
                    new DurationHolder(getRenderDuration()),
                    new DurationHolder(0L),
                    new DurationHolder(0L),
                    null,
                    toggle33,
                    bundleStageCost,
                    jsInitCost,
                    nativeModuleCost,
                    bundleDuration,
                    bundleManageCost,
                    dataLoadCost,
                    secondRenderCost,
                    layoutCost,
                    jsRunCost,
                    nativeRequestCost,
                    nativeParseCost,
                    nsrState.ordinal(),
                    new DurationHolder(nsrFirstScreenTime),
                    new DurationHolder(nsrBindTime),
                    schemeSource,
                    getLoadTypeName(krnContext),
                    KrnInternalManager.instance.getServices().getConfig().getSwitchValue(),
                    deviceMemory,
                    bundleMemory
            );
            // Bit 0 marks the fallback params built in this branch.
            code |= 1;
        } else if (nsrState != NsrState.NOT_NSR) {
            // Reused params get the latest NSR state, since NSR data can arrive after
            // reportPageLoad. The update is skipped while the state is still NOT_NSR.
            params.updateNsrState(nsrState.ordinal(), new DurationHolder(nsrFirstScreenTime), new DurationHolder(nsrBindTime));
        }

        if (!fmpEvent.hasValue()) {
            code |= 1 << 1;
        }

        if (!fmpTiming.hasValue()) {
            code |= 1 << 2;
        }

        PageLoadReport.TimeRange target = null;
        // The target range is relative to baseTime and comes only from a ready watcher. Otherwise
        // it is all zeros and, under the monitor experiment, the state trace stops.
        if (fmpWatcher != null && fmpWatcher.isReady()) {
            target = new PageLoadReport.TimeRange(
                    fmpWatcher.getFmpStart() - baseTime, 0,
                    fmpWatcher.getFmpEnd() - baseTime, 0);
        } else {
            target = new PageLoadReport.TimeRange(0, 0, 0, 0);
            if (ExpConfigKt.isKrnPageLoadMonitorEnabled()) {
                StateTraceBridge.instance.stopTrace(krnContext.getActivity());
            }
        }

        // Every FMP event timestamp is shifted by baseTime so that the report holds offsets.
        // Example: a start of 1500 with baseTime 1000 gives 500.
        PageLoadReport.FmpInfo fmpInfo = new PageLoadReport.FmpInfo(
                (fmpEvent.startTime - baseTime), fmpEvent.startFlag,
                (fmpEvent.endTime - baseTime), fmpEvent.endFlag,
                (fmpEvent.firstPaintTime - baseTime),
                (fmpEvent.lastPaintTime - baseTime),
                fmpEvent.paintFlag
        );

        int krnType = TYPE_NONE;
        PageLoadReport.TrackInfo trackInfo = null;
        // Track data is skipped only when tracking is disabled, the context is not a debug report
        // and the monitor experiment is off. If any of these does not hold, track info is built.
        if (KrnManager.getInstance().isTrackingDisabled() && !krnContext.isDebugReport() && !ExpConfigKt.isKrnPageLoadMonitorEnabled())
        {
            // nothing to do
        }else{

            LoadingStateTrack preBusinessTrack = krnContext.getReactInstance().getLoadingStateTrack();

            LoadingStateTrack bizStateTrack = krnContext.getLoadingTrack();


            // trackInfo and krnType stay null and TYPE_NONE unless both loading tracks exist. The
            // trace and broadcast code below depends on that.
            if (preBusinessTrack != null && bizStateTrack != null) {
                KrnBundleLoadInfo baseBundleInfo = krnContext.getReactInstance().getLoadingStateTrack().getLoadInfo();
                KrnBundleLoadInfo bizBundleInfo = krnContext.getLoadingTrack().getLoadInfo();
                long preBusinessBundleState = baseBundleInfo.getBundleLoadTime();
                int bundleSwitch = baseBundleInfo.getStartFlag();

                int renderType = bizBundleInfo.getRenderType();
                long deviceId = KdsReporter.getDeviceMemory();
                boolean isPreBizScene = isPreBusinessLoad(preBusinessTrack, krnContext);
                boolean isPreBasicScene = isPreBasicLoad(preBusinessTrack, krnContext);
                boolean isNormalBizScene = isNormalBusinessIdle(preBusinessTrack, krnContext, deviceId);
                boolean isPreloadBizScene = isNormalBusinessLoaded(preBusinessTrack, krnContext, deviceId);


                 // Only the FMP timing values are shifted by baseTime. The stage timestamps from
                 // both load infos are passed unchanged.
                 trackInfo = new PageLoadReport.TrackInfo(
                        (fmpTiming.startTime - baseTime),
                        fmpTiming.startFlag,
                        (fmpTiming.endTime - baseTime),
                        fmpTiming.endFlag,
                        baseBundleInfo.getRnCoreStart(),
                        baseBundleInfo.getRnCoreEnd(),
                        baseBundleInfo.getNativeModuleStart(),
                        baseBundleInfo.getNativeModuleEnd(),
                        bizBundleInfo.getJsStart(),
                        bizBundleInfo.getJsEnd(),
                        baseBundleInfo.getBaseBundleStart(),
                        baseBundleInfo.getBaseBundleEnd(),
                        baseBundleInfo.getNativeSetupStart(),
                        baseBundleInfo.getNativeSetupEnd(),
                        bizBundleInfo.getBundleManageStart(),
                        bizBundleInfo.getBundleManageEnd(),
                        bizBundleInfo.getContainerStart(),
                        bizBundleInfo.getBizBundleStart(),
                        bizBundleInfo.getBizBundleEnd(),
                        bizBundleInfo.getDataStart(),
                        bizBundleInfo.getBizLoadEnd(),
                        bizBundleInfo.getDataEnd(),
                        bizBundleInfo.getRenderStart(),
                        bizBundleInfo.getRenderEnd(),
                        bizBundleInfo.getLayoutStart(),
                        bizBundleInfo.getLayoutEnd(),
                        bizBundleInfo.getNsrStart(),
                        bizBundleInfo.getNsrEnd(),
                        bizBundleInfo.getFirstPaintStart(),
                        V8ExecutorSelector.selectExecutor(krnContext),
                        preBusinessBundleState,
                        bundleSwitch,
                        renderType,
                        deviceId,
                        isPreBizScene,
                        isPreBasicScene,
                        isNormalBizScene,
                        isPreloadBizScene,
                        bizBundleInfo.getExtraInfo(),
                        baseBundleInfo.getBundleCache(true),
                        bizBundleInfo.getBundleCache(false));
                 krnType = resolveStartType(isPreBizScene, isPreBasicScene, isNormalBizScene, isPreloadBizScene);
            }

            // On destroy with tracking enabled, the track info or a placeholder message is sent as
            // JSON to a devtools socket class found by name. Any failure there is logged as a
            // warning and does not stop the report.
            if (type == FmpReportType.OnDestroy && !KrnManager.getInstance().isTrackingDisabled()) {
                String trackInfoStr = "2. hit kswitch! but track map is null";
                if (trackInfo != null) {
                    trackInfoStr = KrnManager.getInstance().getGson().toJson(trackInfo);
                }
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("method", "krnpageloadtime");
                dataMap.put("payload", trackInfoStr);

                try {
                    Reflect.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsWebsocketManager", "broadcastMapData", dataMap);
                    KrnLogger.info("call KdsWebsocketServer.broadcast() sucess: " + trackInfoStr);
                } catch (Exception e) {
                    KrnLogger.warn("call KdsWebsocketServer.broadcast() failed", e);
                }
            }
        }

        // The timing range, like the FMP info, is relative to baseTime, and so is the report
        // timestamp.
        PageLoadReport report = new PageLoadReport(params,
                fmpInfo,
                target,
                new PageLoadReport.TimeRange(
                        fmpTiming.startTime - baseTime, fmpTiming.startFlag,
                        fmpTiming.endTime - baseTime, fmpTiming.endFlag),
                reportTimestamp - baseTime,
                code,
                trackInfo,
                extraInfos,
                cacheHits
        );

        try {
            KrnLogger.info("krn_page_load_time_fmp 数据上报: " + KrnManager.getInstance().getGson().toJson(report));
            // Destroy reports go to the main key, and all other types go to the backup key.
            if (type == FmpReportType.OnDestroy) {
                DataStore.instance.save("krn_page_load_time_fmp", report);
            } else {
                DataStore.instance.save("krn_page_load_time_fmp_backup", report);
                // The debug toast shows the FMP end, T3 and their difference. Any exception it
                // raises is caught by the surrounding catch, so the report is still handled.
                if (DebugSettings.getInstance().isShowFmpToastEnabled()) {
                    String pageInfo = params.getPageKey()
                            + "\r\n" + "fmp = " + (fmpWatcher.getFmpEnd() - baseTime)
                            + "\r\n" + " t3 = " + (params.getT3()).getDuration()
                            + "\r\n" + "fmp - t3 = " + (((fmpWatcher.getFmpEnd() - baseTime)) - params.getT3().getDuration());
                    Toast toast = Toast.makeText(KrnInternalManager.getContext(), pageInfo, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }
            }
        } catch (Exception e) {
            KrnLogger.warn("krn_page_load_time_fmp log failed", e);
        }

        // As in reportThreadStages, both context flags must be set. Only OnFmp reports build trace
        // threads; other report types with the flags set do nothing more.
        if (ExpConfigKt.isKrnPageLoadMonitorEnabled()) {
            if (!krnContext.flagOne || !krnContext.flagTwo) {
                return;
            }
            if (type == FmpReportType.OnFmp) {
                StateTraceBridge.instance.startTrace(krnContext.getActivity());
                // The root view is present only if the FMP callback stored it, and trackInfo only
                // if both loading tracks existed above.
                KrnReactRootView krnReactRootView = getRootView();
                if (krnReactRootView == null || trackInfo == null) {
                    return;
                }
                ArrayList<TraceThread> traceThreads = new ArrayList<>();
                ArrayList<TraceStage> traceStages = new ArrayList<>();
                ArrayList<TraceStage> baseBundleStages = new ArrayList<>();
                baseBundleStages.add(new TraceStage("SDK启动到RNCore初始化阶段", trackInfo.getRnCoreStart(), trackInfo.getRnCoreEnd(), new ArrayList<TraceStage>()));
                // The start type resolved above decides where the business stage begins. For
                // TYPE_NONE it stays 0.
                long bizStageStart = 0;
                if (krnType == TYPE_ONE || krnType == TYPE_TWO) {
                    bizStageStart = trackInfo.getBundleManageStart();
                }
                if (krnType == 3 || krnType == TYPE_FOUR) {
                    bizStageStart = trackInfo.getBaseBundleEnd();
                }
                baseBundleStages.add(new TraceStage("NativeModule初始化开始与结束阶段", trackInfo.getNativeModuleStart(), trackInfo.getNativeModuleEnd(), new ArrayList<TraceStage>()));
                baseBundleStages.add(new TraceStage("JS相关初始化开始与结束阶段", trackInfo.getJsStart(), trackInfo.getJsEnd(), new ArrayList<TraceStage>()));
                baseBundleStages.add(new TraceStage("加载基础包开始与结束阶段", trackInfo.getBaseBundleStart(), trackInfo.getBaseBundleEnd(), new ArrayList<TraceStage>()));

                ArrayList<TraceStage> bizBundleStages = new ArrayList<>();
                bizBundleStages.add(new TraceStage("包管理阶段", trackInfo.getBundleManageStart(), trackInfo.getBundleManageEnd(), new ArrayList<TraceStage>()));
                bizBundleStages.add(new TraceStage("加载业务包开始与结束阶段", trackInfo.getBizBundleStart(), trackInfo.getBizBundleEnd(), new ArrayList<TraceStage>()));

                // Six top-level stages follow one after another, and each starts where the
                // previous one ends: container, engine, business, data, second render and layout.
                traceStages.add(new TraceStage("容器创建阶段", trackInfo.getContainerStart(), trackInfo.getRnCoreStart(), new ArrayList<TraceStage>()));
                traceStages.add(new TraceStage("引擎创建阶段", trackInfo.getRnCoreStart(), trackInfo.getBaseBundleEnd(), baseBundleStages));
                traceStages.add(new TraceStage("业务加载阶段", bizStageStart, trackInfo.getBizLoadEnd(), bizBundleStages));
                traceStages.add(new TraceStage("数据加载阶段", trackInfo.getBizLoadEnd(), trackInfo.getDataEnd(), new ArrayList<TraceStage>()));
                traceStages.add(new TraceStage("二次渲染阶段", trackInfo.getDataEnd(), trackInfo.getSecondRenderEnd(), new ArrayList<TraceStage>()));
                traceStages.add(new TraceStage("布局上屏阶段", trackInfo.getSecondRenderEnd(), trackInfo.getLayoutEnd(), new ArrayList<TraceStage>()));

                Map<String, Object> traceLogMap = new HashMap<>();
                traceLogMap.put("bundleId", krnContext.getBundleId());
                traceLogMap.put("componentName", krnContext.getComponentName());
                traceLogMap.put("bundleVersion", Integer.toString(krnContext.getBundleMetaPriority()));
                traceLogMap.put("startType", Integer.toString(krnType));
                traceLogMap.put("krnPageRenderParams", report);
                traceLogMap.put("firstStage", "容器创建阶段");
                traceLogMap.put("threadType", 3);
                traceThreads.add(new TraceThread("KRN-" + krnContext.getBundleId(), traceStages, traceLogMap));

                // 添加网络请求耗时信息
                ArrayList<TraceStage> threeStageList = new ArrayList<>();
                // Each completed task item that matches becomes its own trace thread with
                // threadType 2, added next to the page thread.
                for (TaskItem taskItem : TaskManager.getInstance().getCompleted()) {
                    if (taskItem.retryCount == getBundleUniqueId(krnContext)) {
                        threeStageList = new ArrayList<>();
                        threeStageList.add(new TraceStage("Native请求", taskItem.startTime, taskItem.endTime, new ArrayList<TraceStage>()));
                        threeStageList.add(new TraceStage("Native数据解析", taskItem.uploadedBytes, taskItem.totalBytes, new ArrayList<TraceStage>()));
                        Map<String, Object> traceLogMap1 = new HashMap<>();
                        traceLogMap1.put("firstStage", "Native请求");
                        traceLogMap1.put("threadType", 2);
                        traceThreads.add(new TraceThread("请求: " + taskItem.path, threeStageList, traceLogMap1));
                    }
                }

                // 添加预请求耗时信息
                ArrayList<TraceStage> fourStageList = new ArrayList<>();
                // Running tasks whose name and tag equal this page's bundle id and component name
                // each add a pre-request thread. The comparison calls equals on the task's fields,
                // so those fields must not be null.
                for (TaskItem taskItem : TaskManager.getInstance().getRunning()) {
                    fourStageList = new ArrayList<>();
                    if (taskItem.name.equals(krnContext.getBundleId()) && taskItem.tag.equals(krnContext.getComponentName())) {
                        fourStageList.add(new TraceStage("预请求", taskItem.startTime, taskItem.endTime, new ArrayList<TraceStage>()));
                        Map<String, Object> traceLogMap1 = new HashMap<>();
                        traceLogMap1.put("firstStage", "预请求");
                        traceLogMap1.put("threadType", 2);
                        traceThreads.add(new TraceThread("预请求: " + taskItem.path, fourStageList, traceLogMap1));
                    }
                }
                // The tree replaces whatever reportThreadStages set on the same root view earlier.
                krnReactRootView.setKrnThreadStages(traceThreads);
            }
        } else {
            try {
                StateTraceBridge.instance.stopTrace(krnContext.getActivity());
            } catch (Throwable t) {
                // do nothing
            }
        }
    }

    /**
     * The first true flag in this order decides the type: pre-business 1, pre-basic 2, normal idle
     * 3, normal loaded 4, otherwise 0. Example: pre-business and pre-basic both true give 1.
     */
    public final int resolveStartType(boolean isPreBizScene, boolean isPreBasicScene, boolean isNormalBizScene, boolean isPreloadBizScene) {
        if (isPreBizScene) {
            return TYPE_ONE;
        } else if (isPreBasicScene) {
            return TYPE_TWO;
        } else if (isNormalBizScene) {
            return 3;
        } else if (isPreloadBizScene) {
            return TYPE_FOUR;
        }
        return TYPE_NONE;
    }
}

/*
 * Builds native views into its own tag maps and later hands them to a NativeViewHierarchyManager,
 * where it walks the stored NsrNode tree against an incoming NsrShadowNodeTree, reusing views
 * whose class matches and recreating the rest. notifyNsrBindInfo stores the tree and bind context,
 * and notifyNsrMatch or the bind call runs updateNsrViewsAndManagers and then updateViewRecursive.
 * That walk recurses through reuseUIView into updateSingleViewRecursive and bindNodeToView on a
 * match, or dealReUseFailure and createViewRecursive on a mismatch, queuing layout updates that
 * are applied in reverse once it ends. perfData, the two NsrType states and the reported flag are
 * shared across these calls and feed the reports sent through the root view. Tree data can be
 * serialised to JSON on a static single-thread executor. Most methods first ask PatchProxy with a
 * string key and return its result whenever it supplies one.
 */
package com.facebook.react.views.nsr.uimanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.RootViewManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.nsr.NsrComponentState;
import com.facebook.react.views.nsr.NsrPerfData;
import com.facebook.react.views.nsr.views.KdsNsrView;
import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.systrace.Systrace;
import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.template.TemplateBundleInfo;

import app.braveto.FeatureFlags;

import app.threading.NamedThreadFactory;

import tracing.TraceSection;

import uisupport.ChildLayoutViewManager;
import uisupport.LayoutRequestParent;
import uisupport.HitTestUtil;
import uisupport.NsrBindContext;
import uisupport.NsrChildMoveInfo;
import uisupport.NsrShadowNode;
import uisupport.NsrShadowNodeProps;
import uisupport.NsrShadowNodeTree;
import uisupport.SyncRenderCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import nsrsupport.NsrNodeCache;
import nsrsupport.PendingBindInfo;
import nsrsupport.ViewManagerRegistry;

/**
 * NSR管理类
 */
public abstract class NsrManager {

    /**
     * Static, so one executor is shared by every NsrManager instance; getExecutor creates it
     * lazily.
     */
    public static Executor executor;
    /**
     * Static Gson shared by all instances, created lazily by getGson and used only by
     * serializeNsrData.
     */
    public static Gson gson;
    public Context context;

    // 原始JS-nodeWrappers
    public List<TemplateBundleInfo> nodeWrappers;
    /**
     * Timestamps, counters and flags written throughout the match flow and passed to the root view
     * by reportNsrPerf, cancelNsr and serializeNsrData.
     */
    public NsrPerfData perfData; // 性能监控指标
    /**
     * Cleared to null by resetNsrState, so it holds only for a single match cycle.
     */
    public callbacks.NsrCallback callback;
    public String bundleId;
    public String componentName;
    /**
     * Stays -1 until setNsrInfo stores a real version code.
     */
    public int versionCode = -1;

    /**
     * Built lazily from nodeWrappers in getViewManagerRegistry; resetNsrState sets it back to
     * null.
     */
    public ViewManagerRegistry viewManagerRegistry;
    /**
     * Set by notifyNsrBindInfo; getViewByTag falls back to it once a view is no longer in
     * viewsByTag.
     */
    public NativeViewHierarchyManager viewHierarchyManager;
    /**
     * Read once by updateExtraUIData2, which sets it to null afterwards, so each batch of entries
     * is applied a single time.
     */
    public ArrayList<nsrsupport.NsrExtraUIDataEntry> extraUiData;
    /**
     * Filled by notifyNsrBindInfo only when hasNsrPage is false; each entry keeps the shadow tree
     * and its SyncRenderCallback.
     */
    public ArrayList<PendingBindInfo> pendingBindInfos; // 没有NSR页面时暂存的绑定信息
    /**
     * Written on the executor thread by serializeNsrData, so reading it from another thread
     * depends on onNsrDataReady having fired.
     */
    public String serializedData;    // 序列化之后的数据
    /**
     * Views created by createView, plus the root view from setRootView, live here until
     * updateNsrViewsAndManagers hands them off and clears the map.
     */
    public SparseArray<View> viewsByTag = new SparseArray<>();
    /**
     * Kept parallel to viewsByTag: each tag put in one map is put in the other with the manager
     * that created that view.
     */
    public SparseArray<ViewManager> viewManagersByTag = new SparseArray<>();

    // 是否存在NSR页面
    public boolean hasNsrPage = false;
    /**
     * Set when notifyNsrMatch runs before isNsrReady is true; while it is true, cancelNsr sends no
     * report.
     */
    public boolean nsrMatchDeferred = false; // NSR匹配被延迟
    // NSR父节点
    public NsrNode nsrNode;
    /**
     * Not read anywhere in this class.
     */
    public TemplateNsrNode templateNode;
    /**
     * Together with matchOnUiThread == false, makes notifyNsrMatch return at once without touching
     * any views.
     */
    public boolean workerDisabled;

    /**
     * Set in setRootView from rootView.q(); the root view and a RootViewManager are registered in
     * the tag maps under this key.
     */
    public int rootViewTag; //根节点的id
    public NsrNodeCache nodeCache;
    public ReactRootView rootView;//原始RootView
    /**
     * The shadow-node tree that matching targets; set by notifyNsrBindInfo and read by
     * notifyNsrMatch, dispatchNsrData and printPageLog.
     */
    public NsrShadowNodeTree currentWrapper; //当前页面节点树
    public SyncRenderCallback wrapperTree;
    /**
     * Only NSR_START, NSR_FAILED and NSR_END count toward isNsrInProgress; resetNsrState puts it
     * back to DEFAULT.
     */
    public NsrType nsrTypeInUIThread = NsrType.DEFAULT; //主线程中NSR命中的状态
    /**
     * isNsrInProgress treats BUILD_NSR_NODE_END, and BUILD_NSR_NODE_START when supportsNsr is
     * false, as in progress.
     */
    public NsrType nsrTypeInWorkerThread = NsrType.DEFAULT; //子线程中NSR命中的状态
    /**
     * Guards the final report: cancelNsr and reportNsrPerf(true) send rootView.K at most once
     * between them.
     */
    public boolean reported; // 是否进行了信息上报
    /**
     * Bind context saved by notifyNsrBindInfo; cancelNsr clears it.
     */
    public NsrBindContext pendingMatch;

    /**
     * Tag passed to KdsLogger by log() and by most of the debug logging here.
     */
    public String logTag = "KdsNsr";   //打印日志用的tag

    public nsrmonitor.NsrExceptionHandler nsrConfig;


    public nsrmonitor.NsrMonitor nsrMonitor;
    /**
     * When false, reuse mismatches and size differences are also recorded through
     * perfData.notifyNsrMatchFailed and collectSizeNotMatchInfo.
     */
    public boolean matchOnUiThread; // 匹配是否在主线程进行

    /**
     * The caller's list is copied into a new ArrayList, so later changes to it are not seen here;
     * a null list makes addAll throw.
     */
    public NsrManager(Context context, List<TemplateBundleInfo> nodeWrappers, callbacks.NsrEventListener listener, boolean matchOnUiThread, nsrmonitor.NsrExceptionHandler nsrConfig, boolean workerDisabled) {
        this.nodeWrappers = new ArrayList<>();
        this.nodeWrappers.addAll(nodeWrappers);
        this.context = context;
        nodeCache = new NsrNodeCache();
        perfData = new NsrPerfData();
        nsrMonitor = new nsrmonitor.NsrMonitor(context, this, listener);
        this.matchOnUiThread = matchOnUiThread;
        this.nsrConfig = nsrConfig;
        this.workerDisabled = workerDisabled;
    }

    public void setRootView(ReactRootView rootView) {
        // Every PatchProxy guard below follows this pattern: a true result, or any result other
        // than PatchProxyResult.class, replaces the method body.
        if (PatchProxy.applyVoidOneRefs(rootView, this, NsrManager.class, "4")) {
            return;
        }
        // A null root view leaves the previous root, tag and map entries unchanged.
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;
        this.rootViewTag = rootView.q();
        // Registering the root under its tag lets addChildrenToView, manageChildren and
        // updateLayout reach it through the same maps as created views.
        viewsByTag.put(rootViewTag, rootView);
        viewManagersByTag.put(rootViewTag, new RootViewManager());
    }

    /**
     * Synchronised on this instance while the executor field is static, so instances that share it
     * are locked on different monitors.
     */
    public synchronized Executor getExecutor() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Executor) result;
        }
        if (executor == null) {
            // One core and one maximum thread with an unbounded queue: tasks run one at a time in
            // the order they were submitted.
            executor = new ThreadPoolExecutor(1, 1, 180L,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                    new NamedThreadFactory(10, "NsrCacheExecutor", true));
        }
        return executor;
    }

    public synchronized Gson getGson() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (Gson) result;
        }
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Copies the identifiers into perfData as well, so every report carries bundle id, component
     * name and version code.
     */
    public void setNsrInfo(String bundleId, String componentName, int versionCode, String bundlePath) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoidFourRefs(bundleId, componentName, versionCode, bundlePath, this, NsrManager.class, "5")) {
            return;
        }
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.versionCode = versionCode;
        perfData.mBundleID = bundleId;
        perfData.mComponentName = componentName;
        perfData.mVersionCode = versionCode;
        log("setNsrInfo bundleId:" + bundleId + " componentName:" + componentName
                + " versionCode:" + versionCode + " bundlePath:" + bundlePath);
    }

    public void setCallback(callbacks.NsrCallback callback) {
        this.callback = callback;
    }

    public callbacks.NsrCallback getCallback() {
        return callback;
    }

    public NsrPerfData getPerfData() {
        return perfData;
    }

    public ViewManagerRegistry getViewManagerRegistry() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "16");
        if (result != PatchProxyResult.class) {
            return (ViewManagerRegistry) result;
        }
        // Reads nodeWrappers at first use; after resetNsrState has nulled both the registry and
        // nodeWrappers, a new registry would be built from a null list.
        if (viewManagerRegistry == null) {
            viewManagerRegistry = new ViewManagerRegistry(nodeWrappers, nsrMonitor);
        }
        return viewManagerRegistry;
    }

    public void attachActivity(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, NsrManager.class, "1")) {
            return;
        }
        nsrMonitor.attachActivity(activity);
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getComponentName() {
        return componentName;
    }

    public boolean hasNsrPageFlag() {
        return hasNsrPage;
    }

    public boolean isNsrReady() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Ready means a page already exists or one of the states that isNsrInProgress accepts has
        // been reached.
        boolean isReady = hasNsrPage || isNsrInProgress();
        return isReady;
    }

    public boolean isNsrInProgress() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else if (supportsNsr()) {
            // Reduces to: worker state is BUILD_NSR_NODE_END, or UI state is NSR_START, NSR_FAILED
            // or NSR_END. For example, worker DEFAULT with UI NSR_FAILED gives true.
            return !(nsrTypeInWorkerThread != NsrType.BUILD_NSR_NODE_END
                            && (nsrTypeInUIThread != NsrType.NSR_START
                            && nsrTypeInUIThread != NsrType.NSR_FAILED
                            && nsrTypeInUIThread != NsrType.NSR_END));
        } else {
            // Same as above with BUILD_NSR_NODE_START also accepted, so a worker that has only
            // started building already counts as in progress.
            return !(nsrTypeInWorkerThread != NsrType.BUILD_NSR_NODE_START
                            && nsrTypeInWorkerThread != NsrType.BUILD_NSR_NODE_END
                            && (nsrTypeInUIThread != NsrType.NSR_START
                            && nsrTypeInUIThread != NsrType.NSR_FAILED
                            && nsrTypeInUIThread != NsrType.NSR_END));
        }
    }

    public boolean isNsrStarted() {
        return nsrTypeInUIThread == NsrType.NSR_START;
    }

    public void onHookClick() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "44")) {
            return;
        }
        // Records how often and when the click hook fired; the counter is only reset when perfData
        // is replaced.
        perfData.mHookClickTimes++;
        perfData.mLastHookClickTimeStamp = System.currentTimeMillis();
    }

    public void cancelNsr() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "9")) {
            return;
        }
        // The pending bind context is dropped on every cancel, even when the report has already
        // gone out.
        pendingMatch = null;
        if (reported) {
            return;
        } else if (rootView != null && hasNsrPage && nsrMatchDeferred == false) {
            perfData.mCancelStartTimeStamp = System.currentTimeMillis();
            reported = true;
            this.rootView.K(this.perfData);
        }
    }


    /**
     * Base answer is false; subclasses can return true, which changes how isNsrInProgress reads
     * the worker state.
     */
    public boolean supportsNsr() {
        return false;
    }

    /**
     * Called on the executor thread right after serializedData is set; the base version does
     * nothing.
     */
    public void onNsrDataReady() {

    }

    public void onPageExtra(Map<String, Object> extraPerf) {

    }

    public void onLayoutChanged(int target, int hasFlag) {

    }

    public void onNsrFailed(String text, Exception e) {
    }

    public void onEvent(int type, Object obj) {

    }

    public void onPageCreate(Bundle extras) {
    }

    public void onPageStart() {
    }

    /**
     * Clicks are passed to the view tree only while an NSR page exists, through hitTestClick
     * starting at the root view.
     */
    public void onRootViewClick(MotionEvent ev) {
        if (PatchProxy.applyVoidOneRefs(ev, this, NsrManager.class, "11")) {
            return;
        }
        if (rootView != null && hasNsrPageFlag()) {
            log("notifyRootViewClickEvent");
            hitTestClick(rootView, ev.getX(), ev.getY());
        }
        // Counts clicks that land after the NSR phase ended but before matching finished, shown by
        // a non-zero end stamp and a zero match-end stamp.
        if (perfData.mNsrEndTimeStamp != 0 && perfData.mNsrMatchEndTimeStamp == 0) {
            perfData.mClickTimes++;
        }
    }

    public void dispatchNsrData() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "12")) {
            return;
        }
        // Needs both a current shadow tree and a root view; in this class buildNsrData returns
        // null, so sendDataAsync then does nothing.
        if (currentWrapper == null || rootView == null) return;
        sendDataAsync(buildNsrData(currentWrapper));
    }

    public final void sendDataAsync(final Object obj) {
        if (PatchProxy.applyVoidOneRefs(obj, this, NsrManager.class, "13")) {
            return;
        }
        // A null payload skips the executor entirely, so onNsrDataReady is not called.
        if (obj == null) {
            return;
        }
        getExecutor().execute(() -> {
            serializeNsrData(obj);
        });
    }

    /**
     * Hook for subclasses to turn the shadow tree into a serialisable object; null means there is
     * nothing to send.
     */
    public Object buildNsrData(NsrShadowNodeTree currentWrapper) {
        return null;
    }

    private void serializeNsrData(Object data) {
        // Runs on the executor thread, so onNsrDataReady is called there too and not on the UI
        // thread.
        try {
            serializedData = getGson().toJson(data);
            onNsrDataReady();
        } catch (Exception e) {
            // On a serialisation error serializedData keeps its previous value and the error flag
            // is sent through rootView.K.
            perfData.mSerializeException = true;
            rootView.K(perfData);
            log("serializeNsrData toJson ex:" + e);
        }
    }

    public void reportNsrPerf(boolean isFinal) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoidOneRefs(isFinal, this, NsrManager.class, "14")) {
            return;
        }
        // H is sent on every call; K is sent only for the final call and only if no earlier report
        // set the reported flag.
        if (rootView != null) {
            this.rootView.H(perfData);
            if (isFinal && !reported) {
                reported = true;
                this.rootView.K(perfData);
            }
        }
    }

    public void refreshRootView() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "15")) {
            return;
        }
        if (rootView != null) {
            rootView.J();
        }
    }

    public int getWidthMeasureSpec() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "48");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Size 0 with UNSPECIFIED lets the view take whatever size it wants in both directions;
        // subclasses can override for a fixed size.
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public int getHeightMeasureSpec() {
        Object result = PatchProxy.apply(null, this, NsrManager.class, "47");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * NSR匹配时，把新的ShadowNodeTree和native的View进行更新
     */
    public void notifyNsrMatch(NsrBindContext bindContext, NativeViewHierarchyManager viewHierarchyManager) {
        // Stamps the start time, then, when isNsrReady is true, hands the local views to
        // viewHierarchyManager and walks nsrNode against currentWrapper, finishing with
        // resetNsrState.
        if (PatchProxy.applyVoidTwoRefs(bindContext, viewHierarchyManager, this, NsrManager.class, "24")) {
            return;
        }
        // When matching is meant for the worker thread but the worker is disabled, nothing is
        // stamped or changed.
        if (!matchOnUiThread && workerDisabled) {
            return;
        }
        perfData.mJsNsrMatchStartTimeStamp = System.currentTimeMillis();
        log("notifyNsrMatch mHasNsrPage:" + hasNsrPage + " mNsrTypeInUIThread:" + nsrTypeInUIThread + " mNsrTypeInWorkerThread:" + nsrTypeInWorkerThread);
        if (isNsrReady()) {
            // Starts as a full match; reuseUIView sets mFullMatch back to false when a non-skip
            // node cannot be reused.
            perfData.mFullMatch = true;
            perfData.mNsrMatchStartTimeStamp = System.currentTimeMillis();
            try {
                updateNsrViewsAndManagers(viewHierarchyManager);
                updateViewRecursive(bindContext, nsrNode, currentWrapper, viewHierarchyManager, false);
                perfData.mNsrMatchEndTimeStamp = System.currentTimeMillis();
                // Reset happens only on success; on an exception the maps and state stay as they
                // were after the failed walk.
                resetNsrState();
            } catch (Exception e) {
                nsrmonitor.NsrTemplateManager.getInstance().markMatchFailed(bundleId, componentName);
                onNsrFailed("notifyNsrMatch failed:" + e, e);
                if (FeatureFlags.enableNsrMatchExceptionLog.get().booleanValue()) {
                    printPageLog();
                }
            }
        } else {
            // Not ready yet: the deferred flag is all that is recorded, and it also stops
            // cancelNsr from reporting.
            nsrMatchDeferred = true;
        }
    }

    /**
     * 逐层向下更新View
     *
     * @param fromNode Old Shadow View，可能会为null
     * @param toSTree  New Shadow View，当前输入的就是所有View的RootView
     */
    public void updateViewRecursive(NsrBindContext bindContext, NsrNode fromNode, NsrShadowNodeTree toSTree, NativeViewHierarchyManager viewHierarchyManager, boolean hasPendingBindInfo) {
        // Entry point of the tree walk: reuseUIView begins at the root view with index 0 and no
        // parent nodes, so the first NsrNode is compared with the first child of the root view.
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoid(new Object[]{bindContext, fromNode, toSTree, viewHierarchyManager, hasPendingBindInfo}, this, NsrManager.class, "35")) {
            return;
        } else if (toSTree == null || rootView == null) {
            return;
        } else if (FeatureFlags.debugLogEnabled) {
            if (fromNode != null) {
                logging.KdsLogger.log(logTag, "updateViewRecursive " + fromNode.mTag + "(" + fromNode.mClassName + ") =>" + toSTree.getShadowNode().getReactTag() + "（" + toSTree.getShadowNode().getViewClass() + ")");
            } else {
                logging.KdsLogger.log(logTag, "updateViewRecursive toNodeWrapper = null " + toSTree.getShadowNode().getReactTag() + "（" + toSTree.getShadowNode().getViewClass() + ")");
            }
        }

        String monitorName = null;
        // monitorName starts as the root NsrNode's name and is passed down to all reuse calls;
        // with no fromNode it stays null and nothing is monitored.
        if (fromNode != null) {
            monitorName = fromNode.mMonitorName;
            // 同步删除对应的旧View
            View oldView = viewHierarchyManager.b(toSTree.getShadowNode().getReactTag());
            if (oldView != null) {
                removeViewSync(oldView, viewHierarchyManager);
            }
        }

        ArrayList<nsrsupport.NsrLayoutUpdate> layoutUpdates = new ArrayList<>();
        // Collects layout updates instead of applying them during the walk; each node's update is
        // appended before those of its descendants.
        reuseUIView(bindContext, rootView, viewHierarchyManager, null, null, fromNode, toSTree, 0, hasPendingBindInfo, monitorName, null, layoutUpdates);
        // 倒序执行布局更新
        for (int i = layoutUpdates.size() - 1; i >= 0; i--) {
            nsrsupport.NsrLayoutUpdate update = layoutUpdates.get(i);
            update.apply();
        }

        rootView.requestLayout();
    }

    public final void updateViewStyles(int toTag, NsrShadowNodeProps node, NativeViewHierarchyManager viewHierarchyManager) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoidThreeRefs(toTag, node, viewHierarchyManager, this, NsrManager.class, "41")) {
            return;
        }
        // Throws when called off the main thread, so the whole reuse walk must run on the UI
        // thread.
        UiThreadUtil.assertOnUiThread();
        viewHierarchyManager.V(toTag, node, true, false);
    }

    /**
     * 复用UIView
     */
    public final void reuseUIView(NsrBindContext bindContext, ViewGroup fromParentUIView, NativeViewHierarchyManager viewHierarchyManager, NsrShadowNodeTree fromParentNode, NsrNode toParentNode,
                            NsrNode fromNode, @NonNull NsrShadowNodeTree toSTree, int indexRef, boolean hasPendingBindInfo, String monitorName, ViewManager fromParentManager,
                            ArrayList<nsrsupport.NsrLayoutUpdate> layoutUpdates) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoid(new Object[]{bindContext, fromParentUIView, viewHierarchyManager, fromParentNode, toParentNode, fromNode, toSTree, indexRef, hasPendingBindInfo, monitorName, fromParentManager, layoutUpdates}, this, NsrManager.class, "38")) {
            return;
        }

        // Virtual shadow nodes have no view of their own and are skipped with all their children.
        if (fromParentUIView == null || toSTree.getShadowNode().isVirtual()) {
            return;
        }

        boolean isReuse = false;
        View fromNodeView = null;
        ViewManager parentManager = null;
        // With enableNsrTempFix, the candidate view is always found through b with the old tag,
        // and reuse depends only on a view being found and the class names being equal.
        if (fromNode != null && FeatureFlags.enableNsrTempFix.get().booleanValue()) {
            fromNodeView = viewHierarchyManager.b(fromNode.mTag);
            if ((fromNodeView != null)) {
                parentManager = viewHierarchyManager.R(fromNode.mTag);
                if (toSTree.getShadowNode().getViewClass().equals(fromNode.mClassName)) {
                    isReuse = true;
                }
            }
        } else {
            // Without the flag, a child of a scroll view, or of a parent whose manager lays out
            // its own children, is found by old tag; any other child is found by its position
            // indexRef.
            boolean isInScrollView = isInScrollView(fromParentUIView);
            if (fromNode != null) {
                parentManager = viewHierarchyManager.R(fromNode.mTag);
            }

            // 父节点需要自行布局子View时按tag查找
            boolean hasImplChildMgr = fromParentManager instanceof ChildLayoutViewManager;
            if (fromNode != null && (isInScrollView || (hasImplChildMgr && ((ChildLayoutViewManager) fromParentManager).needsCustomLayoutForChildren()))) {
                fromNodeView = viewHierarchyManager.b(fromNode.mTag);
            } else {
                fromNodeView = fromParentUIView.getChildAt(indexRef);
            }

            if (fromNode != null && toSTree.getShadowNode().getViewClass().equals(fromNode.mClassName)) {
                // Besides a matching class, the view at that position must have the old tag as its
                // id, unless the parent sits inside a scroll view, and b must return a view for
                // the old tag.
                if ((fromNodeView != null && fromNodeView.getId() == fromNode.mTag) || isInScrollView) {
                    View findViewById = viewHierarchyManager.b(fromNode.mTag);
                    if (findViewById != null) {
                        isReuse = true;
                    }
                }
            }
        }

        if (isReuse) {
            // mHasBind makes the update and bind happen once per NsrNode, so a second walk over
            // the same node only goes on into its children.
            if (!fromNode.mHasBind) {
                updateSingleViewRecursive(fromParentNode, fromNode, toSTree, viewHierarchyManager, monitorName, parentManager, layoutUpdates);
                bindNodeToView(bindContext, viewHierarchyManager, fromNode, toSTree, hasPendingBindInfo);
            }
            if (fromNodeView instanceof ViewGroup) {
                ViewGroup parentUIView = (ViewGroup) fromNodeView;
                if (parentManager instanceof ViewGroupManager) {
                    ViewGroupManager viewGroupManager = (ViewGroupManager) parentManager;
                    int uiChildCount = viewGroupManager.getChildCount(parentUIView);
                    // The UI has more children than the new tree: indices from the last child down
                    // to the new native child count are handed to q one at a time, e.g. 5 UI
                    // children and 3 native children give indices 4 then 3.
                    if (toSTree.getNativeChildCount() < uiChildCount) {
                        for (int i = uiChildCount - 1; i >= toSTree.getNativeChildCount(); i--) {
                            log("reUseUIView reUse success remove Redundant node! index:" + i);
                            NsrNode test = fromNode.getChildAt(i);
                            if (test != null) {
                                // Any monitored NsrNode at that index is reported as removed
                                // before q is called for it.
                                perfData.notifyViewOrSubViewRemoved(test.mMonitorName, test);
                            }
                            if (!matchOnUiThread) {
                                perfData.notifyNsrMatchFailed(fromParentNode, toParentNode, fromNode, toSTree);
                            }
                            int[] indexToRemove = {i};
                            if (FeatureFlags.enableNsrTempFix.get().booleanValue()) {
                                // Under the flag the child's id is passed along with its index;
                                // the id is read before q runs, while the child is still at index
                                // i.
                                int[] tagsToRemove = {viewGroupManager.getChildAt(parentUIView, i).getId()};
                                viewHierarchyManager.q(parentUIView.getId(), indexToRemove, null, tagsToRemove, indexToRemove);
                            } else {
                                viewHierarchyManager.q(parentUIView.getId(), indexToRemove, null, null, null);
                            }
                        }
                    }
                }
                // Starts as the parent's monitor name and is replaced whenever a child NsrNode has
                // its own, so later siblings without one use the latest name seen.
                String resultMonitorName = monitorName;
                for (int i = 0; i < toSTree.getNativeChildCount(); i++) {
                    NsrShadowNodeTree childShadowWrapper = toSTree.getNativeChildAt(i);
                    NsrShadowNode childNode = childShadowWrapper.getShadowNode();
                    if (childNode != null && !childNode.isVirtual()) {
                        // The old tree can be shorter than the new one; extra new children get a
                        // null NsrNode and so fall into the failure branch, where they are
                        // created.
                        NsrNode childNsrNode = fromNode.getChildCount() > i ? fromNode.getChildAt(i) : null;
                        if (childNsrNode != null && childNsrNode.mMonitorName != null) {
                            resultMonitorName = childNsrNode.mMonitorName;
                        }
                        reuseUIView(bindContext, parentUIView, viewHierarchyManager, toSTree, fromNode, childNsrNode, toSTree.getNativeChildAt(i), i, hasPendingBindInfo, resultMonitorName, parentManager, layoutUpdates);
                    }
                }
            }
        } else {
            // During a pending bind, a mismatch leaves the view tree as it is and is not recorded.
            if (hasPendingBindInfo) {
                return;
            }
            if (!matchOnUiThread) {
                perfData.notifyNsrMatchFailed(fromParentNode, toParentNode, fromNode, toSTree);
            }

            // When the caller supplied no group manager, the one for the parent view's id is
            // fetched through R; the cast below expects it to be a ViewGroupManager.
            if (!(fromParentManager instanceof ViewGroupManager)) {
                fromParentManager = viewHierarchyManager.R(fromParentUIView.getId());
            }

            ViewGroupManager viewGroupManager = (ViewGroupManager) fromParentManager;
            int uiChildCount = viewGroupManager.getChildCount(fromParentUIView);
            NsrShadowNode toNode = toSTree.getShadowNode();
            log("reUseUIView failed fromTag:" + toNode.getReactTag() + " fromName:" + toNode.getViewClass() +
                    " toTag:" + (fromNode != null ? fromNode.mTag : 0) + "toName:" + (fromNode != null ? fromNode.mClassName : "null")
                    + " nativeChildCount:" + toSTree.getNativeChildCount()
                    + " parentChildCount:" + fromParentUIView.getChildCount()
                    + " childViewCount:" + uiChildCount
                    + " index:" + indexRef);
            // On a mismatch every UI child from indexRef to the end is handed to q from the
            // highest index down, e.g. 5 children and indexRef 2 give 4, 3, 2; going high to low
            // keeps the remaining indices from moving if each call drops that child.
            for (int i = uiChildCount - 1; i >= indexRef; i--) {
                log("reUseUIView reUse failure removeTag = " + fromParentUIView.getChildAt(i).getId() + " index:" + i);
                int[] indexToRemove = {i};
                if (FeatureFlags.enableNsrTempFix.get().booleanValue()) {
                    int[] tagsToRemove = {viewGroupManager.getChildAt(fromParentUIView, i).getId()};
                    viewHierarchyManager.q(fromParentUIView.getId(), indexToRemove, null, tagsToRemove, indexToRemove);
                } else {
                    viewHierarchyManager.q(fromParentUIView.getId(), indexToRemove, null, null, null);
                }
            }

            // 递归重建当前节点
            dealReUseFailure(fromParentUIView, fromParentNode, toSTree, indexRef, viewHierarchyManager, layoutUpdates);
            if (!toSTree.getShadowNode().isSkipNsrShadowNode()) {
                perfData.mFullMatch = false; //不满足JSNativeTree全部复用
            }
            // Losing this view also ends monitoring for all its descendants, so the removal is
            // reported under the inherited monitor name.
            if (monitorName != null) { //当前View被移除，后续的子View也都不被监听
                perfData.notifyViewOrSubViewRemoved(monitorName, fromNode);
            }
        }
    }

    /**
     * 复用失败时递归重建UI节点
     */
    public final void dealReUseFailure(ViewGroup fromParentUIView, NsrShadowNodeTree fromParentNode, NsrShadowNodeTree toSTree, int indexRef, NativeViewHierarchyManager viewHierarchyManager, ArrayList<nsrsupport.NsrLayoutUpdate> layoutUpdates) {
        // Rebuilds the new subtree from scratch and puts its root view into fromParentUIView at
        // indexRef.
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoid(new Object[]{fromParentUIView, fromParentNode, toSTree, indexRef, viewHierarchyManager, layoutUpdates}, this, NsrManager.class, "39")) {
            return;
        }
        if (fromParentUIView == null || toSTree == null) {
            return;
        }
        NsrShadowNode toNode = toSTree.getShadowNode();
        int tag = toNode.getReactTag();
        log("dealReUseFailure fromNode = " + tag + " parent:" + fromParentUIView.getId() + " index:" + indexRef);
        // Any view still stored under the new tag is detached first, so createViewRecursive starts
        // without a stale view for that tag.
        View oldView = viewHierarchyManager.b(tag);
        if (oldView != null) {
            removeViewSync(oldView, viewHierarchyManager);
        }
        createViewRecursive(fromParentNode, toSTree, viewHierarchyManager, layoutUpdates);
        // createViewRecursive returns early when rootView is null or the node is virtual, so b can
        // return nothing here and the insert is skipped.
        View newView = viewHierarchyManager.b(tag);
        if (newView == null) {
            log("dealReUseFailure createViewRecursive failed!");
            return;
        }

        // A parent inside a scroll view receives the new child through q with a move entry (tag,
        // index); any other parent gets a direct addView.
        if (isInScrollView(fromParentUIView)) {
            NsrChildMoveInfo[] moves = {new NsrChildMoveInfo(tag, indexRef)};
            viewHierarchyManager.q(fromParentUIView.getId(), null, moves, null, null);
        } else {
            // Logs the class and styles when indexRef is beyond the current child count, just
            // before addView is called with that index.
            if (fromParentUIView.getChildCount() < indexRef) {
                logging.KdsLogger.log("KdsNsr", "dealReUseFailure exception: name:" + toNode.getViewClass()
                        + " props:" + (toNode.getStylesMap() != null ? toNode.getStylesMap().toString() : null));
            }
            fromParentUIView.addView(newView, indexRef);
        }

    }

    public final boolean isInScrollView(View parentUIView) {
        Object result = PatchProxy.applyOneRefs(parentUIView, this, NsrManager.class, "37");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Only the direct parent is checked: the view must be the immediate child of a
        // ReactScrollView or ReactHorizontalScrollView.
        return parentUIView != null && parentUIView.getParent() != null && (parentUIView.getParent() instanceof ReactScrollView || parentUIView.getParent() instanceof ReactHorizontalScrollView);
    }

    /**
     * 只更新单个View的tag、style和布局信息
     */
    public final void updateSingleViewRecursive(NsrShadowNodeTree fromParentNode, NsrNode fromNode, NsrShadowNodeTree toSTree,
                                          NativeViewHierarchyManager viewHierarchyManager, String monitorName, ViewManager fromParentManager, ArrayList<nsrsupport.NsrLayoutUpdate> layoutUpdates) {
        // Moves one reused view over to the new node: renames its tag, applies new styles, and
        // queues its layout, leaving children to the caller's recursion.
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoid(new Object[]{fromParentNode, fromNode, toSTree, viewHierarchyManager, monitorName, fromParentManager, layoutUpdates}, this, NsrManager.class, "40")) {
            return;
        }

        if (rootView == null) {
            return;
        }

        NsrShadowNode toNode = toSTree.getShadowNode();
        int toTag = toNode.getReactTag();

        // The tag change comes first, so the view is then looked up by b under the new tag toTag.
        replaceViewId(fromNode.mTag, toTag, viewHierarchyManager);

        View uiView = viewHierarchyManager.b(toTag);
        //更新 UIView tag
        fromParentManager.updateViewReuseTag(uiView, fromNode.mTag, toTag);
        // 更新Style
        updateViewStyles(toTag, toNode.getStylesMap(), viewHierarchyManager);

        // Self-laying-out nodes get their layout pushed right away through the shadow node, in
        // addition to the queued update below.
        if (toNode.getSelfLayoutFlag()) {
            if (FeatureFlags.debugLogEnabled) {
                logging.KdsLogger.log(logTag, "updateSingleViewRecursive selfLayout" + fromNode.mTag + "=> newId:" + toTag);
            }
            toNode.synchronouslyUpdateLayoutInfoForKdsList(fromParentManager, uiView);
        }

        // 布局信息更新加入layoutUpdates，在递归结束后统一执行
        int parentTag = fromParentNode == null ? rootView.getId() : fromParentNode.getShadowNode().getReactTag();
        int x = toNode.getScreenXToUI();
        int y = toNode.getScreenYToUI();
        int width = toNode.getScreenWidth();
        int height = toNode.getScreenHeight();
        logging.KdsLogger.log(logTag, "updateSingleViewRecursive " + fromNode.mTag + "(" + fromNode.mClassName + ") => " + toTag + "（" + toNode.getViewClass() + ") view:" + uiView.getClass().getName() + " viewManager:" + fromParentManager.getName() + " pTag:" + parentTag);
        // A change is recorded only for monitored views whose stored mX, mY, mWidth or mHeight
        // differ from the new geometry; e.g. old width 100 and new 120 reports a size change.
        if (monitorName != null && (fromNode.mX != x || fromNode.mY != y || fromNode.mWidth != width || fromNode.mHeight != height)) {
            perfData.notifyViewOrSubViewSizeChanged(monitorName, fromNode, x, y, width, height);
            if (!matchOnUiThread) {
                perfData.collectSizeNotMatchInfo(toSTree, fromNode, x, y, width, height);
            }
        }

        // The geometry is queued rather than applied; updateViewRecursive runs all queued updates
        // in reverse once the walk ends.
        layoutUpdates.add(new nsrsupport.NsrLayoutUpdate(parentTag, toNode.getReactTag(), x, y, width, height, viewHierarchyManager));
    }

    public final void replaceViewId(int fromTag, int tag, NativeViewHierarchyManager viewHierarchyManager) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoidThreeRefs(fromTag, tag, viewHierarchyManager, this, NsrManager.class, "42")) {
            return;
        }

        // Equal tags need no rename, so the monitor and W are not called.
        if (fromTag == tag) {
            return;
        }

        log("synchronouslyReplaceId  oldId:" + fromTag + "=> newId:" + tag);
        // The monitor is told about the rename before W, so its entries follow the view under its
        // new tag.
        nsrMonitor.replaceTag(fromTag, tag);
        viewHierarchyManager.W(fromTag, tag);
    }

    /**
     * 同步移除UIView
     *
     * @param toRemoveView 要移除的View
     */
    public void removeViewSync(View toRemoveView, NativeViewHierarchyManager viewHierarchyManager) {
        if (PatchProxy.applyVoidTwoRefs(toRemoveView, viewHierarchyManager, this, NsrManager.class, "43")) {
            return;
        }

        // A view without a parent is ignored, and Q is then not called for its id either.
        if (toRemoveView == null || toRemoveView.getParent() == null) {
            return;
        }
        // The cast assumes every parent is a ViewGroup.
        ViewGroup parentView = (ViewGroup) toRemoveView.getParent();
        if (parentView != null) {
            parentView.removeView(toRemoveView);
        }
        log("synchronouslyRemoveUIView  removeView:" + toRemoveView.getId());
        viewHierarchyManager.Q(toRemoveView.getId());
    }


    /**
     * bind逻辑
     */
    public final void bindNodeToView(NsrBindContext bindContext, NativeViewHierarchyManager viewHierarchyManager, NsrNode fromNode, NsrShadowNodeTree toSTree, boolean hasPendingBindInfo) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoid(new Object[]{bindContext, viewHierarchyManager, fromNode, toSTree, hasPendingBindInfo}, this, NsrManager.class, "36")) {
            return;
        }

        // Marked before E and the monitor are called, so the node counts as bound even if either
        // of them throws.
        fromNode.mHasBind = true;
        viewHierarchyManager.E(bindContext, toSTree.getShadowNode().getReactTag());
        nsrMonitor.onViewBind(bindContext, toSTree.getShadowNode().getReactTag());
        // During a pending bind the NsrNode takes the new tag, so a later walk compares against
        // the tag that is now on the view.
        if (hasPendingBindInfo) {
            fromNode.mTag = toSTree.getShadowNode().getReactTag();
        }
    }

    /**
     * 递归创建View节点
     */
    public final void createViewRecursive(NsrShadowNodeTree parentTree, NsrShadowNodeTree stree, NativeViewHierarchyManager manager, ArrayList<nsrsupport.NsrLayoutUpdate> layoutUpdates) {
        // Depth-first, parent first: each node is created, its layout update is queued, its
        // children are created, and then setChildren attaches them.
        if (PatchProxy.applyVoidFourRefs(parentTree, stree, manager, layoutUpdates, this, NsrManager.class, "32")) {
            return;
        }

        if (stree == null || rootView == null) {
            return;
        }
        int tag = stree.getShadowNode().getReactTag();
        NsrShadowNode node = stree.getShadowNode();
        if (FeatureFlags.debugLogEnabled) {
            logging.KdsLogger.log(logTag, "createViewRecursive tag:" + tag + " class:" + node.getViewClass() + " props:" + node.getStylesMap());
        }
        JavaOnlyArray childList = new JavaOnlyArray();

        //同步删除已存在的同tag View
        View oldView = manager.b(tag);
        // A view already stored under this tag is detached before the new one is created, so two
        // views never share the tag.
        if (oldView != null) {
            removeViewSync(oldView, manager);
        }

        //同步创建View
        syncCreateView(node, manager);
        // 0 means no parent and so no queued layout; NSR shadow nodes are placed directly under
        // the root view's tag whatever their tree parent is.
        int parentTag = parentTree != null ? parentTree.getShadowNode().getReactTag() : 0;
        if (node.isNsrShadowNode()) {
            parentTag = rootView.getRootViewTag();
        }

        // 添加layout任务，全部创建完成后再执行
        if (parentTag != 0) {
            nsrsupport.NsrLayoutUpdate layUpdate = new nsrsupport.NsrLayoutUpdate(parentTag, node.getReactTag(),
                    node.getScreenXToUI(),
                    node.getScreenYToUI(),
                    node.getScreenWidth(),
                    node.getScreenHeight(),
                    manager);
            layoutUpdates.add(layUpdate);
        }

        //递归创建子View
        for (int i = 0; i < stree.getNativeChildCount(); i++) {
            NsrShadowNodeTree child = stree.getNativeChildAt(i);
            // Virtual children create no view and are left out of childList, so setChildren never
            // sees their tags.
            if (child.getShadowNode().isVirtual()) {
                logging.KdsLogger.log(logTag, "createViewRecursive isVirtual 1 tag:" + child.getShadowNode().getReactTag() + " class:" + child.getShadowNode().getViewClass());
                continue;
            }
            createViewRecursive(stree, child, manager, layoutUpdates);
            childList.pushInt(child.getShadowNode().getReactTag());
        }

        // 虚拟节点不需要同步children
        if (node.isVirtual()) {
            logging.KdsLogger.log(logTag, "createViewRecursive isVirtual 2 tag:" + node.getReactTag() + " class:" + node.getViewClass());
            return;
        }

        // 同步设置children
        if (childList.size() != 0) {
            if (FeatureFlags.debugLogEnabled) {
                logging.KdsLogger.log(logTag, "createViewRecursive setChildren tag:" + tag + " " + Arrays.toString(childList.toArrayList().toArray()));
            }
            setChildren(tag, childList, manager);
        }

        // A node with no parent, for example a top-level call with a null parentTree, skips the
        // self-layout step below.
        if (parentTag == 0) {
            // 没有父节点时不需要处理
            return;
        }

        if (node.getSelfLayoutFlag()) {
            if (FeatureFlags.debugLogEnabled) {
                logging.KdsLogger.log(logTag, "createViewRecursive SelfLayout tag:" + node.getReactTag());
            }
            node.synchronouslyUpdateLayoutInfoForKdsList(manager.R(node.getReactTag()), manager.b(node.getReactTag()));
        }
    }

    /**
     * 创建View
     */
    public View createView(int tag, String className, @Nullable NsrShadowNodeProps props, NsrShadowNodeProps extraProps) {
        // Creates a view through the registry's manager and keeps it only in the local tag maps;
        // nothing is added to a parent until addChildrenToView, manageChildren or the hand-off.
        if (PatchProxy.isSupport(NsrManager.class)) {
            Object result = PatchProxy.applyFourRefs(tag, className, props, extraProps, this, NsrManager.class, "17");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        UiThreadUtil.assertOnUiThread();
        // Returns null without a root view or when no manager is registered for className; callers
        // must handle a null view.
        if (rootView == null) return null;
        ViewManagerRegistry viewManagerRegistry = getViewManagerRegistry();
        ViewManager viewManager = viewManagerRegistry.getViewManager(className);
        TraceSection.begin(0L, "NsrManager_createView")
                .intArg("tag", tag)
                .stringArg("className", className)
                .flush();
        if (viewManager == null) {
            log("KdsNsr Trying to get ViewManager with tag:" + tag + " className:" + className + ", but its Manager is null!");
            return null;
        }
        View view = viewManager.createView(nsrMonitor, null, null, null);
        nsrMonitor.onViewCreated(tag);
        Systrace.h(0L, "NsrManager_createView");
        //创建UIView节点，此时还不会addView

        viewsByTag.put(tag, view);
        viewManagersByTag.put(tag, viewManager);
        // The view id is set to the tag, which is what reuseUIView later compares with
        // NsrNode.mTag.
        view.setId(tag);

        TraceSection.begin(0L, "NsrManager_updateProperties")
                .intArg("tag", tag)
                .stringArg("className", className)
                .flush();

        // Main props are applied between updateViewFromNativeStart and updateViewFromNativeEnd;
        // extraProps are applied after that, outside the pair.
        if (props != null) {
            viewManager.updateViewFromNativeStart(view);
            viewManager.updateProperties(view, props);
            viewManager.updateViewFromNativeEnd(view);
        }

        if (extraProps != null) {
            viewManager.updateProperties(view, extraProps);
        }

        // Each successfully created view ends in the CREATE state, whether or not props were
        // given.
        viewManager.updateNsrViewState(view, NsrComponentState.CREATE);
        Systrace.h(0L, "NsrManager_updateProperties");

        return view;
    }

    /**
     * 添加一个children到view上
     */
    public void addChildrenToView(int tag, ReadableArray childTags) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoidTwoRefs(tag, childTags, this, NsrManager.class, "19")) {
            return;
        }
        //确保调用是处于主线程的
        UiThreadUtil.assertOnUiThread();
        // Works only on views still in the local maps; after updateNsrViewsAndManagers has cleared
        // them, the call does nothing.
        View view = viewsByTag.get(tag);
        if (view == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        ViewGroupManager viewGroupManager = (ViewGroupManager) viewManagersByTag.get(tag);
        if (viewGroupManager == null) {
            return;
        }
        // The position in childTags is used as the insert index, also for tags after one that was
        // skipped as unknown.
        for (int i = 0; i < childTags.size(); i++) {
            View viewToAdd = viewsByTag.get(childTags.getInt(i));
            if (viewToAdd == null) {
                if(FeatureFlags.debugLogEnabled) {
                    logging.KdsLogger.log(logTag, "Trying to add unknown view tag: " + childTags.getInt(i));
                }
            } else {
                viewGroupManager.addView(viewGroup, viewToAdd, i);
            }
        }
    }

    /**
     * 同步设置ViewGroup的children
     */
    public final void setChildren(int tag, ReadableArray childrenTags, NativeViewHierarchyManager viewHierarchyManager) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoidThreeRefs(tag, childrenTags, viewHierarchyManager, this, NsrManager.class, "34")) {
            return;
        } else if (childrenTags.size() == 0) {//如果无children，就不用进行ViewGroupManager.addView操作了
            return;
        } else {
            viewHierarchyManager.g(tag, childrenTags);
        }
    }

    public final void syncCreateView(NsrShadowNode node, NativeViewHierarchyManager viewHierarchyManager) {
        if (PatchProxy.applyVoidTwoRefs(node, viewHierarchyManager, this, NsrManager.class, "33")) {
            return;
        }

        // Virtual nodes create no native view; p receives the themed context, tag, class and
        // styles of the node.
        if (!node.isVirtual()) {
            if (FeatureFlags.enableNsrMatchExceptionLog.get().booleanValue()) {
                log("syncCreateViewOnUIThread tag:" + node.getReactTag());
            }
            viewHierarchyManager.p(node.getThemedContext(), node.getReactTag(), node.getViewClass(), node.getStylesMap(), true);
            // Extra styles are copied into a JavaOnlyMap and passed to e only after the view
            // exists.
            if (node.getSyncUpdateStylesMap() != null) {
                JavaOnlyMap syncUpdateStylesMap = new JavaOnlyMap(node.getSyncUpdateStylesMap());
                NsrShadowNodeProps props = new NsrShadowNodeProps(syncUpdateStylesMap);
                viewHierarchyManager.e(node.getReactTag(), props);
            }
        }

    }

    public void updateProperties(int tag, NsrShadowNodeProps props) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoidTwoRefs(tag, props, this, NsrManager.class, "18")) {
            return;
        }
        // Only views still in the local maps are updated; a view already handed to the hierarchy
        // manager is only logged.
        View view = viewsByTag.get(tag);
        ViewManager viewManager = viewManagersByTag.get(tag);
        if (view != null && viewManager != null) {
            viewManager.updateProperties(view, props);
        } else {
            if (FeatureFlags.debugLogEnabled) {
                logging.KdsLogger.log(logTag, "updateProperties Failed! tag: " + tag + " props:" + props.toString());
            }
        }
    }

    public void updateLayout(int parentTag, int tag, int x, int y, int width, int height) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoid(new Object[]{parentTag, tag, x, y, width, height}, this, NsrManager.class, "21")) {
            return;
        }
        if (FeatureFlags.debugLogEnabled) {
            logging.KdsLogger.log(logTag, "updateLayout tag:" + tag + " parentTag:" + parentTag + " width:" + width + " height:" + height);
        }

        // Only the TemplateNsrRootView subclass stores the geometry on the cached NsrNode, which
        // holds the mX, mY, mWidth and mHeight fields that updateSingleViewRecursive compares.
        if (this instanceof TemplateNsrRootView) {
            NsrNode node = nodeCache.getNode(tag);
            node.mX = x;
            node.mY = y;
            node.mWidth = width;
            node.mHeight = height;
        }

        UiThreadUtil.assertOnUiThread();
        View viewToUpdate = viewsByTag.get(tag);
        // The view is measured to exactly the given size before being placed, e.g. width 200 and
        // height 50 give two EXACTLY specs.
        viewToUpdate.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );

        ViewParent parent = viewToUpdate.getParent();
        // Only parents that implement LayoutRequestParent are asked to lay out again.
        if (parent instanceof LayoutRequestParent) {
            parent.requestLayout();
        }
        // Parent tags whose last decimal digit is 1 (e.g. 21) are laid out directly; any other tag
        // (e.g. 34) needs a ChildLayoutViewManager parent, or an exception is thrown.
        if (parentTag % 10 != 1) {
            ViewManager parentManager = viewManagersByTag.get(parentTag);
            ChildLayoutViewManager childLayoutViewManager;
            if (parentManager instanceof ChildLayoutViewManager) {
                childLayoutViewManager = (ChildLayoutViewManager) parentManager;
            } else {
                throw new IllegalViewOperationException("Trying to use view with tag " + parentTag + " as a parent, but its Manager doesn't implement IViewManagerWithChildren");
            }
            // A manager that lays out its own children keeps this view unplaced here; otherwise
            // the frame is set to (x, y, x+width, y+height).
            if (childLayoutViewManager != null && !childLayoutViewManager.needsCustomLayoutForChildren()) {
                viewToUpdate.layout(x, y, x + width, y + height);
            }
        } else {
            viewToUpdate.layout(x, y, x + width, y + height);
        }
    }

    /**
     * Hands every locally created view and its manager to U, then clears both maps, so later
     * lookups go through getViewByTag's fallback.
     */
    public void updateNsrViewsAndManagers(NativeViewHierarchyManager viewHierarchyManager) {
        if (PatchProxy.applyVoidOneRefs(viewHierarchyManager, this, NsrManager.class, "23")) {
            return;
        }

        if (viewHierarchyManager == null) {
            log("updateNsrViewsAndManagers error!");
            return;
        }

        // Iterates by index because SparseArray keys are sparse; e.g. tags 11 and 21 give two U
        // calls.
        for (int i = 0; i < viewsByTag.size(); i++) {
            int tag = viewsByTag.keyAt(i);
            viewHierarchyManager.U(tag, viewsByTag.get(tag), viewManagersByTag.get(tag));
        }
        viewsByTag.clear();
        viewManagersByTag.clear();
    }

    public void updateExtraUIData2() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "22")) {
            return;
        }

        if (extraUiData == null) {
            return;
        }

        // Each entry's tag must still be in both local maps, so this has to run before
        // updateNsrViewsAndManagers clears them.
        for (nsrsupport.NsrExtraUIDataEntry data : extraUiData) {
            viewManagersByTag.get(data.tag)
                    .updateExtraUIData(viewsByTag.get(data.tag), data.extraData);
        }
        extraUiData = null;
    }

    public void manageChildren(int reactTag, @Nullable int[] indicesToRemove, @Nullable NsrChildMoveInfo[] childrenToAdd) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoidThreeRefs(reactTag, indicesToRemove, childrenToAdd, this, NsrManager.class, "20")) {
            return;
        }

        // Edits children of a view still held in the local maps: removals first, then inserts.
        View view = viewsByTag.get(reactTag);
        if (view == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        ViewGroupManager viewGroupManager = (ViewGroupManager) viewManagersByTag.get(reactTag);
        if (viewGroupManager == null) {
            return;
        }

        int viewCount = viewGroupManager.getChildCount(viewGroup);

        // 从后往前移除指定index的子View
        if (indicesToRemove != null) {
            // Removes from the end of the array; each removed index becomes the new bound, so the
            // array must be strictly ascending. {1,3} with 5 children removes 3 then 1; {3,1} or
            // {2,2} throws.
            for (int i = indicesToRemove.length - 1; i >= 0; i--) {
                int indexToRemove = indicesToRemove[i];
                if (indexToRemove >= viewCount) {
                    throw new IllegalViewOperationException("Trying to remove an out of order view index:" + indexToRemove + " view tag: " + reactTag);
                }
                if (FeatureFlags.debugLogEnabled) {
                    logging.KdsLogger.log("KdsNsr", "manageChildren remove from parent:" + reactTag + " childTag:" + viewGroup.getChildAt(indexToRemove).getId() + " index:" + indexToRemove);
                }
                viewCount = indexToRemove;
                viewGroupManager.removeViewAt(viewGroup, indexToRemove);
            }
        }

        // 添加子View
        if (childrenToAdd != null) {
            // Inserts follow array order, each at its own index; entries whose tag is not in the
            // local map are skipped.
            for (int i = 0; i < childrenToAdd.length; i++) {
                NsrChildMoveInfo childToAdd = childrenToAdd[i];
                int moveToIndex = childToAdd.index;
                View viewToAdd = viewsByTag.get(childToAdd.tag);
                if (viewToAdd == null) {
                    continue;
                }
                if (FeatureFlags.debugLogEnabled) {
                    logging.KdsLogger.log("KdsNsr", "manageChildren parent:" + reactTag + " child:" + childToAdd.tag + " index:" + moveToIndex);
                }
                viewGroupManager.addView(viewGroup, viewToAdd, moveToIndex);
            }
        }
    }

    public void notifyNsrBindInfo(NsrBindContext bindContext, NsrShadowNodeTree wrapperR, SyncRenderCallback wrapperTree, NativeViewHierarchyManager manager, ArrayList<Integer> childrenList) {
        if (PatchProxy.isSupport(NsrManager.class)
                && PatchProxy.applyVoid(new Object[]{bindContext, wrapperR, wrapperTree, manager, childrenList}, this, NsrManager.class, "31")) {
            return;
        }
        // Stores the tree, callback, manager and bind context before checking the child list, so
        // they are updated even when nothing is bound.
        if (wrapperR == null) {
            return;
        }
        if (FeatureFlags.debugLogEnabled) {
            logging.KdsLogger.log(logTag, "notifyNsrBindInfo tag:" + wrapperR.getShadowNode().getReactTag() + " list：" + childrenList);
        }
        currentWrapper = wrapperR;
        this.wrapperTree = wrapperTree;
        this.viewHierarchyManager = manager;
        this.pendingMatch = bindContext;

        // A null or empty child list ends here, after the fields above have been stored.
        if (childrenList == null || childrenList.size() <= 0) {
            return;
        } else if (hasNsrPage) {
            updateNsrViewsAndManagers(viewHierarchyManager);
            updateViewRecursive(bindContext, nsrNode, currentWrapper, manager, true);
        } else {
            // 没有NSR页面时暂存绑定信息
            if (pendingBindInfos == null) {
                pendingBindInfos = new ArrayList<>();
            }
            // Without a page, the tree and callback are queued in pendingBindInfos.
            PendingBindInfo pendingBindInfo = new PendingBindInfo(wrapperR, wrapperTree);
            pendingBindInfos.add(pendingBindInfo);
        }
    }

    public final NsrShadowNodeTree getNodeWrapper(int tag) {
        if (PatchProxy.isSupport(NsrManager.class)) {
            Object result = PatchProxy.applyOneRefs(tag, this, NsrManager.class, "6");
            if (result != PatchProxyResult.class) {
                return (NsrShadowNodeTree) result;
            }
        }
        // Returns null until notifyNsrBindInfo has stored a SyncRenderCallback.
        if (wrapperTree == null) {
            return null;
        } else {
            return wrapperTree.findNodeWrapper(tag);
        }
    }

    public void resetNsrState() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "30")) {
            return;
        }
        // Releases the monitor and sends the final report before the state that the report reads
        // is cleared.
        nsrMonitor.release();
        reportNsrPerf(true);
        hasNsrPage = false;
        // Leaves matching marked deferred, which also keeps cancelNsr from reporting afterwards.
        nsrMatchDeferred = true;

        nsrNode = null;
        nodeCache.nodes.clear();
        callback = null;
        viewManagerRegistry = null;
        extraUiData = null;
        // After this reset viewsByTag, viewManagersByTag, nodeWrappers and the registry are null,
        // so methods that read them need new values before being used again.
        nodeWrappers = null;

        viewsByTag = null;
        viewManagersByTag = null;
        nsrNode = null;

        nsrTypeInUIThread = NsrType.DEFAULT;
        nsrTypeInWorkerThread = NsrType.DEFAULT;
    }


    public void log(String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, NsrManager.class, "45")) {
            return;
        }
        logging.KdsLogger.log(logTag, msg);
    }

    public View getViewByTag(int tag) {
        if (PatchProxy.isSupport(NsrManager.class)) {
            Object result = PatchProxy.applyOneRefs(tag, this, NsrManager.class, "46");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        // Local views are looked up first; after the hand-off the lookup falls back to b on the
        // stored hierarchy manager.
        View view = viewsByTag.get(tag);
        if (view == null && viewHierarchyManager != null) {
            view = viewHierarchyManager.b(tag);
        }
        return view;
    }

    public final void printPageLog() {
        if (PatchProxy.applyVoid(null, this, NsrManager.class, "25")) {
            return;
        }
        // Logs up to four trees: shadow children, native shadow children, the NsrNode tree and the
        // live view tree, each as nested maps with tag, name and children.
        if (currentWrapper != null) {
            Map<String, Object> jsInfo = new HashMap<>();
            jsInfo.put("tag", currentWrapper.getShadowNode().getReactTag());
            jsInfo.put("name", currentWrapper.getShadowNode().getViewClass());
            collectJsTree(currentWrapper, jsInfo);
            logging.KdsLogger.log("KdsNsr", "printPageLog jsInfo:" + jsInfo);
        }

        if (currentWrapper != null) {
            Map<String, Object> jsNativeInfo = new HashMap<>();
            jsNativeInfo.put("tag", currentWrapper.getShadowNode().getReactTag());
            jsNativeInfo.put("name", currentWrapper.getShadowNode().getViewClass());
            collectJsNativeTree(currentWrapper, jsNativeInfo);
            logging.KdsLogger.log("KdsNsr", "printPageLog jsNativeInfo:" + jsNativeInfo);
        }

        if (nsrNode != null) {
            Map<String, Object> nsrInfo = new HashMap<>();
            nsrInfo.put("tag", nsrNode.mTag);
            nsrInfo.put("name", nsrNode.mClassName);
            collectNsrTree(nsrNode, nsrInfo);
            logging.KdsLogger.log("KdsNsr", "printPageLog nsrInfo:" + nsrInfo);
        }

        if (rootView != null) {
            Map<String, Object> viewInfo = new HashMap<>();
            viewInfo.put("tag", rootView.getId());
            viewInfo.put("name", rootView.getClass().getName());
            collectViewTree(rootView, viewInfo);
            logging.KdsLogger.log("KdsNsr", "printPageLog viewInfo:" + viewInfo);
        }
    }

    public final void collectJsTree(NsrShadowNodeTree stree, Map<String, Object> info) {
        if (PatchProxy.applyVoidTwoRefs(stree, info, this, NsrManager.class, "26")) {
            return;
        }
        // Nodes without children get no children key, so leaves appear as just tag and name.
        if (stree != null && stree.getChildCount() > 0 && info != null) {
            Object tmp = info.get("children");
            // An existing children list is extended instead of replaced, so calling this twice on
            // one map appends the children again.
            if (tmp == null) {
                tmp = new ArrayList<Map<String, Object>>();
                info.put("children", tmp);
            }
            ArrayList<Map<String, Object>> childrenList = (ArrayList<Map<String, Object>>) tmp;
            for (int i = 0; i < stree.getChildCount(); i++) {
                NsrShadowNodeTree child = stree.getChildAt(i);
                Map<String, Object> childrenInfo = new HashMap<>();
                childrenInfo.put("tag", child.getShadowNode().getReactTag());
                childrenInfo.put("name", child.getShadowNode().getViewClass());
                childrenList.add(childrenInfo);
                collectJsTree(child, childrenInfo);
            }
        }
    }

    public final void collectJsNativeTree(NsrShadowNodeTree stree, Map<String, Object> info) {
        if (PatchProxy.applyVoidTwoRefs(stree, info, this, NsrManager.class, "27")) {
            return;
        }
        // The guard uses getChildCount while the loop uses the native children, so a node with
        // only virtual children yields an empty list.
        if (stree != null && stree.getChildCount() > 0 && info != null) {
            Object tmp = info.get("children");
            if (tmp == null) {
                tmp = new ArrayList<Map<String, Object>>();
                info.put("children", tmp);
            }
            ArrayList<Map<String, Object>> childrenList = (ArrayList<Map<String, Object>>) tmp;
            for (int i = 0; i < stree.getNativeChildCount(); i++) {
                NsrShadowNodeTree child = stree.getNativeChildAt(i);
                Map<String, Object> childrenInfo = new HashMap<>();
                childrenInfo.put("tag", child.getShadowNode().getReactTag());
                childrenInfo.put("name", child.getShadowNode().getViewClass());
                childrenList.add(childrenInfo);
                collectJsNativeTree(child, childrenInfo);
            }
        }
    }

    public final void collectNsrTree(NsrNode nsrNode, Map<String, Object> info) {
        if (PatchProxy.applyVoidTwoRefs(nsrNode, info, this, NsrManager.class, "28")) {
            return;
        }
        // Same nested-map format built from the NsrNode tree, using mTag and mClassName.
        if (nsrNode != null && nsrNode.getChildCount() > 0 && info != null) {
            Object tmp = info.get("children");
            if (tmp == null) {
                tmp = new ArrayList<Map<String, Object>>();
                info.put("children", tmp);
            }
            ArrayList<Map<String, Object>> childrenList = (ArrayList<Map<String, Object>>) tmp;
            for (int i = 0; i < nsrNode.getChildCount(); i++) {
                NsrNode child = nsrNode.getChildAt(i);
                Map<String, Object> childrenInfo = new HashMap<>();
                childrenInfo.put("tag", child.mTag);
                childrenInfo.put("name", child.mClassName);
                childrenList.add(childrenInfo);
                collectNsrTree(child, childrenInfo);
            }
        }
    }

    public final void collectViewTree(View view, Map<String, Object> info) {
        if (PatchProxy.applyVoidTwoRefs(view, info, this, NsrManager.class, "29")) {
            return;
        }
        // Walks the live Android views, using the view id as tag and the Java class name as name.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && info != null) {
            Object tmp = info.get("children");
            if (tmp == null) {
                tmp = new ArrayList<Map<String, Object>>();
                info.put("children", tmp);
            }
            ArrayList<Map<String, Object>> childrenList = (ArrayList<Map<String, Object>>) tmp;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                Map<String, Object> childrenInfo = new HashMap<>();
                childrenInfo.put("tag", child.getId());
                childrenInfo.put("name", child.getClass().getName());
                childrenList.add(childrenInfo);
                collectViewTree(child, childrenInfo);
            }
        }
    }

    /**
     * 只有子View都未命中时，才由当前的KdsNsrView处理点击
     */
    public final boolean hitTestClick(ViewGroup view, float parentAbsX, float parentAbsY) {
        // Walks depth-first through ViewGroup children that contain the point; a KdsNsrView with a
        // pending click handles it only when no descendant did.
        if (PatchProxy.isSupport(NsrManager.class)) {
            Object result = PatchProxy.applyThreeRefs(view, parentAbsX, parentAbsY, this, NsrManager.class, "10");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (view == null) {
            return false;
        }
        boolean hasHit = false;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ViewGroup) {
                PointF childOffset = new PointF();
                // isPointInChild also fills childOffset, which becomes the point passed down for
                // the child's own test.
                if (HitTestUtil.isPointInChild(parentAbsX, parentAbsY, view, child, childOffset)) {
                    // Only ViewGroup children are visited; the loop does not stop at the first
                    // hit, so overlapping children can all be tested.
                    if (hitTestClick(((ViewGroup) child), childOffset.x, childOffset.y)) {
                        hasHit = true;
                    }
                }
            }
        }
        if (!hasHit) {
            // E.g. a KdsNsrView whose children miss but which has a pending click performs it
            // against rootView and returns true, so its ancestors do not act.
            if (view instanceof KdsNsrView && hasNsrPageFlag()) {
                KdsNsrView kdsNsrView = (KdsNsrView) view;
                if (kdsNsrView.hasPendingClick()) {
                    kdsNsrView.performPendingClick(rootView);
                    return true;
                }
            }
        }
        return hasHit;
    }
}

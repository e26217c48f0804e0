/*
 * Holds the per-page state for one launch of a React Native bundle page: the launch model,
 * load-timing trackers, the React instance it obtains and a random session id. The constructor
 * builds things in a fixed order: timing trackers first, then initEngine gets an instance from the
 * shared engine manager, then the session id is written into the launch options and a listener hub
 * with an optional page-funnel listener is attached. Bundle-load callbacks from
 * KrnBundleEventListener are forwarded to that funnel listener. detachEngineWithFlag and
 * reloadUnsafe are paired through retryPending: a detach sets it, and a later reloadUnsafe retries
 * the page only while it is set. Nearly every method first lets PatchProxy supply a result and
 * runs its own body only when PatchProxy returns PatchProxyResult.class.
 */
package app.krn.context;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.systrace.Systrace;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.apm.ApmReporter;
import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.instance.KrnShareEngineUtils;
import com.kuaishou.krn.library.KdsPluginLibraryType;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.log.KrnBundleEventListener;
import com.kuaishou.krn.log.KrnPageFunnelEventListener;
import com.kuaishou.krn.log.model.KrnPageLoadTracker;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kuaishou.krn.model.PluginTrackInfo;
import com.kwai.kop.model.KopBundleCacheType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import e80.DebugSettings;

import g80.StringUtil;

import krn.reactinstance.KrnReactInstanceManager;
import krn.reactinstance.ReactInstanceParams;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import p70.CancelAwareListener;

import app.reflect.Reflect;

import app.krn2.KrnLogger;

import app.krn.bundle.BundleMeta;

import x70.KrnActivityHost;
import x70.KrnDelegateHolder;

/**
 * @Description: Krn 基本信息容器
 */
public class KrnContext implements KrnBundleEventListener {

    /**
     * 每个KrnContext创建时，新生成一条sessionId
     */
    public final String sessionId;
    /**
     * Created only when the page-funnel experiment is on and null otherwise, so every forwarding
     * callback below checks it before use.
     */
    public @Nullable
    KrnPageFunnelEventListener pageFunnelListener;
    /**
     * Comes from the launch option startTimeNodeSinceBoot, or from elapsedRealtime at construction
     * when no launch options exist; it is on the same since-boot clock as createTimeNode.
     */
    public final Long startTimeNode;  //KRN_LAUNCH 时间节点
    public final Long createTimeNode; //KrnContext 创建时间节点
    public KrnPageLoadTracker timingInfo; //记录流程处理时间
    public LoadingStateTrack loadingTrack;
    /**
     * Null until isReportLoadMonitor first runs; after that it caches the sampled decision, so
     * every later call gives the same answer for this page.
     */
    public Boolean reportLoadMonitor;
    /**
     * Null until isEngineTraceEnabled first runs, then caches that one sampled result for the
     * page's lifetime.
     */
    public Boolean engineTraceEnabled;
    public final LaunchModel launchModel;
    /**
     * Fan-out point for request events: getRequestListener returns it, and initPageFunnelListener
     * adds the funnel listener to it.
     */
    public CancelAwareListener requestListenerHub;
    public KrnReactInstance reactInstance;

    public boolean pageLoadStarted = false; //页面启动已发起
    public boolean pageLoadResult = false;  //页面启动完成

    /**
     * Launch-option key that reloadUnsafe sets to true before retrying, so the relaunched page can
     * tell it is rebuilding its engine.
     */
    public final String rebuildingEngineKey = "isRebuildingEngine";

    /**
     * Stores an ordinal of JsRuntimeState; setJsRuntimeState keeps the loading tracker in step
     * with this value.
     */
    public int jsRuntimeState =
            JsRuntimeState.NOT_START.ordinal(); //JS引擎状态
    //记录BundleType
    public KopBundleCacheType bundleCacheType = KopBundleCacheType.UNKNOWN;
    /**
     * Weak, so this context does not keep the host alive; getActivity, initDevtools and the retry
     * paths return early or skip work once it has been cleared.
     */
    public WeakReference<KrnDelegateHolder> activityRef; //ActivityRef
    public KdsPluginLibraryType pluginLibraryType;

    /**
     * Set by the first detach and cleared by reloadUnsafe; while set, further detaches do nothing
     * and reloadUnsafe is allowed to retry.
     */
    public AtomicBoolean retryPending = new AtomicBoolean(false);

    public boolean flagOne = false;
    public boolean flagTwo = false;

    /**
     * Static entry points used from inside the anonymous devtools listener to reach this context's
     * inspector methods.
     */
    public static void bindCatalystInstance(final KrnContext context, CatalystInstance instance) {
        context.addInspectors(instance);
    }

    public static void callRemoveInspectors(final KrnContext context) {
        context.removeInspectors();
    }

    /**
     * When set and check() returns true, a non-forced detach is skipped; null means detaches are
     * never intercepted.
     */
    public Checkable detachInterceptor = null;

    public static KrnReactInstance reactInstanceOf(final KrnContext context) {
        return context.reactInstance;
    }

    /**
     * The three since-boot times feed the page-load tracker; creationStartTimeNodeSinceBoot is
     * also stored in the launch options as onCreateTimestamp and reported to listeners.
     */
    public KrnContext(KrnDelegateHolder activity, LaunchModel launchModel, LoadingStateTrack loadingStateTrack,
                      long creationStartTimeNodeSinceBoot, long lifecycleCreationTimeNodeSinceBoot,
                      long startTimeNodeSinceBoot) {

        activityRef = new WeakReference<>(activity);
        this.launchModel = launchModel; //启动信息
        loadingTrack = loadingStateTrack;

        // Plugin start and end times from the launch model go into the tracker along with the
        // three page times.
        PluginTrackInfo pluginTrackInfo = launchModel.getPluginTrackInfo();
        //记录上下文中时间节点
        timingInfo = new KrnPageLoadTracker(creationStartTimeNodeSinceBoot,
                lifecycleCreationTimeNodeSinceBoot, startTimeNodeSinceBoot,
                pluginTrackInfo.getPluginStartTime(), pluginTrackInfo.getPluginEndTime());
        //记录场景信息
        timingInfo.updateSchemeSource(launchModel);
        // The loading tracker gets the launch model before any engine work, so stages recorded
        // later belong to this launch.
        loadingTrack.updateLaunchModel(launchModel);
        final Bundle launchOptions = launchModel.getLaunchOptions();
        // Tracing start is attempted reflectively only outside debug mode; any exception,
        // including the class being absent, is logged and construction carries on.
        if (!KrnManager.getInstance().isDebugMode()) {
            try {
                Reflect.invokeStaticByName("com.kuaishou.krn.debug.devtools.KdsWebsocketManager",
                        "tryStartTracing");
            } catch (Exception e) {
                KrnLogger.error("call KdsWebsocketManager.tryStartTracing() failed", e);
            }
        }

        //调用Activity时传入。
        this.startTimeNode = launchOptions != null
                ? launchOptions.getLong("startTimeNodeSinceBoot",
                SystemClock.elapsedRealtime())
                : SystemClock.elapsedRealtime();
        // Taken after the trackers are set up, so the logged difference below covers
        // launch-to-context time; for example start 1000 and create 1250 log 250.
        this.createTimeNode =
                SystemClock.elapsedRealtime();//初始化KrnContext对象。活动创建执行到这里时的时间

        // Shares the creation time with whatever later reads the same launch options.
        if (launchOptions != null) {
            launchOptions.putLong("onCreateTimestamp", creationStartTimeNodeSinceBoot);
        }
        if (startTimeNode != null && createTimeNode != null) {
            KrnLogger.info(
                    "##### " + getEngineKey() + " activity启动耗时："
                            + (createTimeNode - startTimeNode));
        }

        // Both engine start clocks are read just before initEngine, so the reported engine window
        // includes getting the React instance: start is wall-clock time, the other value is since
        // boot.
        long createInstanceStartTimeMills;
        long start = System.currentTimeMillis();
        createInstanceStartTimeMills = SystemClock.elapsedRealtime();
        double startRuntimeSystemTraceTs =
                Systrace.q();

        // Runs before sessionId and requestListenerHub are assigned, so nothing on the engine path
        // may use them.
        initEngine();

        // A fresh random UUID per context, also written to the launch options as SessionId so the
        // page sees the same id.
        sessionId = UUID.randomUUID() + "";
        if (launchOptions != null) {
            launchOptions.putString("SessionId", sessionId);
        }
        requestListenerHub = new CancelAwareListener();

        // Must follow the sessionId and requestListenerHub assignments, because the funnel
        // listener is built with the id and added to the hub.
        initPageFunnelListener();
        requestListenerHub.attach(this);
        // Page creation and engine start are reported only after the listeners are registered, so
        // the funnel listener receives both events.
        getRequestListener()
                .onPageCreateStart(launchModel, creationStartTimeNodeSinceBoot,
                        lifecycleCreationTimeNodeSinceBoot);
        getLoadingTrack().setOnCreateTimestamp(creationStartTimeNodeSinceBoot);
        getLoadingTrack().setEngineStartTime(start,
                startRuntimeSystemTraceTs);
        getRequestListener()
                .onEngineStart(start,
                        createInstanceStartTimeMills);

        // Marks the EngineInit stage for this bundle once construction has finished.
        ApmReporter.reportStage(this.launchModel.getBundleId(), "EngineInit");

    }

    public LaunchModel getLaunchModel() {
        return launchModel;
    }

    /**
     * 页面加载耗时详情埋点
     */
    public LoadingStateTrack getLoadingTrack() {
        return loadingTrack;
    }


    /**
     * 按 BundleId 和 Component 拼接 KrnContext 的 Key
     */
    public String getEngineKey() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "11");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // Joins bundle id and component name with an underscore; for example bundle home and
        // component Main give home_Main, and a null part appears as the text null.
        return getBundleId() + "_" + getComponentName();
    }

    public KdsPluginLibraryType getPluginLibraryType() {
        return pluginLibraryType;
    }

    public long getInstanceInitTime() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "31");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).longValue();
        }
        // Reads reactInstance directly, so it expects initEngine to have assigned an instance.
        return reactInstance.getInitTime();
    }

    public long getInstanceReadyTime() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "32");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).longValue();
        }
        return reactInstance.getReadyTime();
    }

    public ReactInstanceManager getReactInstanceManager() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "13");
        if (ret != PatchProxyResult.class) {
            return (ReactInstanceManager) ret;
        }
        return getReactInstance().getReactInstanceManager();
    }

    @NotNull
    public final ReactInstanceParams buildEngineConfig() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "22");
        if (ret != PatchProxyResult.class) {
            return (ReactInstanceParams) ret;
        }

        // The cache key decides which instance the engine manager hands back; the remaining values
        // come from the launch model or the cache setting, plus a fixed true and the DEFAULT
        // instance type.
        return new ReactInstanceParams(buildEngineCacheKey(launchModel),
                launchModel.getBundleId(),
                launchModel.getJsFramework(), launchModel.getMinBundleVersion(),
                isBundleCacheEnabled(),
                launchModel.getForceShareEngine(), true,
                KrnReactInstance.InstanceType.DEFAULT);
    }

    /**
     * 获取采样率
     */
    public final double getSamplingRate() {

        Object ret = PatchProxy.apply(null, this, KrnContext.class, "3");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).doubleValue();
        }

        String bundleId = getBundleId();
        // When StringUtil.matches holds for the bundle id and the component name, the rate is 1.0,
        // so every such launch is sampled.
        if (StringUtil.matches(bundleId, getComponentName())) {
            return 1.0;
        }
        // A per-bundle rate from the experiment map wins when present and non-null; for example a
        // map of home to 0.2 gives 0.2 for bundle home, while a missing or null entry falls
        // through to the default rate.
        if (ExpConfigKt.isBundleSampleRateEnabled()) {
            Map<String, Double> rateMap = ExpConfigKt.getBundleSampleRateMap();
            if (bundleId != null && rateMap.containsKey(bundleId)) {
                Double nativeRnRate = rateMap.get(bundleId);
                if (nativeRnRate != null) {
                    return nativeRnRate;
                }
            }
        }
        return ExpConfigKt.getDefaultSampleRate();
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getStartTimeNode() {
        return startTimeNode;
    }

    public int getBundleMetaCode() {
        // The meta's taskId cast to int, or -1 while no meta has been set.
        return bundleMeta != null ? (int) bundleMeta.taskId : -1;
    }

    public final void initPageFunnelListener() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "6")) {
            return;
        }

        // Relies on sessionId already being assigned, since the funnel listener is built with it.
        if (ExpConfigKt.isPageFunnelEventEnabled()) {
            pageFunnelListener = new KrnPageFunnelEventListener(sessionId);
            requestListenerHub.addRequestListener(pageFunnelListener);
        }

    }

    /**
     * Bundle 是否支持缓存
     */
    public final boolean isBundleCacheEnabled() {

        Object ret = PatchProxy.apply(null, this, KrnContext.class, "24");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }

        String bundleCacheEnabledString = launchModel.enableBundleCache();
        // A null or empty launch value defers to the global config; otherwise true in any letter
        // case or the string 1 enables caching, so yes or 0 disable it.
        if (TextUtils.isEmpty(bundleCacheEnabledString)) {
            return KrnManager.getInstance().getConfig()
                    .isBundleCacheEnabled();
        }
        return Boolean.parseBoolean(bundleCacheEnabledString) || TextUtils.equals(
                bundleCacheEnabledString, "1");
    }

    /**
     * 检查当前Bundle是否已经预热
     */
    public boolean isBundlePreloaded() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "28");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        KrnReactInstance instance = getReactInstance();
        // Null-safe: before an instance exists the bundle counts as not preloaded.
        return instance != null && instance.isPreloaded();
    }

    public boolean isReportLoadMonitor() {

        Object ret = PatchProxy.apply(null, this, KrnContext.class, "1");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        // Computed once and cached, so the sampled decision stays fixed for this page.
        if (reportLoadMonitor == null) {
            reportLoadMonitor = computeReportLoadMonitor();
        }
        return reportLoadMonitor;
    }

    public final boolean computeReportLoadMonitor() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "2");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }

        // The RN trace debug switch forces monitoring on regardless of sampling.
        if (DebugSettings.getInstance().isEnableRNTrace()) {
            return true;
        }

        // Compares the launch's random value with the rate; with rate 0.5, random 0.3 reports and
        // 0.7 does not, and an equal value reports because the test is less-or-equal.
        return launchModel.getRandom() <= getSamplingRate();
    }

    public boolean isEngineTraceEnabled() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "4");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        if (engineTraceEnabled == null) {
            engineTraceEnabled = computeEngineTraceEnabled();
        }
        return engineTraceEnabled;
    }

    public final boolean computeEngineTraceEnabled() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "5");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        // Debug mode always enables engine tracing.
        boolean debugMode = KrnManager.getInstance().isDebugMode();
        if (debugMode) {
            return true;
        }
        // Same less-or-equal sampling test as load monitoring, but against the engine-trace sample
        // rate.
        return launchModel.getRandom() <= ExpConfigKt.getEngineTraceSampleRate();
    }

    public boolean isPageLoadCompleted2() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "37");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        // Page-load completion is tracked by the listener hub's page state, not by the
        // pageLoadResult field.
        return requestListenerHub.getPageState().isPageLoadCompleted();
    }

    public boolean isReactInstanceReady() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "30");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        // Dereferences reactInstance, so it expects initEngine to have run.
        return reactInstance.isReady();
    }

    //检查是否可以分享引擎
    public boolean canShareEngine() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "25");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        // Compares the config this page would request now with the params of the instance it
        // currently holds.
        return KrnShareEngineUtils.INSTANCE.canShareEngine(
                buildEngineConfig(), getReactInstance().getInstanceParams());
    }

    public int getInstanceFlag() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "29");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        return reactInstance.getFlag();
    }

    //解绑
    public final void removeInspectors() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "20")) {
            return;
        }
        // The devtools manager is reached by reflection; when the lookup yields null nothing is
        // removed.
        Object devtoolsManager = Reflect.invokeStaticByName(
                "com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance");

        if (devtoolsManager == null) {
            return;
        }
        Reflect.invokeMethod(devtoolsManager, "removeInspectors", getComponentName());
    }

    public void reloadEngine() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "16")) {
            return;
        }
        // initEngine reassigns reactInstance first, so the manager's page-enter call and
        // onPageEnter both act on the newly obtained instance.
        initEngine();
        getEngineManager().onEnterKrnPage(getReactInstance());
        getReactInstance().onPageEnter();
    }

    public void setBundleMeta(BundleMeta bundleMeta) {
        this.bundleMeta = bundleMeta;
    }

    public void setBundleCacheType(KopBundleCacheType bundleCacheType) {
        this.bundleCacheType = bundleCacheType;
    }

    public void setJsRuntimeState(final int state) {
        // The patch check runs only when PatchProxy reports support for this class; otherwise the
        // state is stored directly.
        if (PatchProxy.isSupport(KrnContext.class)) {
            if (PatchProxy.applyVoidOneRefs(state, this, KrnContext.class, "15")) {
                return;
            }
        }
        this.jsRuntimeState = state;
        // The loading tracker is kept in step with the field on every change.
        loadingTrack.setJsRuntimeState(state);
    }

    public void setPluginLibraryType(KdsPluginLibraryType type) {
        this.pluginLibraryType = type;
    }

    public void reloadUnsafe() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "41")) {
            return;
        }
        // Does nothing unless a detach has set retryPending.
        if (!retryPending.get()) {
            return;
        }
        KrnDelegateHolder delegate = getActivity();
        // If the host has gone, retryPending stays set, so a later call can still retry.
        if (delegate != null) {
            KrnDelegate krnDelegate = delegate.getKrnDelegate();
            krnDelegate.prepareRetry();
            Bundle launchOptions = getLaunchModel().getLaunchOptions();
            if (launchOptions != null) {
                // Marks the relaunch in the shared launch options before retry runs, so the
                // rebuilt page can read it.
                launchOptions.putBoolean(rebuildingEngineKey, true);
            }
            // Cleared before retry is called, so any detach after this point can set it again and
            // trigger another cycle.
            retryPending.set(false);
            KrnLogger.info("krnDelegate retry by unsafeReload");
            krnDelegate.retry(null, true);
        }
    }

    /**
     * 根据bundleId,判断是否接入了KDS调试能力
     */
    public final void initDevtools() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "19")) {
            return;
        }
        // Devtools are wired only when the V8 inspector debug setting is on.
        if (!DebugSettings.getInstance().isV8InspectorEnabled()) {
            return;
        }
        final Bundle launchOptions = launchModel.getLaunchOptions();
        final boolean isDevtoolsBundle =
                KrnInternalManager.isDevtoolsEnabled(getBundleId(), launchOptions);
        boolean isDebugRelease = false;

        //发布包如果集成了调试devtools,则单独处理
        if (DebugSettings.getInstance().isDebugReleaseBundleEnabled() && DebugSettings.getInstance()
                .getDebugReleaseBundleId().equals(getBundleId())) {
            isDebugRelease = true;
        }

        // Continues only for a devtools bundle or that matching debug-release bundle.
        if (!isDevtoolsBundle && !isDebugRelease) {
            return;
        }
        Object devtoolsManager = Reflect.invokeStaticByName(
                "com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance");
        if (devtoolsManager == null) {
            return;
        }
        // The weak reference may already be cleared; a missing host or activity logs a warning and
        // skips connecting.
        KrnActivityHost ctx =
                this.activityRef.get();
        Activity activity = ctx != null ? ctx.getActivity() : null;
        if (activity == null) {
            KrnLogger.warn("KdsDevtools: ctx is null");
            return;
        }

        KrnLogger.info("KdsDevtools: call connectDevtools......");
        Reflect.invokeMethod(devtoolsManager, "connectDevtools", activity, launchOptions);
        KrnLogger.info("KdsDevtools: call addAgent......");
        Reflect.invokeMethod(devtoolsManager, "addAgent", getBundleId(),
                launchModel.getJsFramework());

        // Copied into a local so the anonymous listener below can read it.
        boolean krnInspectorEnabled = isDebugRelease;
        // The listener below logs React context events and binds or removes inspectors only when
        // the catalyst uses developer support or this is the debug-release bundle.
        getReactInstance().getReactInstanceManager()
                .C(new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext rn) {
                        if (PatchProxy.applyVoidOneRefs(rn, this, getClass(),
                                "1")) {
                            return;
                        }

                        KrnLogger.log("KdsDevtools",
                                "onReactContextInitialized: ctx=" + rn, null);
                    }

                    @Override
                    public void onReactContextCreateFailed(ReactInstanceManager reactInstanceManager, Throwable th) {
                        if (PatchProxy.applyVoidTwoRefs(reactInstanceManager, th, this, getClass(), "4")) {
                            return;
                        }

                        KrnLogger.log("KdsDevtools", "onReactContextCreateFailed: ", th);
                        reactInstanceOf(KrnContext.this).getReactInstanceManager()
                                .X0(this);
                    }

                    @Override
                    public void beforeReactContextTornDown(ReactContext rn) {
                        if (PatchProxy.applyVoidOneRefs(rn, this, getClass(),
                                "3")) {
                            return;
                        }
                        KrnLogger.log("KdsDevtools",
                                "beforeReactContextTornDown context=" + rn, null);
                        // Inspectors are removed before the React context is torn down.
                        if (rn.getCatalystInstance().useDeveloperSupport()
                                || krnInspectorEnabled) {
                            callRemoveInspectors(KrnContext.this);
                        }
                    }

                    @Override
                    public void onCatalystInstanceCreated(CatalystInstance catalyst) {
                        if (PatchProxy.applyVoidOneRefs(catalyst, this, getClass(), "2")) {
                            return;
                        }
                        KrnLogger.log("KdsDevtools",
                                "onCatalystInstanceCreated: catalyst=" + catalyst
                                        , null);
                        // Binds inspectors to the new catalyst and passes it this page's cached
                        // report-load-monitor decision.
                        if (catalyst.useDeveloperSupport()
                                || krnInspectorEnabled) {
                            bindCatalystInstance(KrnContext.this, catalyst);
                            catalyst.setReportLoadMonitor(isReportLoadMonitor());
                        }
                    }

                });
    }

    /**
     * Null until setBundleMeta runs; the getters below then fall back to -1, an empty string or 0.
     */
    public BundleMeta bundleMeta; //Bundle配置

    public BundleMeta getBundleMeta() {
        return this.bundleMeta;
    }

    public String getBundleMetaName() {
        return bundleMeta != null ? bundleMeta.version : "";
    }

    public int getBundleMetaPriority() {
        return bundleMeta != null ? bundleMeta.versionCode : 0;
    }

    //记录BundleType
    public KopBundleCacheType getBundleCacheType() {
        return bundleCacheType;
    }

    public Boolean getCanInterceptPvReport() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "10");
        if (ret != PatchProxyResult.class) {
            return (Boolean) ret;
        }
        return launchModel.getCanInterceptPvReport();
    }

    @Override
    public void onBundleInfoLoadStart() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "33")) {
            return;
        }
        // The field is read once into a local, so the null check and the call use the same
        // reference; the three other load callbacks follow the same pattern.
        KrnPageFunnelEventListener krnPageFunnelEventListener = pageFunnelListener;
        if (krnPageFunnelEventListener != null) {
            krnPageFunnelEventListener.onBundleInfoLoadStart();
        }
    }

    @Override
    public void onBundleInfoLoadCompleted(long duration, @Nullable Throwable th) {
        if (PatchProxy.isSupport(KrnContext.class)) {
            if (PatchProxy.applyVoidTwoRefs(duration, th, this, KrnContext.class, "34")) {
                return;
            }
        }
        KrnPageFunnelEventListener krnPageFunnelEventListener = pageFunnelListener;
        if (krnPageFunnelEventListener != null) {
            krnPageFunnelEventListener.onBundleInfoLoadCompleted(duration, th);
        }
    }

    @Override
    public void onBusinessBundleJsLoadStart() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "35")) {
            return;
        }
        KrnPageFunnelEventListener krnPageFunnelEventListener = pageFunnelListener;
        if (krnPageFunnelEventListener != null) {
            krnPageFunnelEventListener.onBusinessBundleJsLoadStart();
        }
    }

    @Override
    public void onBusinessBundleJsLoadCompleted(long duration, @Nullable Throwable th) {
        if (PatchProxy.isSupport(KrnContext.class)) {
            if (PatchProxy.applyVoidTwoRefs(duration, th, this, KrnContext.class, "36")) {
                return;
            }
        }
        KrnPageFunnelEventListener krnPageFunnelEventListener = pageFunnelListener;
        if (krnPageFunnelEventListener != null) {
            krnPageFunnelEventListener.onBusinessBundleJsLoadCompleted(duration, th);
        }
    }

    public String getBundleId() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "7");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        String bundleId = launchModel.getBundleId();
        // The launch model's id wins; the meta's bundle id is used only when that id is null or
        // empty and meta is set, so the result can still be null.
        if (TextUtils.isEmpty(bundleId)
                && bundleMeta != null) {
            bundleId = bundleMeta.bundleId;
        }
        return bundleId;
    }

    public String getComponentName() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "8");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        return launchModel.getComponentName();
    }

    public String getContainerSource() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "9");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        Bundle launchOptions = launchModel.getLaunchOptions();
        // Empty string when there are no launch options or no containerSource entry.
        return launchOptions != null ? launchOptions
                .getString("containerSource", "") : "";
    }

    public int getPendingJsCount() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "27");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        // Reports 0 before an instance exists; getActiveJsCount below behaves the same way.
        if (reactInstance == null) {
            return 0;
        } else {
            return reactInstance.getPendingJsCount();
        }
    }

    public int getActiveJsCount() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "26");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }

        if (reactInstance == null) {
            return 0;
        } else {
            return reactInstance.getActiveJsCount();
        }
    }

    public int getJsRuntimeState() {
        return jsRuntimeState;
    }

    @Override
    public String toString() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "17");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // Calls isBundlePreloaded and reads reactInstance, so it expects initEngine to have run.
        return "KrnContext{mBundleId='" + launchModel.getBundleId() + ", mComponentName='"
                + launchModel.getComponentName() + ", mStartTimeNodeSinceBoot="
                + startTimeNode + ", mCreateTimeNodeSinceBoot=" + createTimeNode
                + ", mBundleMeta=" + bundleMeta + ", mPageLoadStart=" + pageLoadStarted
                + ", mPageLoadResult=" + pageLoadResult + ", mJsRuntimeState="
                + jsRuntimeState + ", mBundleType=" + bundleCacheType + ", mBundlePreloaded="
                + isBundlePreloaded() + ", mSessionId="
                + sessionId + ", mKrnReactInstance=" + reactInstance.hashCode()
                + ", catalystInstanceKey=" + reactInstance.getCatalystInstanceKey() + '}';
    }

    public KrnPageFunnelEventListener getPageFunnelListener() {
        return pageFunnelListener;
    }

    /**
     * 获取上下文中的时间节点
     */
    public KrnPageLoadTracker getTimingInfo() {
        return timingInfo;
    }

    /**
     * 返回KrnReactInstance对象
     */
    public KrnReactInstance getReactInstance() {
        return reactInstance;
    }

    public final void initEngine() {

        if (PatchProxy.applyVoid(null, this, KrnContext.class, "18")) {
            return;
        }

        // Asks the shared engine manager for an instance matching this page's config; calling
        // isReportLoadMonitor here also fixes the cached sampling decision this early.
        reactInstance = getEngineManager().getReactInstance(
                buildEngineConfig(),
                loadingTrack, isReportLoadMonitor());
        // The tracker records engine state 1 only when the instance returned was not already
        // initialized.
        if (!reactInstance.isInitialized()) {
            loadingTrack.setEngineState(1);
        }

        CatalystInstance instance = reactInstance.getCatalystInstance();

        // The catalyst can be null; whether it has already run a JS bundle is recorded only when
        // it exists.
        if (instance != null) {
            loadingTrack.setHasRunJsBundle(instance.hasRunJSBundle());
        }
        // Runs last because the devtools listener is registered on the instance just assigned.
        initDevtools();
    }

    public final String buildEngineCacheKey(LaunchModel model) {
        Object ret = PatchProxy.applyOneRefs(model, this, KrnContext.class,
                "23");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // For example bundle home with extra key v2 gives home#v2, while an empty extra key gives
        // just home.
        String engineExtraCacheKey = launchModel.getEngineExtraCacheKey();
        if (engineExtraCacheKey.isEmpty()) {
            return launchModel.getBundleId();
        }
        return launchModel.getBundleId() + "#" + engineExtraCacheKey;
    }

    public void detachEngine() {
        if (PatchProxy.applyVoid(null, this, KrnContext.class, "38")) {
            return;
        }
        detachEngineWithFlag(false);
    }

    public void detachEngineWithFlag(boolean force) {
        if (PatchProxy.isSupport(KrnContext.class)) {
            if (PatchProxy.applyVoidOneRefs(force, this, KrnContext.class, "39")) {
                return;
            }
        }
        Checkable interceptor = detachInterceptor;
        // force skips the interceptor; otherwise the detach goes ahead when there is no
        // interceptor or its check returns false.
        if (force || interceptor == null || !interceptor.check()) {
            // Only the first detach acts; retryPending then stays true until reloadUnsafe clears
            // it.
            if (!retryPending.get()) {
                retryPending.set(true);

                KrnDelegateHolder delegate = getActivity();
                if (delegate != null) {
                    // The page controller is told before the engine manager sees the page exit.
                    delegate.getKrnDelegate().getPageController().onEngineDetached();
                }

                KrnLogger.info("exit krn page by detach engine");
                getEngineManager().onExitKrnPage(
                        getReactInstance(), false);
            }
        } else {
            KrnLogger.info("detach engine intercepted");
        }
    }

    public KrnRequestListener getRequestListener() {
        return requestListenerHub;
    }

    public final KrnReactInstanceManager getEngineManager() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "14");
        if (ret != PatchProxyResult.class) {
            return (KrnReactInstanceManager) ret;
        }
        return KrnInternalManager.INSTANCE.getEngineManager();
    }

    @Nullable
    public KrnDelegateHolder getActivity() {
        Object ret = PatchProxy.apply(null, this, KrnContext.class, "12");
        if (ret != PatchProxyResult.class) {
            return (KrnDelegateHolder) ret;
        }
        // Null when the reference is missing or the host has been collected.
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * 为 catalyst 添加调试 inspector
     */
    public final void addInspectors(CatalystInstance catalyst) {
        if (PatchProxy.applyVoidOneRefs(catalyst, this, KrnContext.class, "21")) {
            return;
        }

        // A null catalyst is ignored.
        if (catalyst == null) {
            return;
        }

        Object devtoolsManager = Reflect.invokeStaticByName(
                "com.kuaishou.krn.debug.devtools.KdsDevtoolsManager", "getInstance");

        if (devtoolsManager == null) {
            return;
        }

        // Inspectors need the agent registered for this bundle by initDevtools; a null agent is
        // logged and nothing is added.
        Object inspectorAgent = Reflect
                .invokeMethod(devtoolsManager, "getAgent", getBundleId());

        if (inspectorAgent == null) {
            KrnLogger.warn("addInspectorsIfEnabled: getAgent return null");
            return;
        }

        Reflect.invokeMethod(devtoolsManager, "addInspectors", inspectorAgent,
                getComponentName(), catalyst);
    }
}

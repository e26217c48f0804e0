/*
 * Preloads business bundles into React instances ahead of use and, for code-cache tasks, produces
 * code caches for them. schedulePreload expands each code-cache task into one copy per JS executor
 * type on the single-thread preloadScheduler, then hands the list to startBusinessPreload on the
 * UI thread. That method screens each task against global switches, preloadingBundleIds and
 * existing instances before calling startPreloadTask. The Rx chain built by createPreloadMaybe
 * resolves the installed bundle, creates and prepares an instance, then runs stages in PreloadType
 * order: bundle load with pre-require, code-cache wait and report, and root view rendering.
 * preloadingBundleIds is the shared record of running tasks; a key is added before a task starts
 * and removed in doFinally when its chain ends.
 */
package com.kuaishou.krn.bundle.preload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.MetaDiskCacheManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.diskcache.MetaDiskCache;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.instance.BaseJsExecutorType;
import com.kuaishou.krn.instance.JsExecutorConfig;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.instance.KrnReactInstanceExtKt;
import com.kuaishou.krn.instance.KrnReactInstanceState;
import com.kuaishou.krn.load.JsRuntimePreparer;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.log.sample.KdsPreloadSampler;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kuaishou.krn.widget.react.KrnReactRootView;
import com.kwai.async.Async;
import com.kwai.async.KwaiSchedulers;
import com.kwai.kop.Kop;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.CollectionUtils2;

import root.ReactRootViewLike;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import kop.bundle.BundleRecord;

import krn.bundle.AudioHelper;
import krn.bundle.BundleCacheConfig;
import krn.bundle.CanvasTouchEvent;

import krn.reactinstance.ReactInstanceParams;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import framework.FrameworkBundleProvider;
import framework.KrnBundleResolver;

import report.DataStore;

import app.upload.model.MessageListener;

import common.PalPaperTipPresenter;

import logging.KrnLogger;

import app.krn.bundle.BundleMeta;

import krn.executor.SnapshotKeyUtil;

import app.braveto.FeatureFlags;

import debug.DebugSettings;

import loader.BusinessBundleLoader;

import com.google.gson.reflect.TypeToken;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class KrnReactRootPreloadManager {
    /**
     * Launch-prop key that renderPreloadRootView sets to true in every preload root's props,
     * alongside the parsed launch params.
     */
    public static final String PRELOAD_BUNDLE_FLAG = "preloadBundle";
    /**
     * Event names for a pair of reports: the begin event is sent by addCodeCacheTaskIfMissing when
     * a code-cache task is queued, the end event by reportGenerateCodeCache after that task's
     * instance finishes its code-cache stage.
     */
    public static final String CODE_CACHE_END_EVENT = "krn_codecache_end";
    public static final String CODE_CACHE_BEGIN_EVENT = "krn_codecache_begin";
    /**
     * Backed by a single-thread executor, so work posted here runs one item at a time in
     * submission order; code-cache tasks block this thread for their whole chain, and
     * schedulePreload's task expansion waits behind them.
     */
    public static final Scheduler preloadScheduler = Schedulers.from(Async.newSingleThreadExecutor("krn_preload_code_cache"));
    //记录正在预加载的Bundle
    public static final CopyOnWriteArraySet<String> preloadingBundleIds = new CopyOnWriteArraySet<>();

    public enum SceneType {
        ENTER_BACKGROUND, BUNDLE_INFO_UPDATED, OTHER
    }

    /**
     * Runs removePreloadReactRoots with this instance's manager and bundle meta; a null bundle
     * meta makes it return without doing anything.
     */
    public static void removeReactRootsForInstance(KrnReactInstance reactInstance) {
        // Each method first offers its arguments to PatchProxy under a per-method string key; when
        // that call reports the method as handled, the method returns at once (or returns the
        // value PatchProxy gave), otherwise the body below runs.
        if (PatchProxy.applyVoidOneRefs(reactInstance, (Object) null, KrnReactRootPreloadManager.class, "25")) {
            return;
        }
        removePreloadReactRoots(reactInstance.getReactInstanceManager(), reactInstance.getBundleMeta());
    }

    /**
     * Builds a timing record from the instance's bundle meta and the time since startTime, then
     * sends it as krn_bundle_preload_time. startTime comes from SystemClock.elapsedRealtime, the
     * same clock used here: a start of 10000 read at 10350 reports 350 ms.
     */
    public static void reportPreloadTime(KrnReactInstance reactInstance, CanvasTouchEvent task, long startTime) {
        if (PatchProxy.isSupport(KrnReactRootPreloadManager.class) && PatchProxy.applyVoidThreeRefs(reactInstance, task, Long.valueOf(startTime), (Object) null, KrnReactRootPreloadManager.class, "22")) {
            return;
        }
        MessageListener item = new MessageListener(reactInstance.getBundleMeta(), SystemClock.elapsedRealtime() - startTime);
        item.setName(task.getName());
        BundleRecord bundleRecord = reactInstance.getBundleRecord();
        // Prefers the installed bundle record's version name; when the instance has no record, the
        // framework's preset version is reported instead.
        String jsCoreVersion = bundleRecord != null ? bundleRecord.getVersionName() : reactInstance.getFrameworkInfo().getPresetVersion();
        item.setBundleVersion(jsCoreVersion);
        // Code-cache path and limit are attached only under the business code-cache experiment,
        // and each only when set (path non-null, limit above zero).
        if (ExpConfigKt.isBusinessPreloadCodeCacheEnabled()) {
            String codeCachePath = task.codeCachePath;
            if (codeCachePath != null) {
                item.setCodeCachePath(codeCachePath);
            }
            int codeCacheLimit = task.codeCacheLimit;
            if (codeCacheLimit > 0) {
                item.setCodeCacheLimit(codeCacheLimit);
            }
        }
        item.setPreloadType(task.preloadType);
        item.setInstanceKey(reactInstance.getInstanceKey());
        // Stored as an int flag: 1 for a reused instance, 0 otherwise.
        item.setReused(reactInstance.isReused() ? 1 : 0);
        item.setNeedUsePreloadCoreEngine(task.needUsePreloadCoreEngine);
        DataStore.Companion.reportEvent("krn_bundle_preload_time", item);
    }

    /**
     * Sends the code-cache end event, and only for GENERATE_CODE_CACHE tasks; every other preload
     * type returns before anything is logged or reported.
     */
    public static void reportGenerateCodeCache(String sceneType, KrnReactInstance reactInstance, CanvasTouchEvent task) {
        if (PatchProxy.applyVoidThreeRefs(sceneType, reactInstance, task, (Object) null, KrnReactRootPreloadManager.class, "23")) {
            return;
        }
        if (task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
            return;
        }
        KrnLogger.info("reportGenerateCodeCache:" + task);
        HashMap hashMap = new HashMap();
        hashMap.put("bundleId", task.getBundleId());
        BundleMeta bundleMeta = reactInstance.getBundleMeta();
        // Version and component name are included only when the instance has bundle meta; the
        // bundle id, scene and executor type are always sent.
        if (bundleMeta != null) {
            hashMap.put("version", bundleMeta.version);
            hashMap.put("componentName", bundleMeta.componentName);
        }
        hashMap.put("sceneType", sceneType);
        // Relies on the task carrying an executor config; code-cache tasks built by
        // addCodeCacheTaskIfMissing always get one set there.
        hashMap.put("type", task.getJsExecutorConfig().mType.toString());
        DataStore.Companion.reportMap(CODE_CACHE_END_EVENT, hashMap);
    }

    /**
     * Asks MetaDiskCacheManager whether a code cache exists for the bundle file and executor type;
     * only when the answer is NOT_EXIST does it append a typed copy of src to dst and send the
     * begin event. src itself is never changed or added.
     */
    public static void addCodeCacheTaskIfMissing(String sceneType, CanvasTouchEvent src, BundleMeta bundleMeta, BaseJsExecutorType.Type type, List<CanvasTouchEvent> dst) {
        MetaDiskCacheManager.HasCodeCacheResult hasCodeCacheResult;
        if (PatchProxy.isSupport(KrnReactRootPreloadManager.class) && PatchProxy.applyVoid(new Object[]{sceneType, src, bundleMeta, type, dst}, (Object) null, KrnReactRootPreloadManager.class, "4")) {
            return;
        }
        Context context = KrnInternalManager.getContext();
        // With the experiment on and the task giving both a path and a positive limit, the cache
        // location is the app files dir joined with the task's relative path (files dir "/files"
        // and path "cc/a" give "/files/cc/a"), and that location and limit are registered for the
        // bundle id before the check.
        if (ExpConfigKt.isBusinessPreloadCodeCacheEnabled() && src.codeCachePath != null && src.codeCacheLimit > 0) {
            String path = context.getFilesDir().getAbsolutePath() + File.separator + src.codeCachePath;
            KrnCodeCachePathManager.getInstance().putConfig(src.getBundleId(), new BundleCacheConfig(src.getBundleId(), path, src.codeCacheLimit));
            hasCodeCacheResult = MetaDiskCacheManager.hasCodeCache(context, bundleMeta.bundleFile.getAbsolutePath(), SnapshotKeyUtil.getCacheType(type), path, src.codeCacheLimit);
        } else {
            // Without a task-specific location, the check uses the files dir itself and the
            // default limit argument shown.
            hasCodeCacheResult = MetaDiskCacheManager.hasCodeCache(context, bundleMeta.bundleFile.getAbsolutePath(), SnapshotKeyUtil.getCacheType(type), context.getFilesDir().getAbsolutePath(), MetaDiskCache.q());
        }
        // Any result other than NOT_EXIST adds no task, so a bundle whose cache is already present
        // for this type is not regenerated.
        if (hasCodeCacheResult == MetaDiskCacheManager.HasCodeCacheResult.NOT_EXIST) {
            CanvasTouchEvent codeCacheTask = src.copy();
            // The executor config's flag follows the runtime config's single-executor setting:
            // false when it is on, true otherwise.
            if (KrnInternalManager.Companion.getRuntimeConfig().isSingleExecutor()) {
                codeCacheTask.setJsExecutorConfig(new JsExecutorConfig(type, false));
            } else {
                codeCacheTask.setJsExecutorConfig(new JsExecutorConfig(type, true));
            }
            dst.add(codeCacheTask);
            HashMap hashMap = new HashMap();
            hashMap.put("bundleId", codeCacheTask.getBundleId());
            hashMap.put("type", type.toString());
            hashMap.put("version", bundleMeta.version);
            hashMap.put("componentName", bundleMeta.componentName);
            hashMap.put("sceneType", sceneType);
            DataStore.Companion.reportMap(CODE_CACHE_BEGIN_EVENT, hashMap);
        }
    }

    /**
     * Starts the component on a fresh KrnReactRootView bound to the preloaded instance's manager,
     * logging the time taken. The root is tagged with the bundle id and the preload flag, which
     * are exactly what removePreloadReactRoots matches on later.
     */
    public static void renderPreloadRootView(KrnReactInstance reactInstance, BundleMeta bundleMeta, AudioHelper component) {
        if (PatchProxy.applyVoidThreeRefs(reactInstance, bundleMeta, component, (Object) null, KrnReactRootPreloadManager.class, "21")) {
            return;
        }
        String str = String.format("\u9884\u52a0\u8f7d\u4e1a\u52a1[%s-%s]bundle", new Object[]{bundleMeta.bundleId, component.getComponentName()});
        KrnLogger.info(" ##### " + str + "\u5f00\u59cb... ");
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // Launch params are parsed by parseBundleParams and copied into a new Bundle, then the
        // preload flag is added so the component's props mark the run as a preload.
        Bundle bundle = new Bundle(parseBundleParams(component.getLaunchParams()));
        bundle.putBoolean(PRELOAD_BUNDLE_FLAG, true);
        KrnReactRootView krnReactRootView = new KrnReactRootView(KrnInternalManager.getContext());
        krnReactRootView.setUniqueId(reactInstance.getReactInstanceManager().c0());
        krnReactRootView.setBundleId(bundleMeta.bundleId);
        krnReactRootView.setPreload(true);
        krnReactRootView.startReactApplication(reactInstance.getReactInstanceManager(), component.getComponentName(), bundle);
        KrnLogger.info(" ##### " + str + "\u7ed3\u675f\uff0c\u8017\u65f6\uff1a" + (SystemClock.elapsedRealtime() - currentTimeMillis) + "\u6beb\u79d2");
    }

    /**
     * Passes when the installed version code is at least the task's minimum: 105 against a minimum
     * of 100 passes, 99 fails. loadBundleMetaMaybe uses this as a filter, so a failing version
     * makes the preload complete empty.
     */
    public static boolean isVersionMatched(BundleRecord bundleInfo, CanvasTouchEvent task) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bundleInfo, task, (Object) null, KrnReactRootPreloadManager.class, "14");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        return bundleInfo.getVersionCode() >= task.minBundleVersion;
    }

    /**
     * For a CODE_CACHE instance with the ExpConfigKt code-cache switch on, the task is released
     * only after observeCodeCacheResult emits, and its boolean is ignored; an error there ends the
     * chain. Every other case passes the task on at once.
     */
    public static Maybe<CanvasTouchEvent> resolveTaskMaybe(final CanvasTouchEvent task, KrnReactInstance target) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(task, target, (Object) null, KrnReactRootPreloadManager.class, "20");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Maybe) applyTwoRefs;
        }
        if ((target.getInstanceType() == KrnReactInstance.InstanceType.CODE_CACHE) && ExpConfigKt.isKrnCodecacheBugFixedEnabled()) {
            return target.observeCodeCacheResult().map(new Function<Boolean, CanvasTouchEvent>() {
                public CanvasTouchEvent apply(Boolean usePreloadExecutor) throws Exception {
                    return task;
                }
            }).toMaybe();
        }
        return Single.just(task).toMaybe();
    }

    /**
     * Synchronized on the class, sharing the lock with startBusinessPreload and
     * removeCodeCacheInstance. Returns early on null bundle meta; otherwise unmounts and drops the
     * matching preload roots, logging and swallowing any Throwable so callers on the main thread
     * keep running.
     */
    public static synchronized void removePreloadReactRoots(ReactInstanceManager instanceManager, @Nullable BundleMeta bundleMeta) {
        if (PatchProxy.applyVoidTwoRefs(instanceManager, bundleMeta, (Object) null, KrnReactRootPreloadManager.class, "26")) {
            return;
        }
        if (bundleMeta == null) {
            return;
        }
        Set<ReactRootViewLike> krnReactRootViewLikes = instanceManager.T();
        Set<KrnReactRootView> preloadReactRootSets = new HashSet<>();
        try {
            if (krnReactRootViewLikes != null && krnReactRootViewLikes.size() > 0) {
                // The loop walks an array copy of the set rather than the set itself.
                for (ReactRootViewLike reactRootViewLike : (ReactRootViewLike[]) PalPaperTipPresenter.toArray(krnReactRootViewLikes, ReactRootViewLike.class)) {
                    if (reactRootViewLike instanceof KrnReactRootView) {
                        KrnReactRootView krnReactRootView = (KrnReactRootView) reactRootViewLike;
                        // Only roots of this bundle that also carry the preload flag are taken; a
                        // root rendered normally for the same bundle is left in place.
                        if (TextUtils.equals(krnReactRootView.getBundleId(), bundleMeta.bundleId) && krnReactRootView.isPreload()) {
                            preloadReactRootSets.add(krnReactRootView);
                        }
                    }
                }
            }
            if (preloadReactRootSets.size() <= 0) {
                return;
            }
            Iterator<KrnReactRootView> it = preloadReactRootSets.iterator();
            while (it.hasNext()) {
                KrnReactRootView preloadReactRootVie = it.next();
                if (preloadReactRootVie != null) {
                    preloadReactRootVie.unmountReactApplication();
                }
            }
            // Removal from the set happens after every collected root has been unmounted.
            krnReactRootViewLikes.removeAll(preloadReactRootSets);
            KrnLogger.info("\u79fb\u9664\u6389\u9884\u52a0\u8f7d\u7684ReactRoot:" + preloadReactRootSets);
        } catch (Throwable throwable) {
            KrnLogger.error("\u79fb\u9664\u6389\u9884\u52a0\u8f7d\u7684ReactRoot\u5f02\u5e38:" + preloadReactRootSets, throwable);
        }
    }

    /**
     * Returns null, not an empty list, when the preload config has no tasks; otherwise a new list
     * of every configured task except GENERATE_CODE_CACHE ones.
     */
    public static List<CanvasTouchEvent> getConfiguredPreloadTasks() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, KrnReactRootPreloadManager.class, "2");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        List<CanvasTouchEvent> tasks = KrnManager.getInstance().getPreloadConfig().getPreloadTasks();
        if (CollectionUtils2.isEmpty(tasks)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (CanvasTouchEvent task : tasks) {
            if (task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                arrayList.add(task);
            }
        }
        return arrayList;
    }

    /**
     * Builds a new list: non-code-cache tasks pass through unchanged, while each code-cache task
     * is replaced by zero to two typed copies. A V8_JIT copy is added when that cache is missing,
     * and a V8_LITE copy when the lite executor and its flag are enabled and that cache is
     * missing. For [A, code-cache B] with both caches missing and lite on, the result is [A,
     * B(V8_JIT), B(V8_LITE)]. A null or empty input yields an empty list.
     */
    public static List<CanvasTouchEvent> generateCodeCacheTasks(String sceneType, List<CanvasTouchEvent> list) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(sceneType, list, (Object) null, KrnReactRootPreloadManager.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (List) applyTwoRefs;
        }
        List<CanvasTouchEvent> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (CanvasTouchEvent task : list) {
                if (task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                    arrayList.add(task);
                } else {
                    try {
                        String frameworkName = FrameworkBundleProvider.Companion.getFrameworkName(JsFramework.REACT);
                        BundleRecord installedBundle = Kop.instance.getInstalledBundle(frameworkName, task.getBundleId());
                        // A code-cache task whose bundle is not installed produces no copies and
                        // is dropped.
                        if (installedBundle != null) {
                            BundleMeta bundleMeta = KrnBundleResolver.toBundleMeta(installedBundle);
                            addCodeCacheTaskIfMissing(sceneType, task, bundleMeta, BaseJsExecutorType.Type.V8_JIT, arrayList);
                            if (KrnManager.getInstance().getInitParams().getLiteExecutorConfig().isEnabled() && FeatureFlags.v8LiteCodeCacheEnabled) {
                                addCodeCacheTaskIfMissing(sceneType, task, bundleMeta, BaseJsExecutorType.Type.V8_LITE, arrayList);
                            }
                        }
                    } catch (Throwable throwable) {
                        KrnLogger.warnWithError("generateCodeCacheInterceptor error", throwable);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Reads the pre-require list from the bundle's extra info: the "optimize" entry is a JSON
     * string whose "preRequire" array lists module ids. Any missing piece returns an empty list,
     * and any exception returns whatever was collected before it.
     */
    public static ArrayList<Object> parsePreRequireFromBundle(CanvasTouchEvent task) {
        Object applyOneRefs = PatchProxy.applyOneRefs(task, (Object) null, KrnReactRootPreloadManager.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ArrayList) applyOneRefs;
        }
        ArrayList<Object> preRequire = new ArrayList<>();
        try {
            KrnLogger.info("preRequire === \u5f00\u59cb\u8bfb\u53d6bundle\u4e2d\u7684\u914d\u7f6e, bundleId\uff1a" + task.getBundleId());
            String frameworkName = FrameworkBundleProvider.Companion.getFrameworkName(task.getJsFramework());
            Kop kop = Kop.instance;
            // The local bundle is tried first, then getBundle for the same framework and id.
            BundleRecord localBundle = kop.getLocalBundle(frameworkName, task.getBundleId());
            if (localBundle == null) {
                localBundle = kop.getBundle(frameworkName, task.getBundleId());
            }
            if (localBundle == null || localBundle.getExtraInfo() == null) {
                KrnLogger.warn("preRequire === failed, bundleInfo == null || bundleInfo.getExtraInfo() == null");
                return preRequire;
            }
            JSONObject bundleExtraInfo = localBundle.getExtraInfo();
            if (!bundleExtraInfo.has("optimize")) {
                KrnLogger.warn("preRequire === failed, bundle\u4e2d\u914d\u7f6e\u4e3a\u7a7a");
                return preRequire;
            }
            String optimize = bundleExtraInfo.get("optimize").toString();
            if (com.velbeno.utility.TextUtils.i(optimize)) {
                KrnLogger.warn("preRequire === failed, bundle\u4e2d\u914d\u7f6e\u4e3a\u7a7a");
                return preRequire;
            }
            // Parsed with Gson as a Map<String, Object>, so JSON numbers arrive as Double values.
            Map<String, Object> optimizeMap = (Map) KrnManager.getInstance().getGson().fromJson(optimize, new TypeToken<Map<String, Object>>() {}.getType());
            List list = (List) optimizeMap.get("preRequire");
            if (list == null) {
                KrnLogger.warn("preRequire === failed, bundle\u4e2d\u914d\u7f6e\u4e3a\u7a7a");
                return preRequire;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                // Numbers are turned into Integer (12.0 becomes 12), strings are kept, and entries
                // of any other type are logged and skipped.
                if (item instanceof Number) {
                    preRequire.add(Integer.valueOf(((Number) item).intValue()));
                } else if (item instanceof String) {
                    preRequire.add(item);
                } else {
                    KrnLogger.warn("preRequire === failed, unexpected type: " + item.getClass().getName());
                }
            }
            KrnLogger.info("preRequire === \u5df2\u4f7f\u7528bundle\u4e2d\u7684\u914d\u7f6e, bundleId\uff1a" + task.getBundleId() + ", count: " + preRequire.size() + " module:" + preRequire);
        } catch (Exception e) {
            KrnLogger.warn("preRequire === failed, bundle\u4e2d\u6ca1\u6709\u914d\u7f6e");
        }
        return preRequire;
    }

    /**
     * Returns an empty list when the pre-require experiment is off, the task or its bundle id is
     * missing, or it has no components. Modules from all components are concatenated in component
     * order, duplicates kept. The bundle's own config is read only when no component supplied any.
     */
    public static ArrayList<Object> collectPreRequireModules(CanvasTouchEvent task) {
        Object applyOneRefs = PatchProxy.applyOneRefs(task, (Object) null, KrnReactRootPreloadManager.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ArrayList) applyOneRefs;
        }
        ArrayList<Object> modules = new ArrayList<>();
        if (!ExpConfigKt.isKrnEnablePreRequire()) {
            return modules;
        }
        if (task == null || TextUtils.isEmpty(task.getBundleId())) {
            return modules;
        }
        if (task.getComponents().size() < 1) {
            return modules;
        }
        Iterator<AudioHelper> it = task.getComponents().iterator();
        while (it.hasNext()) {
            AudioHelper next = it.next();
            if (next.getPreRequireModules() != null && next.getPreRequireModules().size() > 0) {
                modules.addAll(next.getPreRequireModules());
            }
        }
        if (!modules.isEmpty()) {
            KrnLogger.info(" preRequire === \u4f7f\u7528API\u6216\u8005kswitch\u7684\u914d\u7f6e, bundleId\uff1a" + task.getBundleId() + ", componentList: " + task.getComponents());
        } else {
            modules = parsePreRequireFromBundle(task);
        }
        return modules;
    }

    /**
     * Matches a code-cache task to an instance of the same bundle that has a live JS executor
     * whose type SnapshotKeyUtil.isSameType treats as the task's configured type. A task of any
     * other preload type never matches.
     */
    public static boolean isCodeCacheInstanceMatched(CanvasTouchEvent task, KrnReactInstance reactInstance) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(task, reactInstance, (Object) null, KrnReactRootPreloadManager.class, "12");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (reactInstance.getBundleId().equals(task.getBundleId()) && task.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal() && reactInstance.getKrnContext() != null && reactInstance.getKrnContext().getJsExecutor() != null) {
            return SnapshotKeyUtil.isSameType(task.getJsExecutorConfig().mType, reactInstance.getKrnContext().getJsExecutor().getType());
        }
        return false;
    }

    /**
     * Scans the instances of the task's framework. For ordinary tasks, any preloaded instance of
     * the same bundle counts; for code-cache tasks, only an instance of the same executor type
     * does, so a V8_JIT task is not blocked by a V8_LITE instance.
     */
    public static boolean hasExistingEngine(CanvasTouchEvent task) {
        Object applyOneRefs = PatchProxy.applyOneRefs(task, (Object) null, KrnReactRootPreloadManager.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        List<KrnReactInstance> instances = KrnInternalManager.Companion.getInstanceManager().getInstances(task.getJsFramework());
        for (KrnReactInstance reactInstance : instances) {
            if (reactInstance.getBundleId().equals(task.getBundleId()) && reactInstance.isPreloaded() && task.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                return true;
            }
            if (isCodeCacheInstanceMatched(task, reactInstance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These three >= tests treat PreloadType declaration order as stage order: a task passes each
     * stage whose constant is at or below its own. Reordering the enum changes which stages a task
     * runs.
     */
    private static boolean isBundleStage(CanvasTouchEvent task) throws Exception {
        return task.preloadType >= PreloadType.BUNDLE.ordinal();
    }

    private static boolean isCodeCacheStage(CanvasTouchEvent task) throws Exception {
        return task.preloadType >= PreloadType.GENERATE_CODE_CACHE.ordinal();
    }

    private static boolean isRunApplicationStage(CanvasTouchEvent task) throws Exception {
        return task.preloadType >= PreloadType.RUN_APPLICATION.ordinal();
    }

    // 加载业务bundle并同步实例状态
    public static MaybeTransformer<CanvasTouchEvent, CanvasTouchEvent> createStateTransformer(final KrnReactInstance target) {
        // The callback handed to loadBusinessBundle sets BUSINESS_LOADING; success sets DIRTY and
        // an error sets ERROR. The error still propagates, so later stages are skipped.
        Object applyOneRefs = PatchProxy.applyOneRefs(target, (Object) null, KrnReactRootPreloadManager.class, "19");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MaybeTransformer) applyOneRefs;
        }
        return new MaybeTransformer<CanvasTouchEvent, CanvasTouchEvent>() {
            public MaybeSource<CanvasTouchEvent> apply(Maybe<CanvasTouchEvent> upstream) {
                return upstream.flatMap(new Function<CanvasTouchEvent, MaybeSource<CanvasTouchEvent>>() {
                    public MaybeSource<CanvasTouchEvent> apply(final CanvasTouchEvent task) throws Exception {
                        return BusinessBundleLoader.loadBusinessBundle(target.getReactInstanceManager().U(), target.getBundleMeta(), new Runnable() {
                            public void run() {
                                target.setState(KrnReactInstanceState.BUSINESS_LOADING);
                            }
                        }).doOnSuccess(new Consumer<Boolean>() {
                            public void accept(Boolean loaded) throws Exception {
                                target.setState(KrnReactInstanceState.DIRTY);
                            }
                        }).doOnError(new Consumer<Throwable>() {
                            public void accept(Throwable throwable) throws Exception {
                                target.setState(KrnReactInstanceState.ERROR);
                            }
                        }).map(new Function<Boolean, CanvasTouchEvent>() {
                            public CanvasTouchEvent apply(Boolean loaded) throws Exception {
                                return task;
                            }
                        }).toMaybe();
                    }
                });
            }
        };
    }

    /**
     * Parses "a=1&b=2" style text into string extras, keeping only pieces that split into exactly
     * two parts on '='. "a=1&b&c=x=y" keeps just a; "a=" is dropped because split discards the
     * trailing empty part; "=v" is stored under an empty key. A repeated key keeps its last value,
     * and values are not URL-decoded.
     */
    public static Bundle parseBundleParams(String bundleParams) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bundleParams, (Object) null, KrnReactRootPreloadManager.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Bundle) applyOneRefs;
        }
        Bundle ret = new Bundle();
        if (TextUtils.isEmpty(bundleParams)) {
            return ret;
        }
        String[] splits = bundleParams.split("&");
        if (splits != null && splits.length > 0) {
            for (String param : splits) {
                String[] keyValue = param.split("=");
                if (keyValue.length == 2) {
                    ret.putString(keyValue[0], keyValue[1]);
                }
            }
        }
        return ret;
    }

    /**
     * Converts the collected ids (Integer and String entries) to a native array and passes them to
     * the catalyst instance's preRequireJsModules. A missing context or catalyst instance is
     * logged and skipped.
     */
    public static void callPreRequireModules(ReactContext reactContext, ArrayList<Object> modules) {
        if (PatchProxy.applyVoidTwoRefs(reactContext, modules, (Object) null, KrnReactRootPreloadManager.class, "9")) {
            return;
        }
        if (reactContext == null || reactContext.getCatalystInstance() == null) {
            KrnLogger.warn("krn preload failed: reactContext.getCatalystInstance() is null.");
            return;
        }
        WritableNativeArray fromJavaArgs = Arguments.fromJavaArgs(modules.toArray());
        reactContext.getCatalystInstance().preRequireJsModules(fromJavaArgs);
    }

    /**
     * Looks up the installed React bundle on the KwaiSchedulers.ASYNC scheduler, drops it when the
     * version check fails, and converts it to BundleMeta. A failed version check completes the
     * Maybe empty; a null lookup result becomes an error, since RxJava rejects null from
     * fromCallable.
     */
    public static Maybe<BundleMeta> loadBundleMetaMaybe(final CanvasTouchEvent task) {
        Object applyOneRefs = PatchProxy.applyOneRefs(task, (Object) null, KrnReactRootPreloadManager.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Maybe) applyOneRefs;
        }
        return Single.fromCallable(new Callable<BundleRecord>() {
            public BundleRecord call() throws Exception {
                String frameworkName = FrameworkBundleProvider.Companion.getFrameworkName(JsFramework.REACT);
                return Kop.instance.getInstalledBundle(frameworkName, task.getBundleId());
            }
        }).subscribeOn(KwaiSchedulers.ASYNC).filter(new Predicate<BundleRecord>() {
            public boolean test(BundleRecord bundleInfo) throws Exception {
                return KrnReactRootPreloadManager.isVersionMatched(bundleInfo, task);
            }
        }).map(new Function<BundleRecord, BundleMeta>() {
            public BundleMeta apply(BundleRecord bundleInfo) throws Exception {
                return KrnBundleResolver.toBundleMeta(bundleInfo);
            }
        });
    }

    /**
     * Notifies the listener's start, then either subscribes and returns (async) or blocks the
     * calling thread with blockingGet until the whole chain ends, including its 500 ms delay.
     * Failures in the async path are handled by the chain's doOnError; in the blocking path the
     * rethrown exception is logged here.
     */
    public static void startPreloadTask(final CanvasTouchEvent task, final LoadingStateTrack tracker, final String sceneType, Boolean isAsync) {
        if (PatchProxy.applyVoidFourRefs(task, tracker, sceneType, isAsync, (Object) null, KrnReactRootPreloadManager.class, "8")) {
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        KrnPreLoadBundleListener onPreLoadBusinessBundleListener = task.listener;
        if (onPreLoadBusinessBundleListener != null) {
            onPreLoadBusinessBundleListener.onPreLoadBusinessBundleStart();
        }
        if (isAsync.booleanValue()) {
            createPreloadMaybe(task, tracker, sceneType, startTime).subscribe(new Consumer<KrnReactInstance>() {
                public void accept(KrnReactInstance instance) throws Exception {
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Exception {
                }
            });
            return;
        }
        try {
            createPreloadMaybe(task, tracker, sceneType, startTime).blockingGet();
        } catch (Exception e) {
            KrnLogger.failure(task + " preload failed sceneType: " + sceneType, e);
        }
    }

    /**
     * Chains bundle lookup, instance creation and stage scheduling. doOnError tells the listener
     * and logs; doFinally removes the preload key on success, empty completion, error or dispose,
     * so the same key can be preloaded again.
     */
    public static Maybe<KrnReactInstance> createPreloadMaybe(final CanvasTouchEvent task, final LoadingStateTrack tracker, final String sceneType, final long startTime) {
        if (PatchProxy.isSupport(KrnReactRootPreloadManager.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(task, tracker, sceneType, Long.valueOf(startTime), (Object) null, KrnReactRootPreloadManager.class, "10");
            if (applyFourRefs != PatchProxyResult.class) {
                return (Maybe) applyFourRefs;
            }
        }
        return loadBundleMetaMaybe(task).flatMap(new Function<BundleMeta, MaybeSource<KrnReactInstance>>() {
            public MaybeSource<KrnReactInstance> apply(BundleMeta bundleMeta) throws Exception {
                return KrnReactRootPreloadManager.createInstanceAndLoad(task, tracker, bundleMeta);
            }
        }).flatMap(new Function<KrnReactInstance, MaybeSource<KrnReactInstance>>() {
            public MaybeSource<KrnReactInstance> apply(KrnReactInstance reactInstance) throws Exception {
                return KrnReactRootPreloadManager.schedulePreloadTaskInternal(sceneType, reactInstance, task, startTime, tracker);
            }
        }).doOnSuccess(new Consumer<KrnReactInstance>() {
            public void accept(KrnReactInstance reactInstance) throws Exception {
                KrnLogger.info("preload is completed: " + task);
            }
        }).doOnError(new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                KrnPreLoadBundleListener onPreLoadBusinessBundleListener = task.listener;
                if (onPreLoadBusinessBundleListener != null) {
                    onPreLoadBusinessBundleListener.onPreLoadBusinessBundleError(throwable);
                }
                KrnLogger.failure(task + " preload failed sceneType: " + sceneType, throwable);
            }
        }).doFinally(new Action() {
            public void run() throws Exception {
                KrnReactRootPreloadManager.preloadingBundleIds.remove(task.getPreloadKey());
                KrnLogger.info("remove preloading: " + task);
            }
        });
    }

    /**
     * Records the bundle id on the tracker and creates the instance: CODE_CACHE type for
     * code-cache tasks, PRELOAD_BUSINESS otherwise, with the task's executor config. It is marked
     * as preloaded with meta and preload type before waiting for its JS runtime. The result emits
     * the instance once the runtime state arrives, ignoring the state's value.
     */
    public static Maybe<KrnReactInstance> createInstanceAndLoad(CanvasTouchEvent task, LoadingStateTrack tracker, BundleMeta metaInfo) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(task, tracker, metaInfo, (Object) null, KrnReactRootPreloadManager.class, "15");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (Maybe) applyThreeRefs;
        }
        tracker.setBundleId(task.getBundleId());
        ReactInstanceParams params = new ReactInstanceParams(task.getBundleId(), task.getBundleId(), task.getJsFramework(), task.minBundleVersion, KrnManager.getInstance().getInitParams().getDefaultEngineType(), false, task.needUsePreloadCoreEngine, task.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal() ? KrnReactInstance.InstanceType.CODE_CACHE : KrnReactInstance.InstanceType.PRELOAD_BUSINESS);
        params.setJsExecutorConfig(task.getJsExecutorConfig());
        final KrnReactInstance createReactInstance = KrnInternalManager.Companion.getInstanceManager().createInstance(params, tracker, false);
        createReactInstance.setPreload(true);
        createReactInstance.setBundleMeta(metaInfo);
        createReactInstance.setPreloadType(task.preloadType);
        return JsRuntimePreparer.getRuntimeState(createReactInstance, false).map(new Function<JsRuntimeState, KrnReactInstance>() {
            public KrnReactInstance apply(JsRuntimeState state) throws Exception {
                return createReactInstance;
            }
        }).toMaybe();
    }

    /**
     * Runs the preload stages from the io scheduler, each gated by a filter on the task's preload
     * type. A failing filter completes the Maybe empty and skips the rest, but doFinally still
     * runs: a BUNDLE task loads, pre-requires and stops before the code-cache stage.
     */
    public static Maybe<KrnReactInstance> schedulePreloadTaskInternal(final String sceneType, final KrnReactInstance reactInstance, final CanvasTouchEvent task, final Long startTime, final LoadingStateTrack tracker) {
        if (PatchProxy.isSupport(KrnReactRootPreloadManager.class)) {
            Object result = PatchProxy.apply(new Object[]{sceneType, reactInstance, task, startTime, tracker}, (Object) null, KrnReactRootPreloadManager.class, "16");
            if (result != PatchProxyResult.class) {
                return (Maybe) result;
            }
        }
        return Single.just(task).observeOn(Schedulers.io()).filter(new Predicate<CanvasTouchEvent>() {
            public boolean test(CanvasTouchEvent t) throws Exception {
                return KrnReactRootPreloadManager.isBundleStage(t);
            }
        }).compose(createStateTransformer(reactInstance)).doOnSuccess(new Consumer<CanvasTouchEvent>() {
            public void accept(CanvasTouchEvent onLoadEndTask) throws Exception {
                // Preload type, wall-clock timestamp and duration since startTime are recorded
                // once the business bundle has loaded.
                reactInstance.setPreloadType(task.preloadType);
                reactInstance.setPreloadTimestamp(System.currentTimeMillis());
                reactInstance.setPreloadDuration(SystemClock.elapsedRealtime() - startTime);
                try {
                    // Pre-require runs only for tasks whose type is exactly BUNDLE, not for tasks
                    // that go on to later stages.
                    if (onLoadEndTask.preloadType == PreloadType.BUNDLE.ordinal()) {
                        ArrayList<Object> modules = KrnReactRootPreloadManager.collectPreRequireModules(onLoadEndTask);
                        if (modules.size() > 0) {
                            tracker.setPreRequire(Boolean.TRUE);
                            reactInstance.setPreRequired(true);
                            KrnReactRootPreloadManager.callPreRequireModules((ReactContext) reactInstance.getReactInstanceManager().U(), modules);
                        }
                    }
                } catch (Exception e) {
                    KrnLogger.warn("krn preload preRequire failed: " + e);
                }
            }
        }).filter(new Predicate<CanvasTouchEvent>() {
            public boolean test(CanvasTouchEvent t) throws Exception {
                return KrnReactRootPreloadManager.isCodeCacheStage(t);
            }
        }).flatMap(new Function<CanvasTouchEvent, MaybeSource<CanvasTouchEvent>>() {
            public MaybeSource<CanvasTouchEvent> apply(CanvasTouchEvent t) throws Exception {
                return KrnReactRootPreloadManager.resolveTaskMaybe(t, reactInstance);
            }
        }).doOnSuccess(new Consumer<CanvasTouchEvent>() {
            public void accept(CanvasTouchEvent task) throws Exception {
                // Only GENERATE_CODE_CACHE tasks produce a report here; reportGenerateCodeCache
                // returns for other types.
                KrnReactRootPreloadManager.reportGenerateCodeCache(sceneType, reactInstance, task);
            }
        }).filter(new Predicate<CanvasTouchEvent>() {
            public boolean test(CanvasTouchEvent t) throws Exception {
                return KrnReactRootPreloadManager.isRunApplicationStage(t);
            }
        }).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<CanvasTouchEvent>() {
            public void accept(CanvasTouchEvent task) throws Exception {
                for (AudioHelper component : task.getComponents()) {
                    KrnReactRootPreloadManager.renderPreloadRootView(reactInstance, reactInstance.getBundleMeta(), component);
                }
                KrnReactRootPreloadManager.removeReactRootsForInstance(reactInstance);
            }
        }).map(new Function<CanvasTouchEvent, KrnReactInstance>() {
            public KrnReactInstance apply(CanvasTouchEvent t) throws Exception {
                return reactInstance;
            }
        }).doFinally(new Action() {
            public void run() throws Exception {
                KrnPreLoadBundleListener onPreLoadBusinessBundleListener = task.listener;
                if (onPreLoadBusinessBundleListener != null) {
                    onPreLoadBusinessBundleListener.onPreLoadBusinessBundleEnd();
                }
                if (KdsPreloadSampler.Companion.isSampled()) {
                    KrnReactRootPreloadManager.reportPreloadTime(reactInstance, task, startTime);
                }
                reactInstance.setPreloadSceneType(sceneType);
                KrnReactRootPreloadManager.removeCodeCacheInstance(reactInstance, task);
            }
        });
    }

    /**
     * Does nothing in dev mode, when preload config is off, when the reuse switch is off, or for a
     * null or empty list. Each remaining task is skipped if null, stopped with PRELOADED if its
     * key is in preloadingBundleIds, and stopped with EXISTED if hasExistingEngine matches.
     * Otherwise its key is recorded and it is started.
     */
    @SuppressLint({"CheckResult"})
    @UiThread
    public static synchronized void startBusinessPreload(final String sceneType, List<CanvasTouchEvent> list, final LoadingStateTrack tracker) {
        if (!PatchProxy.applyVoidThreeRefs(sceneType, list, tracker, (Object) null, KrnReactRootPreloadManager.class, "7")) {
            if (DebugSettings.getInstance().isDevModeEnabled()) {
                KrnLogger.notice("business preload is disabled, in develop mode");
            } else if (!KrnManager.getInstance().getPreloadConfig().isPreloadEnabled()) {
                KrnLogger.notice("business preload is disabled, krn config is not enabled");
            } else if (!ExpConfigKt.isReusePreloadInstance()) {
                KrnLogger.notice("business preload is disabled, kswitch is off");
            } else if (list == null || list.size() <= 0) {
                KrnLogger.notice("business preload list is empty");
            } else {
                List<String> preEngineBundleIds = ExpConfigKt.getPreloadBusinessWithPreEngineList();
                for (final CanvasTouchEvent task : list) {
                    if (task == null) {
                        continue;
                    } else if (preloadingBundleIds.contains(task.getPreloadKey())) {
                        KrnLogger.info(task + " is preloading, stop!");
                        KrnPreLoadBundleListener onPreLoadBusinessBundleListener = task.listener;
                        if (onPreLoadBusinessBundleListener != null) {
                            onPreLoadBusinessBundleListener.onPreLoadBusinessBundleStop(KrnPreLoadBundleListener.PreLoadBundleStopReason.PRELOADED);
                        }
                    } else if (hasExistingEngine(task)) {
                        KrnLogger.info("preload engine has already existed, " + task);
                        KrnPreLoadBundleListener onPreLoadBusinessBundleListener2 = task.listener;
                        if (onPreLoadBusinessBundleListener2 != null) {
                            onPreLoadBusinessBundleListener2.onPreLoadBusinessBundleStop(KrnPreLoadBundleListener.PreLoadBundleStopReason.EXISTED);
                        }
                    } else {
                        KrnLogger.info("add to preloading: " + task + " sceneType: " + sceneType);
                        // The key is added before the task starts, so another call made while this
                        // task runs stops with PRELOADED instead of starting a duplicate.
                        preloadingBundleIds.add(task.getPreloadKey());
                        // Set only from the switch's bundle id list, overwriting any value the
                        // task carried.
                        task.needUsePreloadCoreEngine = preEngineBundleIds.contains(task.getBundleId());
                        KrnLogger.info("business preload needUsePreloadCoreEngine is " + task.needUsePreloadCoreEngine + " from kswitch, bundleId is " + task.getBundleId());
                        // Code-cache tasks run blocking on the single-thread preloadScheduler, one
                        // after another; all other tasks are subscribed asynchronously from here.
                        if (task.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal()) {
                            preloadScheduler.scheduleDirect(new Runnable() {
                                public void run() {
                                    KrnLogger.info("tryGenerateCodeCacheSync for bundle : " + task.getBundleId());
                                    KrnReactRootPreloadManager.startPreloadTask(task, tracker, sceneType, Boolean.FALSE);
                                }
                            });
                        } else {
                            startPreloadTask(task, tracker, sceneType, Boolean.TRUE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Expands code-cache tasks on preloadScheduler, which does installed-bundle and disk-cache
     * checks, then posts startBusinessPreload to the UI thread with the expanded list. Because
     * that scheduler is single-threaded, the expansion waits behind any code-cache task running
     * there.
     */
    public static void schedulePreload(final String sceneType, final List<CanvasTouchEvent> list, final LoadingStateTrack tracker) {
        if (PatchProxy.applyVoidThreeRefs(sceneType, list, tracker, (Object) null, KrnReactRootPreloadManager.class, "5")) {
            return;
        }
        // 在预加载线程中生成CodeCache任务，再回到主线程启动预加载
        preloadScheduler.scheduleDirect(new Runnable() {
            public void run() {
                // The expanded list is a new list; the caller's list is not modified.
                final List<CanvasTouchEvent> tasks = generateCodeCacheTasks(sceneType, list);
                UiThreadUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        startBusinessPreload(sceneType, tasks, tracker);
                    }
                });
            }
        });
    }

    /**
     * Acts only for GENERATE_CODE_CACHE tasks. With the ExpConfigKt code-cache switch off, the
     * instance is always removed; with it on, only once KrnReactInstanceExtKt reports its code
     * cache generated, otherwise the instance stays registered.
     */
    public static synchronized void removeCodeCacheInstance(KrnReactInstance reactInstance, CanvasTouchEvent task) {
        if (!PatchProxy.applyVoidTwoRefs(reactInstance, task, (Object) null, KrnReactRootPreloadManager.class, "27") && task.preloadType == PreloadType.GENERATE_CODE_CACHE.ordinal()) {
            if (!ExpConfigKt.isKrnCodeCacheBugFixed() || KrnReactInstanceExtKt.isCodeCacheGenerated(reactInstance)) {
                KrnLogger.info("krn preload #removeCodeCacheReactInstance: " + reactInstance);
                KrnInternalManager.Companion.getInstanceManager().removeInstance(reactInstance);
            }
        }
    }
}

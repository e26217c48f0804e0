/*
 * Pre-creates V8 snapshot instances of the React framework bundle and reports whether snapshot
 * data exists afterwards. preloadSnapshots checks the feature flags and queues preloadV8Jit and,
 * optionally, preloadV8Lite on Async. Each preload enables its executor, waiting until that
 * finishes, then calls createSnapshotInstance. createSnapshotInstance returns early when
 * hasSnapshotCache already finds data. Otherwise it builds a SNAPSHOT instance, prepares its JS
 * runtime and, on success or error, reports through trackSnapshotResult. Any failure in a preload
 * path ends in reportError, which logs the type and reports it under SNAPSHOT_ERROR_TAG.
 */
package app.snapshot;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.MetaDiskCacheManager;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.instance.BaseJsExecutorType;
import com.kuaishou.krn.instance.JsExecutorConfig;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.load.JsRuntimePreparer;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.model.LoadingStateTrack;
import com.kwai.async.Async;
import com.kwai.kop.Kop;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import app.common2.CommonParams2;
import app.braveto.FeatureFlags;
import framework.FrameworkBundleProvider;
import kop.bundle.BundleRecord;
import krn.executor.SnapshotKeyUtil;
import krn.reactinstance.ReactInstanceParams;
import logging.KrnLogger;
import reporting.DataStore;

/**
 * @description: 快照相关管理入口
 * 功能包括：预拉起快照创建；
 */
public final class SnapshotManager {
  /**
   * Event key for the outcome reports sent by trackSnapshotResult.
   */
  public static final String SNAPSHOT_TAG = "krn_snapshot";
  /**
   * Event key for the failure reports sent by reportError.
   */
  public static final String SNAPSHOT_ERROR_TAG = "krn_snapshot_error";


  /**
   * Reports a two-entry map holding the type and the throwable's toString text. Both preload paths
   * call it, with "v8" or "v8-lite" as the type.
   */
  public static void reportError(String type, Throwable e) {
    if (PatchProxy.applyVoidTwoRefs(type, e, null, SnapshotManager.class, "2")) {
      return;
    }
    KrnLogger.warn("handleError:" + type);
    Map<String, String> reportModel = new HashMap<>();
    reportModel.put("type", type);
    reportModel.put("info", e.toString());
    DataStore.INSTANCE.report(SNAPSHOT_ERROR_TAG, reportModel);
  }

  /**
   * Runs on an Async worker. blockingGet waits until the JIT executor is enabled, so the instance
   * is created only after that. Any throwable from either step is reported as "v8", including the
   * Exception wrapped by hasSnapshotCache.
   */
  public static void preloadV8Jit() {
    try {
      KrnInternalManager.Companion.getJsManager().v8Jit().setEnabled(true).blockingGet();
      createSnapshotInstance(BaseJsExecutorType.Type.V8_JIT);
    } catch (Throwable e) {
      reportError("v8", e);
    }
  }

  /**
   * Does the same as preloadV8Jit for the Lite executor, and reports its failures as "v8-lite".
   */
  public static void preloadV8Lite() {
    try {
      KrnInternalManager.Companion.getJsManager().v8Lite().setEnabled(true).blockingGet();
      createSnapshotInstance(BaseJsExecutorType.Type.V8_LITE);
    } catch (Throwable e) {
      reportError("v8-lite", e);
    }
  }


  public static void preloadSnapshots() {
    if (PatchProxy.applyVoid(null, null, SnapshotManager.class, "1")) {
      return;
    }
    // With snapshots off, no executor is enabled and no instance is created.
    if (!FeatureFlags.snapshotEnabled) {
      KrnLogger.info("snapshot:disable snapshot");
      return;
    }
    // The two preloads are queued separately, so neither waits for the other.
    Async.execute(() -> preloadV8Jit());
    if (FeatureFlags.v8LiteSnapshotEnabled) {
      Async.execute(() -> preloadV8Lite());
    }
  }

  /**
   * Only logs; the runtime state is not used here.
   */
  public static void onRuntimePrepared(JsRuntimeState jsRuntimeState) throws Exception {
    KrnLogger.info("snapshot: prepareJSRuntime doOnSuccess");
  }

  public static void onRuntimePrepareError(Throwable e) throws Exception {
    KrnLogger.info("snapshot: prepareJSRuntime error:" + e);
  }

  /**
   * Called from doFinally, so it runs after both success and error. It registers the instance with
   * the runtime manager, then checks the disk cache again so the report shows whether snapshot
   * data exists after preparation.
   */
  public static void trackSnapshotResult(
      KrnReactInstance snapshotInstance,
      BaseJsExecutorType.Type v8Type,
      BundleRecord bundleRecord,
      CommonParams2 commonParams2
  ) throws Exception {
    KrnInternalManager.Companion.getRuntimeManager().trackInstance(snapshotInstance);

    // Track it.
    HashMap<String, String> trackParam = new HashMap<>();
    trackParam.put("v8Type", String.valueOf(v8Type));

    // Stays false if the cache check throws, so the report is still sent.
    boolean hasSnapshot = false;
    try {
      hasSnapshot = MetaDiskCacheManager.hasSnapshot(KrnInternalManager.getContext(),
          bundleRecord.getVersionCode(),
          SnapshotKeyUtil.getSnapshotKey(v8Type), MetaDiskCacheManager.CacheType.SNAPSHOT, commonParams2.getAppVersion());
    } catch (Throwable t) {
      KrnLogger.error("snapshot: hasSnapshot error:" + t);
    }

    trackParam.put("hasSnapshotData", String.valueOf(hasSnapshot));
    trackParam.put("versionCode", String.valueOf(bundleRecord.getVersionCode()));
    // The report is the map's toString text, such as {hasSnapshotData=false, versionCode=12,
    // v8Type=V8_LITE}; entry order follows HashMap and is not fixed.
    DataStore.INSTANCE.report(SNAPSHOT_TAG, trackParam.toString());
  }

  /**
   * Builds one SNAPSHOT-type instance for the given executor type when no snapshot data is cached
   * yet. Exceptions from hasSnapshotCache propagate to the caller. Errors from runtime preparation
   * reach only the doOnError log and the empty subscribe handler.
   */
  public static void createSnapshotInstance(BaseJsExecutorType.Type v8Type) throws Exception {
    if (PatchProxy.applyVoidOneRefs(v8Type, null, SnapshotManager.class, "3")) {
      return;
    }
    // Existing snapshot data means no new instance is needed.
    if (hasSnapshotCache(v8Type)) { // 检查快照数据
      return;
    }
    FrameworkBundleProvider frameworkBundleProvider = FrameworkBundleProvider.INSTANCE;
    final String bundleId = frameworkBundleProvider.getBundleName(JsFramework.REACT);

    // hasSnapshotCache returns false when no bundle is installed, so a null record can reach here;
    // nothing is created then.
    BundleRecord bundleRecord = Kop.Companion.getInstalledBundle(bundleId,
        JsFramework.REACT.getBundleId());
    if (bundleRecord == null) {
      return;
    }
    CommonParams2 commonParams2 = KrnManager.getInstance().getCommonParams();

    final LoadingStateTrack loadingStateTrack = new LoadingStateTrack(LoadingStateTrack.LoadType.SNAPSHOT);
    final ReactInstanceParams instanceParams = new ReactInstanceParams(bundleRecord.getBundleId(),
        bundleRecord.getBundleId(),
        JsFramework.REACT, 0,
        KrnManager.getInstance().getFeatureConfig().isRuntimeCacheEnabled(), false, false,
        KrnReactInstance.InstanceType.SNAPSHOT);
    // Any type other than V8_JIT gets a V8_LITE config, not just V8_LITE itself.
    final JsExecutorConfig jsExecutorConfig =
        v8Type == BaseJsExecutorType.Type.V8_JIT ? new JsExecutorConfig(BaseJsExecutorType.Type.V8_JIT,
            true, true) : new JsExecutorConfig(BaseJsExecutorType.Type.V8_LITE, true, true);
    instanceParams.setJsExecutorConfig(jsExecutorConfig);

    final KrnReactInstance snapshotInstance = KrnInternalManager.Companion.getRuntimeManager().createInstance(
        instanceParams, loadingStateTrack, false);
    // The SNAPSHOT ordinal is set on the instance as well as in its params.
    if (snapshotInstance != null) {
      snapshotInstance.setInstanceType(KrnReactInstance.InstanceType.SNAPSHOT.ordinal());
    }
    // Nothing runs until subscribe. Its empty error handler keeps an error from counting as
    // unhandled, after doOnError has logged it. The second argument comes from the async-snapshot
    // experiment flag.
    JsRuntimePreparer.getRuntimeState(snapshotInstance, ExpConfigKt.isKrnEnableAsyncSnapshot()).doOnSuccess(
        jsRuntimeState -> onRuntimePrepared(jsRuntimeState)).doOnError(
        throwable -> onRuntimePrepareError(throwable)
    ).doFinally(() -> trackSnapshotResult(
          snapshotInstance, v8Type, bundleRecord, commonParams2
        )
    ).subscribe(jsRuntimeState -> {}, throwable -> {});
  }

  // V8快照cache 验证 Boolean = 验证成功/失败 + throw异常
  public static boolean hasSnapshotCache(
      @NonNull BaseJsExecutorType.Type v8Type
  ) throws Exception {
    // The lookup uses the installed bundle's version code, the snapshot key for the executor type
    // and the app version. If a patch handles the call, its result is cast to Boolean and returned
    // as is.
    Object invokeResult = PatchProxy.applyOneRefs(v8Type, null, SnapshotManager.class, "5");
    if (invokeResult != PatchProxyResult.class) return (Boolean) invokeResult;

    try {
      FrameworkBundleProvider frameworkBundleProvider = FrameworkBundleProvider.INSTANCE;
      final String bundleId = frameworkBundleProvider.getBundleName(JsFramework.REACT);

      BundleRecord bundleRecord = Kop.Companion.getInstalledBundle(bundleId,
          JsFramework.REACT.getBundleId());
      if (bundleRecord == null) {
        return false;
      }
      CommonParams2 commonParams2 = KrnManager.getInstance().getCommonParams();
      boolean hasSnapshot = MetaDiskCacheManager.hasSnapshot(
          KrnInternalManager.getContext(),
          bundleRecord.getVersionCode(),
          SnapshotKeyUtil.getSnapshotKey(v8Type),
          MetaDiskCacheManager.CacheType.SNAPSHOT, commonParams2.getAppVersion());
      if (hasSnapshot) {
        KrnLogger.info("ReactNative", "[snapshot] getSnapshot cache success." , null);
      } else {
        KrnLogger.info("ReactNative", "[snapshot] getSnapshot cache fail.", null);
      }
      return hasSnapshot;
    } catch (Throwable e) {
      KrnLogger.error("ReactNative", "[snapshot] getSnapshot cache error: " + e.getMessage(), e);
      // Wraps every Throwable, Errors included, in a checked Exception for the callers.
      throw new Exception("get snapshot cache validation failed", e);
    }
  }
}

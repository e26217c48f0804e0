/*
 * Loads script bundles of the "native" group through the Kop singleton, reads each bundle's .js
 * file into a BridgeEvent, and keeps those results in a static map keyed by bundle id. The
 * synchronous entry points first check that map against the locally installed record; on a miss
 * they read the script from disk or start Rx pipelines that ask Kop to fetch it and then read it.
 * readScriptContentInternal is the single place where script text is read: it registers fonts in
 * the background, records read timing, fills the cache and reports to the ResultCallback. Failures
 * reach callers as numeric codes on the callback rather than as exceptions, and Kop rollback
 * events evict matching cache entries.
 */
package com.kuaishou.commercial.tach;

import bridge.BridgeEvent;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalnedex.log.ZalnedexLog;

import com.kwai.kop.Kop;
import com.kwai.kop.model.KopBundleCacheType;
import com.kwai.kop.model.KopBundleEventListener;
import com.kwai.kop.model.KopBundleSource;
import com.kwai.kop.model.KopLoadMode;
import com.zalnedex.core.component.text.font.TypefaceManager;
import com.velbeno.utility.KLogger;

import app.zalnedex.ZalnedexManager;

import zalnedex.host.ResultCallback;

import valtevex.AppEnvironment;

import bundle.api.BundleManager;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import app.util3.MainThreadHandler;
import com.kwai.async.Async;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kop.bundle.BundleConfig;
import kop.bundle.BundleIdentity;
import kop.bundle.BundleLoadOptions;
import kop.bundle.BundleRecord;
import kop.bundle.LoadOptions;

import app.perf.LongPair;
import app.perf.PerfRecorder;

public class TkBundleServiceImpl implements BundleManager {
  /**
   * Kop configuration for this group: validation delegates to checkBundleValid, the minimum
   * version is -1 for every id, and rollback events are forwarded to rollbackBundles.
   */
  public final BundleIdentity kopConfig =
      new BundleIdentity(
          "native",
          "nativejs",
          new BundleLoadOptions() {
            @Override
            public boolean checkBundle(@NonNull BundleRecord bundleInfo) {
              // A record passes only if its directory exists and findBundleFile finds a non-empty
              // script in it.
              return checkBundleValid(bundleInfo);
            }

            @Override
            public int getMinVersion(@NonNull String bundleId) {
              return -1;
            }
          },
          new KopBundleEventListener() {
            @Override
            public void onBundleRollback(@NonNull List<BundleRecord> bundleInfos) {
              super.onBundleRollback(bundleInfos);
              // Calls the listener's base behaviour first, then drops cached BridgeEvents whose
              // versions match the rolled-back records.
              rollbackBundles(bundleInfos);
            }
          });

  /**
   * Set once by ensureKopInit; volatile so the unlocked first check sees a write made under the
   * lock.
   */
  public static volatile boolean initialized = false;

  public static final String TAG = "zalnedex";
  public static final String EMPTY = "";
  /**
   * Static, so all instances share it. Filled only by putCache; emptied by clear; single entries
   * are removed by removeFromCache and rollbackBundles.
   */
  public static final Map<String, BridgeEvent> bundleCache = new ConcurrentHashMap<>();

  /**
   * Tri-state: null until the first isOptInit call, which sets it.
   */
  public static volatile Boolean optInit = null;

  public static TkBundleServiceImpl getInstance() {
    return InstanceHolder.get();
  }

  public static class InstanceHolder {
    public static final TkBundleServiceImpl INSTANCE = new TkBundleServiceImpl();

    public static TkBundleServiceImpl get() {
      return INSTANCE;
    }
  }

  public static boolean isOptInit() {
    // Within this class optInit is only ever set to true, so the first call turns null into true
    // and logs it, and later calls just read it.
    if (optInit == null) {
      optInit = true;
      KLogger.g(TAG, "TkBundleServiceImpl: is opt init " + optInit);
    }
    // The null check guards the unboxing of the Boolean.
    return optInit != null && optInit;
  }

  /**
   * Double-checked locking on the class object. The body only sets the flag, so each later getKop
   * call costs a single volatile read.
   */
  public void ensureKopInit() {
    if (initialized) return;
    synchronized (TkBundleServiceImpl.class) {
      if (initialized) return;
      initialized = true;
    }
  }

  /**
   * Runs the initialization eagerly only when isOptInit returns false; otherwise it waits for the
   * first getKop call.
   */
  public TkBundleServiceImpl() {
    if (!isOptInit()) {
      ensureKopInit();
    }
  }

  @Nullable
  @Override
  public BridgeEvent getBundle(String uId) {
    // A null or empty id returns null without touching Kop.
    if (TextUtils.isEmpty(uId)) return null;
    Kop kop = getKop();
    BundleRecord bundleInfo = kop.getBundle("native", uId);
    // Returns metadata only: toBundleInfo leaves the script content null.
    return bundleInfo != null ? toBundleInfo(bundleInfo) : null;
  }

  public final BridgeEvent toBundleInfo(BundleRecord bundleInfo) {
    if (bundleInfo == null) {
      return null;
    }
    // The fifth argument here is the record's URL, whereas readScriptContentInternal puts the
    // script's parent directory in that position.
    return new BridgeEvent(null,
        bundleInfo.getBundleId(),
        bundleInfo.getVersionName(),
        bundleInfo.getVersionCode(),
        bundleInfo.getUrl(),
        bundleInfo.getFileSize(),
        getCacheTypeName(bundleInfo.getCacheType()),
        bundleInfo.getSource() == KopBundleSource.PRESET ? "PRESET" : "REMOTE");
  }

  @Override
  @SuppressLint("CheckResult")
  public BridgeEvent loadBundle(
      String uId, boolean localOnly, boolean syncReadContent, int minVersion, ResultCallback resultCallback) {
    // Reports code 3005 and returns null for a null id.
    if (uId == null) {
      notifyError(
          resultCallback, 3005, "bundle load error", "bundle id is null");
      return null;
    }
    BridgeEvent bundleInMem = bundleCache.get(uId);
    final BundleRecord installed =
        getKop().getLocalBundle("native", uId);
    // Not installed locally: nothing can be returned now. With localOnly false, a background fetch
    // fills the cache for a later call.
    if (installed == null) {
      ZalnedexLog.info(
          "Bundle",
          TAG,
          "getInstalledBundleFromCache is null and tkBundleCache: "
              + (bundleInMem == null ? false : true));
      if (!localOnly) {
        ZalnedexLog.info(
            "Bundle",
            TAG,
            "get bundle in mem: sync load, kxb load bundle async");
        // Fire-and-forget. A fetched record below minVersion leaves the Maybe empty, toSingle then
        // fails, and ignoreError swallows the failure. On success the read result reaches callers
        // only through putCache inside readScriptContentInternal.
        getKop()
            .loadBundle("native", uId)
            .filter(
                bundleInfo ->
                    (bundleInfo != null && (bundleInfo.getVersionCode() >= minVersion)))
            .toSingle()
            .map(
                bundleInfo ->
                    loadBundleSync(bundleInfo))
            .subscribe(result -> ignoreResult(result), error -> ignoreError(error));
        // Sent right away, while the fetch is still running, so the callback sees 3009 on this
        // path whatever the fetch later does.
        notifyError(
            resultCallback, 3009, "bundle load error", "read preset bundle fail");
      }
      return null;
    } else {
      // With localOnly set, the only result this method returns is a cached entry whose version
      // equals the installed record's version.
      if (bundleInMem == null) {
        if (!localOnly) {
          // May return null, for example when the script is 20480 bytes or more and its read is
          // handed to a background thread.
          bundleInMem =
              readBundleInternal(installed, minVersion, resultCallback);
        } else {
          return null;
        }
      } else if (bundleInMem.versionCode != installed.getVersionCode()) {
        if (!localOnly) {
          final BridgeEvent newBundle =
              readBundleInternal(installed, minVersion, null);
          if (newBundle != null) {
            bundleInMem = newBundle;
          }
        } else {
          return null;
        }
      }
    }
    return bundleInMem;
  }

  @Override
  public boolean hasBundle(String uId) {
    if (uId == null) {
      return false;
    }
    final Kop kop = getKop();
    // Asks Kop only; the in-memory map is not consulted.
    return kop.isInstalled("native", uId);
  }

  @Override
  public boolean isBundleReady(String uId) {
    // With localOnly false this may read from disk or start a remote fetch. The fallback then
    // blocks the calling thread on a local-only Kop load.
    final BridgeEvent bundleInMem = loadBundle(uId, false, true, -1,null);
    if (bundleInMem != null) {
      return true;
    }
    BundleRecord result = loadBundleFromLocalOnly(uId);
    return result != null;
  }

  private void loadBundleFromLocal(final String bundleId) {
    // Blocking local load followed by a read whose only output is the cache. A null record is
    // logged as bundleFileError inside readScriptContentInternal.
    final BundleRecord result = loadBundleFromLocalOnly(bundleId);
    readScriptContentInternal(result, null, null);
  }

  @Override
  public Single<BridgeEvent> prefetchBundleAsync(BundleConfig bundleConfig) {
    final Kop kop = getKop();
    // Only the first listed record is read.
    return kop.getBundleList("native", bundleConfig).map(bundles -> toInstallConfig(bundles));
  }

  private BridgeEvent toInstallConfig(List<BundleRecord> result) throws Exception {
    // An empty list fails the Single. A null from loadBundleSync also fails it, because RxJava's
    // map rejects null results with a NullPointerException.
    if (result.isEmpty()) {
      throw new RuntimeException("install config fail");
    } else {
      final BundleRecord firstBundleInfo = result.get(0);
      return loadBundleSync(firstBundleInfo);
    }
  }

  @Override
  public Single<BridgeEvent> loadBundleAsync(String uId) {
    // A null id is replaced by EMPTY so Kop never receives null.
    String bundleId = (uId != null) ? uId : EMPTY;
    final Kop kop = getKop();
    LoadOptions config =
        new LoadOptions.Builder().setLoadMode(KopLoadMode.REMOTE_FIRST).build();
    // REMOTE_FIRST load; like getBundle, the result carries metadata but no script content.
    return kop.loadBundleFull("native", bundleId, config, null)
        .map(bundleInfo -> toBundleInfo(bundleInfo));
  }

  public Single<BridgeEvent> loadBundleByIdAsync(
      @Nullable String uId, @Nullable ResultCallback resultCallback) {
    // localOnly true means only a cached entry matching the installed version counts as a hit. A
    // hit is delivered to the callback synchronously before the Single is returned.
    final BridgeEvent bundleInMem = loadBundle(uId, true, true, -1,null);
    if (bundleInMem != null) {
      bundleInMem.loadFrom = "TKMEMORY";
      if (resultCallback != null) {
        resultCallback.onResult(bundleInMem);
      }
      return Single.just(bundleInMem);
    }
    final Kop kop = getKop();
    // On a miss: Kop fetch, then a script read; success goes to the callback, and any error
    // becomes code 3013.
    return kop.loadBundle("native", uId)
        .map((bundle) -> loadBundleSync(bundle))
        .doOnSuccess(
            result -> {
              notifyLoadComplete(resultCallback, result);
            })
        .doOnError(error -> notifyLoadError(resultCallback, error));
  }

  @Override
  public BridgeEvent tryLoadBundle(
      String uId,
      int minVersion,
      boolean useInMem,
      boolean localOnly,
      ResultCallback resultCallback) {
    // The arguments go into the localOnly and syncReadContent positions. When loadBundle read the
    // script with this callback, the callback has already received onResult, so it gets the same
    // result again below.
    final BridgeEvent bundleInMem = loadBundle(uId, localOnly, useInMem, minVersion, resultCallback);
    ZalnedexLog.info(
        "Bundle",
        TAG,
        "syncGetBundleLocalOnly getBundleInMem:"
            + (bundleInMem == null ? false : true)
            + " isAsync: "
            + localOnly);
    // Accepts a cached entry below minVersion when developer mode is enabled. Example: cached
    // version 4 with minVersion 5 passes only in dev mode.
    if (bundleInMem != null
        && (bundleInMem.versionCode >= minVersion
            || AppEnvironment.get().isDevModeEnabled())) {
      bundleInMem.loadFrom = "TKMEMORY";
      if (resultCallback != null) {
        resultCallback.onResult(bundleInMem);
      }
      return bundleInMem;
    } else if (bundleInMem != null) {
      // Code 3006; execution continues to the local-install check below.
      notifyError(
          resultCallback,
          3006,
          "bundle load error",
          "bundle version less than min bundle version");
    }
    final BundleRecord installed =
        getKop().getLocalBundle("native", uId);
    // Schedules a background read so that a later call finds the entry cached. This call still
    // returns null.
    if (installed != null && installed.getVersionCode() >= minVersion) {
      Async.execute(() -> loadBundleFromLocal(uId));
    }

    return null;
  }

  @Override
  public Single<BridgeEvent> loadBundleVersion(String uId, int minVersion) {
    return loadBundleLegacy(uId, minVersion, null);
  }

  @Override
  public Single<BridgeEvent> loadBundleLegacy(
      String uId, int minBundleVersion, ResultCallback resultCallback) {
    // localOnly true, so only a version-matched cached entry is used here; nothing is read from
    // disk at this step.
    final BridgeEvent bundleInMem = loadBundle(uId, true,false, minBundleVersion,null);
    if (bundleInMem != null
        && (bundleInMem.versionCode >= minBundleVersion
            || AppEnvironment.get().isDevModeEnabled())) {
      bundleInMem.loadFrom = "TKMEMORY";
      if (resultCallback != null) {
        resultCallback.onResult(bundleInMem);
      }
      return Single.just(bundleInMem);
    }
    ZalnedexLog.info("Bundle", TAG, "loadBundleByIdAndTrace: getBundleInMem is null");
    LoadOptions config =
        new LoadOptions.Builder()
            .setLoadMode(KopLoadMode.LOCAL_FIRST)
            .build();
    // LOCAL_FIRST load. A record below minBundleVersion leaves the Maybe empty and toSingle fails.
    // Errors are not reported to the callback, only successes.
    return getKop()
        .loadBundleWithParams("native", uId, config)
        .filter(
            bundleInfo ->
                (bundleInfo != null && (bundleInfo.getVersionCode() >= minBundleVersion)))
        .toSingle()
        .map(bundleInfo -> loadBundleSync(bundleInfo))
        .doOnSuccess(
            result -> {
              notifyLoadSuccess(resultCallback, result);
            });
  }

  @Nullable
  public final BundleRecord loadBundleFromLocalOnly(@Nullable String uId) {
    if (uId == null) return null;
    try {
      final Kop kop = getKop();
      LoadOptions loadOptions =
          new LoadOptions.Builder().setLoadMode(KopLoadMode.LOCAL_ONLY).build();
      return kop.loadBundleFull("native", uId, loadOptions, null).blockingGet();
    } catch (Throwable e) {
      logError("load bundle local only fail", e);
      return null;
    }
  }

  private Boolean clearKopBundle(BridgeEvent bundle) throws Exception {
    final Kop kop = getKop();
    // bundle.path is the script's parent directory when the BridgeEvent came from
    // readScriptContentInternal.
    return kop.removeDir(bundle.path);
  }

  /**
   * The Boolean argument is ignored; this only adapts the signature for flatMapSingleElement.
   */
  private Single<Boolean> deleteKopBundle(BridgeEvent bundle, Boolean result) {
    return deleteBundleFromKop(bundle.bundleId);
  }

  private Single<BridgeEvent> reloadBundle(BridgeEvent bundle, Boolean result) {
    return this.loadBundleByIdAsync(bundle.bundleId, null);
  }

  private static Boolean alwaysTrue(BridgeEvent result) {
    return true;
  }

  private static boolean negate(Boolean value) {
    return !value;
  }

  @Override
  public Maybe<Boolean> deleteBundle(BridgeEvent bundle) {
    // Nothing to delete counts as success.
    if (bundle == null || bundle.bundleId == null || TextUtils.isEmpty(bundle.path)) {
      return Maybe.just(true);
    }
    // Runs on the io scheduler. The chain continues only when removeDir returns false; when it
    // returns true the Maybe completes empty. Otherwise the bundle is removed from Kop and the
    // cache, reloaded, and the result is mapped to true.
    return Single.fromCallable(() -> clearKopBundle(bundle))
        .subscribeOn(Schedulers.io())
        .filter(TkBundleServiceImpl::negate)
        .flatMapSingleElement(result -> deleteKopBundle(bundle, result))
        .flatMapSingleElement(result -> reloadBundle(bundle, result))
        .map(TkBundleServiceImpl::alwaysTrue);
  }

  @Override
  public void clear() {
    // Clears the in-memory map only; files and Kop state are left untouched.
    bundleCache.clear();
  }

  @Override
  public Single<Boolean> checkBundleAsync(String uid) {
    List<String> uIds = new ArrayList<>();
    uIds.add(uid);
    final Kop kop = getKop();
    // Same steps as deleteBundleFromKop: Kop deletes the bundle, then its cache entry is dropped.
    return kop.deleteBundles("native", uIds)
        .doOnSuccess(
            result -> {
              removeFromCache(uid, result);
            });
  }

  private static void removeFromCache(String uId, Boolean result) throws Exception {
    // Removes the entry whatever the Boolean result is.
    bundleCache.remove(uId);
  }

  public Single<Boolean> deleteBundleFromKop(String uId) {
    List<String> uIds = new ArrayList<>();
    uIds.add(uId);
    final Kop kop = getKop();
    return kop.deleteBundles("native", uIds)
        .doOnSuccess(
            result -> {
              removeFromCache(uId, result);
            });
  }

  /**
   * Keeps an existing entry of the same version, so the first read of a version stays cached.
   * Example: cached v3 plus a new v3 is kept as is; a new v4 replaces it. The lock makes get and
   * put atomic only against other putCache calls.
   */
  public synchronized static void putCache(final String bundleId, final BridgeEvent config) {
    BridgeEvent existBundle = bundleCache.get(bundleId);
    if (existBundle != null && existBundle.versionCode == config.versionCode) {
      return;
    }
    bundleCache.put(bundleId, config);
  }

  /**
   * Used as the error handler of loadBundle's fire-and-forget fetch.
   */
  private static void ignoreError(final Throwable error) throws Exception {}

  private static void ignoreResult(final BridgeEvent result) throws Exception {}

  private static void loadBundleQuietly(final BundleRecord info, final File preloadScriptFile) {
    readScriptContentInternal(info, preloadScriptFile, null);
  }

  @SuppressLint("CheckResult")
  public static void loadBundleOnIo(final BundleRecord info, final File preloadScriptFile) {
    // Keeps disk reads off the main thread; on any other thread the read runs inline.
    if (MainThreadHandler.isMainThread()) {
      Async.execute(() -> TkBundleServiceImpl.loadBundleQuietly(info, preloadScriptFile));
    } else {
      readScriptContentInternal(info, preloadScriptFile, null);
    }
  }

  public final BridgeEvent readBundleInternal(BundleRecord info, int minVersion,
      ResultCallback resultCallback) {
    BridgeEvent result = null;
    // Requires a non-empty id, a version of at least minVersion, and a record that
    // isBundleAvailable accepts.
    if (!TextUtils.isEmpty(info.getBundleId()) && info.getVersionCode() >= minVersion && isBundleAvailable(info)) {
      final File scriptFile = findBundleFile(info.getBundleId(), getBundleFile(info));
      if (scriptFile != null) {
        long length = scriptFile.length();
        // Only small scripts are read on the calling thread; larger ones are read in the background.
        if (length > 0L && length < 20480L) {
          result = readScriptContentInternal(info, scriptFile, resultCallback);
        } else {
          // Files of 0 bytes, or of 20480 bytes and more, take this branch. Example: 30000 bytes
          // reports 3007, schedules the read, and returns null; 15000 bytes is read at once.
          notifyError(
              resultCallback, 3007, "bundle load error", "bundle size more than 20k");
          loadBundleOnIo(info, scriptFile);
        }
      }
    }
    return result;
  }

  /**
   * Used through kopConfig's checkBundle. It applies the same file lookup as the read path, plus a
   * non-empty length check.
   */
  public final boolean checkBundleValid(final BundleRecord bundleInfo) {
    if (bundleInfo == null) {
      ZalnedexLog.info(
          "Bundle", TAG, "check kxb bundle fail, bundle info is null");
      return false;
    }
    File scriptFile =
        findBundleFile(bundleInfo.getBundleId(), getBundleFile(bundleInfo));
    if (scriptFile == null) {
      ZalnedexLog.info(
          "Bundle", TAG, "check kxb bundle fail, js file is null");
      return false;
    }
    if (scriptFile.length() <= 0) {
      ZalnedexLog.info(
          "Bundle", TAG, bundleInfo.getBundleId() + " js file is empty");
      return false;
    }
    return true;
  }

  @Nullable
  public static File findBundleFile(@NonNull String bundleId, @Nullable File bundleDir) {
    if (bundleDir == null || !bundleDir.exists()) {
      return null;
    }
    List<File> jsFiles = new ArrayList<>();
    File[] files = bundleDir.listFiles();
    if (files == null || files.length == 0) {
      return null;
    }
    for (File scriptFile :
        files) {
      String fileName = scriptFile.getName();
      if (TextUtils.equals(fileName, bundleId + ".js")) {
        return scriptFile;
      }
      if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".js")) {
        jsFiles.add(scriptFile);
      }
    }
    if (jsFiles.size() == 1) {
      return jsFiles.get(0);
    }
    return null;
  }

  public static BridgeEvent readScriptContentInternal(
      @Nullable final BundleRecord bundleInfo,
      final File preloadScriptFile,
      ResultCallback resultCallback) {
    // Every failure here returns null and reports code 3008 with a different detail string.
    if (bundleInfo != null && !TextUtils.isEmpty(bundleInfo.getBundleId()) && isBundleAvailable(bundleInfo)) {
      final File bundleFile = getBundleFile(bundleInfo);
      // Fonts are registered in the background before the script is located, so they are
      // registered even when the read then fails.
      Async.execute(() -> TkBundleServiceImpl.registerFonts(bundleFile, bundleInfo));
      final File scriptFile =
          (preloadScriptFile != null) ? preloadScriptFile : findBundleFile(bundleInfo.getBundleId(), bundleFile);
      if (scriptFile == null) {
        ZalnedexLog.info(
            "Bundle",
            TAG,
            "readScriptContentInternal: bundleFileEmptyError");
        notifyError(
            resultCallback,
            3008,
            "bundle load error",
            "bundleFileEmptyError");
        return null;
      }
      // Record how long reading the script took.
      LongPair pair = new LongPair();
      pair.first = System.currentTimeMillis();
      final String content = readFileContent(scriptFile);
      pair.second = System.currentTimeMillis();
      PerfRecorder.RECORDS.put(bundleInfo.getBundleId(), pair);

      // A failed read yields null, which TextUtils.isEmpty treats as empty.
      if (TextUtils.isEmpty(content)) {
        ZalnedexLog.info(
            "Bundle", TAG, "readScriptContentInternal: jsContentEmptyError");
        notifyError(
            resultCallback,
            3008,
            "bundle load error",
            "jsContentEmptyError");
        return null;
      }

      // The parent directory stored here is what clearKopBundle later passes to removeDir.
      BridgeEvent config = new BridgeEvent(content,
          bundleInfo.getBundleId(),
          bundleInfo.getVersionName(),
          bundleInfo.getVersionCode(),
          (scriptFile.getParentFile() != null ? scriptFile.getParentFile().getAbsolutePath() : null),
          bundleInfo.getFileSize(),
          getCacheTypeName(bundleInfo.getCacheType()) ,
          bundleInfo.getSource() == KopBundleSource.PRESET ? "PRESET" : "REMOTE");
      // putCache may keep an older object of the same version, so the object returned here can
      // differ from the one in the map.
      putCache(bundleInfo.getBundleId(), config);
      if (resultCallback != null) {
        resultCallback.onResult(config);
      }
      return config;
    } else {
      ZalnedexLog.info(
          "Bundle",
          TAG,
          "readScriptContentInternal: bundleFileError");
      notifyError(
          resultCallback,
          3008,
          "bundle load error",
          "bundleFileError");
      return null;
    }
  }

  public static String getCacheTypeName(KopBundleCacheType type) {
    // A null type makes the enum switch throw NullPointerException. AIR maps to "NETWORK".
    switch (type) {
      case MEMORY: return "MEMORY";
      case DISK: return "DISK";
      case AIR: return "NETWORK";
      default: return "UNKNOWN";
    }
  }

  public static BridgeEvent loadBundleSync(@NonNull BundleRecord bundle) {
    // No callback, so failures are only logged and show up as a null return.
    return readScriptContentInternal(bundle, null, null);
  }

  private static void notifyLoadComplete(ResultCallback resultCallback, BridgeEvent result)
      throws Exception {
    if (resultCallback != null) {
      resultCallback.onResult(result);
    }
  }

  private static void notifyLoadSuccess(ResultCallback resultCallback, BridgeEvent result)
      throws Exception {
    if (resultCallback != null) {
      resultCallback.onResult(result);
    }
  }

  private static void notifyLoadError(ResultCallback resultCallback, Throwable throwable)
      throws Exception {
    if (resultCallback != null) {
      // Code 3013 carries the throwable's message, which may be null.
      resultCallback.onError(3013, "RxError", throwable.getMessage());
    }
  }

  public final Kop getKop() {
    // Every Kop access passes through here, so the flag is always set before Kop.INSTANCE is used.
    ensureKopInit();
    return Kop.INSTANCE;
  }

  public final void rollbackBundles(List<BundleRecord> bundleInfos) {
    // Nothing cached means nothing to evict.
    if (bundleInfos == null || bundleInfos.isEmpty() || bundleCache.isEmpty()) {
      return;
    }
    for (BundleRecord bundleInfo :
        bundleInfos) {
      String uId = bundleInfo.getBundleId();
      if (TextUtils.isEmpty(uId)) {
        continue;
      }
      BridgeEvent bundle = bundleCache.get(uId);
      // Evicts only an exact version match. Example: cached 5 and rollback record 5 is removed;
      // cached 6 is kept.
      if (bundle == null || bundle.versionCode != bundleInfo.getVersionCode()) {
        continue;
      }
      bundleCache.remove(uId);
      ZalnedexLog.info(
          "Bundle", TAG, "kxb rollback, delete bundle " + uId + " successfully");
    }
  }

  public static void notifyError(ResultCallback callback, int code, String message, String e) {
    if (callback != null) {
      callback.onError(code, message, e);
    }
  }

  public static void logError(String message, final Throwable error) {
    // Without a logger the message is dropped.
    if (ZalnedexManager.getInstance().getLogger() == null) {
      return;
    }
    String logMessage = TextUtils.isEmpty(message) ? EMPTY : message;
    ZalnedexManager.getInstance().getLogger().w("TkBundleServiceImpl", logMessage + ", " + error);
  }

  public static String readFileContent(File scriptFile) {
    if (scriptFile == null) {
      return null;
    }
    // Try-with-resources closes the stream. An IOException is printed and turned into null.
    try (FileInputStream inputStream = new FileInputStream(scriptFile)) {
      return readStream(inputStream);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String readStream(InputStream inputStream) throws IOException {
    // Decodes with the platform default charset. The reader is not closed here; the caller closes
    // the underlying stream.
    InputStreamReader reader = new InputStreamReader(inputStream);
    char[] buf = new char[8192];
    StringBuilder sb = new StringBuilder();
    while (true) {
      int length = reader.read(buf);
      if (length < 0) break;
      sb.append(buf, 0, length);
    }
    return sb.toString();
  }

  public static boolean isBundleAvailable(final BundleRecord info) {
    // Preset bundles need only a non-empty URL. All others need the URL to name an existing
    // directory.
    if (info.getSource() == KopBundleSource.PRESET) {
      return !TextUtils.isEmpty(info.getUrl());
    }
    if (TextUtils.isEmpty(info.getUrl())) {
      return false;
    }
    File bundleFile = new File(info.getUrl());
    return bundleFile.exists() && bundleFile.isDirectory();
  }

  private static void registerFonts(File bundleFile, BundleRecord bundleInfo) {
    registerFontFiles(
        bundleFile,
        bundleInfo.getUrl(),
        bundleInfo.getBundleId(),
        bundleInfo.getVersionCode());
  }

  public static void registerFontFiles(
      File bundleFile, String url, String bundleId, int versionCode) {
    if (bundleFile == null || !bundleFile.exists()) {
      return;
    }
    File[] files = bundleFile.listFiles();
    if (files == null || files.length == 0) {
      return;
    }
    // The URL is given a trailing "/" before it is passed along with each font file name.
    if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
      url += "/";
    }
    for (File file :
        files) {
      String fileName = file.getName();
      if (TextUtils.isEmpty(fileName)) {
        continue;
      }
      // Only top-level files are checked, by case-sensitive suffix; subdirectories are not
      // searched.
      if (fileName.endsWith(".ttf") || fileName.endsWith(".otf")) {
        TypefaceManager.l().s(fileName, url, bundleId, versionCode);
      }
    }
  }

  public static File getBundleFile(final BundleRecord bundleInfo) {
    // Requires a non-null URL, since new File(null) throws NullPointerException. A missing path
    // yields null.
    File bundleFile = new File(bundleInfo.getUrl());
    if (bundleFile.exists()) {
      return bundleFile;
    }
    return null;
  }
}

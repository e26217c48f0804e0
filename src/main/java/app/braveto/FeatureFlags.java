/*
 * Holds process-wide settings for the React runtime in static fields. Plain fields start at
 * hard-coded defaults. FlagInitializer overwrites six of them from SwitchManager and keeps them
 * current through change listeners. Provider fields call their read method through SwitchManager
 * on the first get() and return that cached result afterwards, so a later change to the setting is
 * not seen. A provider first read before SwitchManager has a delegate caches the read method's
 * default, because SwitchManager then returns the default it was given.
 */
package app.braveto;

import com.facebook.react.config.KrnSnapshotExJsModel;
import com.facebook.react.config.RctOnlineProfileConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import com.google.gson.reflect.TypeToken;

public class FeatureFlags {
  /**
   * Log tag text; the read methods below pass string literals, one of them a different tag, rather
   * than this field.
   */
  public static final String TAG_NAME = "ReactFeatureFlags";

  public static boolean toggle01 = true;

  public static boolean toggle02 = true;

  public static boolean toggle03 = false;

  public static boolean toggle04 = true;

  public static boolean toggle05 = true;

  /**
   * AtomicBoolean, so a set or compareAndSet from any thread is seen by readers on other threads;
   * starts false.
   */
  public static AtomicBoolean atomicToggle = new AtomicBoolean(false);

  public static boolean toggle06 = false;

  /**
   * volatile, so each read sees the latest write from any thread without locking.
   */
  public static volatile boolean volatileToggle = false;

  public static boolean toggle07 = true;

  public static boolean toggle08 = false;

  /**
   * Starts true; initNativeModuleOptimize replaces it from key KrnNativeModuleOptimize (default
   * true) and its listener updates it on change.
   */
  public static boolean nativeModuleOptimize = true;

  /**
   * This is the only provider built with SynchronizedProvider. Concurrent first get() calls wait
   * on one lock, so they run the read once and share its value.
   */
  public static Provider<Boolean> separateCacheForEachJsEngine = SynchronizedProvider.ensureSynchronized(() -> readEnableSeperateCacheForEachJsEngine());

  /**
   * Cached on first get(); the read uses key KdsEnableHostLifecycleException and falls back to
   * true.
   */
  public static Provider<Boolean> hostLifecycleException = CachedProvider.ensureCached(() -> readEnableHostLifecycleException());

  public static boolean toggle09 = false;

  /**
   * One shared KrnSnapshotExJsModel, created when the class loads.
   */
  public static KrnSnapshotExJsModel snapshotExJsModel = new KrnSnapshotExJsModel();

  /**
   * Yields a List<String> from krnOfflineFontEarliestLoadConfig, or an empty list as the fallback,
   * read once and then cached.
   */
  public static Provider<List<String>> offlineFontEarliestLoadConfig = CachedProvider.ensureCached(() -> readOfflineFontEarliestLoadConfig());

  public static boolean toggle10 = false;

  public static boolean toggle11 = false;

  public static boolean toggle12 = true;

  public static boolean toggle13 = false;

  public static boolean toggle14 = false;

  public static boolean toggle15 = false;

  public static boolean toggle16 = false;

  public static boolean toggle17 = true;

  public static boolean toggle18 = true;

  public static boolean toggle19 = false;

  public static boolean toggle20 = false;

  public static boolean toggle21 = false;

  public static boolean toggle22 = false;

  public static boolean toggle23 = false;

  public static volatile boolean volatileToggle2 = false;

  public static boolean toggle24 = false;

  public static boolean toggle25 = false;

  public static boolean toggle26 = false;

  public static boolean toggle27 = false;

  public static boolean toggle28 = false;

  public static boolean toggle29 = false;

  public static boolean toggle30 = false;

  public static boolean toggle31 = false;

  public static boolean toggle32 = true;

  public static boolean toggle33 = false;

  public static boolean toggle34 = true;

  public static boolean toggle35 = true;

  public static boolean toggle36 = true;

  public static boolean toggle37 = false;

  public static boolean toggle38 = false;

  public static boolean toggle39 = false;

  public static boolean toggle40 = false;

  public static boolean toggle41 = true;

  public static boolean toggle42 = false;

  public static boolean toggle43 = false;

  public static boolean toggle44 = false;

  /**
   * Starts false; initUseSnapshotWhenCreating sets it from krnUseSnapshotWhenCreating and keeps it
   * updated.
   */
  public static boolean useSnapshotWhenCreating = false;

  public static boolean toggle45 = false;

  /**
   * Each provider below reads its key on the first get() and keeps that value. A change to the key
   * after that first read is not reflected.
   */
  public static Provider<Boolean> fixHorizontalFling = CachedProvider.ensureCached(() -> readEnableFixHorizontalFling());

  public static Provider<Boolean> fixScaledFontSize = CachedProvider.ensureCached(() -> readEnableFixScaledFontSize());

  public static Provider<Boolean> baselineFix = CachedProvider.ensureCached(() -> readEnableBaselineFix());

  /**
   * The fallback, RctOnlineProfileConfig(false, null, 8), is returned when no delegate is set, and
   * is then cached like any other result.
   */
  public static Provider<RctOnlineProfileConfig> onlineProfileConfig = CachedProvider.ensureCached(() -> readOnlineProfileConfig());

  /**
   * A boxed Long from kdsNativeModulesThreadPoolSize, with 0 when no delegate is set.
   */
  public static Provider<Long> nativeModulesThreadPoolSize = CachedProvider.ensureCached(() -> readNativeModulesThreadPoolSize());

  public static Provider<Boolean> drawingOrderResetOpt = CachedProvider.ensureCached(() -> readDrawingOrderResetOpt());

  /**
   * Set by initComponentNameMap from kdsComponentNameMap (default false).
   */
  public static boolean componentNameMap = false;

  public static boolean toggle46 = false;

  public static boolean toggle47 = true;

  public static boolean toggle48 = true;

  /**
   * String settings that start empty; toggle54 below starts null instead, so readers must handle
   * both.
   */
  public static String toggle49 = "";

  public static String toggle50 = "";

  public static boolean toggle51 = false;

  public static boolean toggle52 = false;

  public static String toggle53 = "";

  /**
   * jsQueueMonitor, stackCaptureInPromise and packageOrderFix are replaced by
   * FlagInitializer.initAll, using the same defaults as shown here.
   */
  public static boolean jsQueueMonitor = false;

  public static boolean stackCaptureInPromise = true;

  public static boolean packageOrderFix = true;

  /**
   * The read defaults to true, while most boolean providers here default to false.
   */
  public static Provider<Boolean> enableNsrMatchException = CachedProvider.ensureCached(() -> readEnableNsrMatchException());

  public static Provider<Boolean> enableCppLog = CachedProvider.ensureCached(() -> readEnableCppLog());

  public static Provider<Boolean> enableMeasureDebugWarning = CachedProvider.ensureCached(() -> readEnableMeasureDebugWarning());

  public static Provider<Boolean> enableReportNoSuchView = CachedProvider.ensureCached(() -> readEnableReportNoSuchView());

  public static Provider<Boolean> fixMeasure = CachedProvider.ensureCached(() -> readFixMeasure());

  public static Provider<Boolean> enableSnapshotUsingDefaultDiskCache = CachedProvider.ensureCached(() -> readEnableSnapshotUsingDefaultDiskCache());

  public static String toggle54 = null;

  /**
   * Its read uses key kdsEnableFinishSmoothScrollWhenScroll with default true.
   */
  public static Provider<Boolean> enableFinishSmoothScrollWhenScroll = CachedProvider.ensureCached(() -> readEnableFinishSmoothScrollWhenScroll());

  public static Provider<Boolean> enableReactInstanceMultiActivity = CachedProvider.ensureCached(() -> readEnableReactInstanceMultiActivity());

  public static Provider<Boolean> pluginAndSoDataCollection = CachedProvider.ensureCached(() -> readPluginAndSoDataCollection());

  public static Provider<Boolean> enableAnimatedFrameIndexCorrection = CachedProvider.ensureCached(() -> readEnableAnimatedFrameIndexCorrection());

  public static boolean toggle55 = false;

  public static boolean toggle56 = false;

  public static boolean toggle57 = false;

  public static boolean toggle58 = false;

  public static Provider<Boolean> enableNsrMatchExceptionLog = CachedProvider.ensureCached(() -> readEnableNsrMatchExceptionLog());

  public static Provider<Boolean> enableNsrTempForRefreshList = CachedProvider.ensureCached(() -> readEnableNsrTempForRefreshList());

  public static Provider<Boolean> enableNsrTempFix = CachedProvider.ensureCached(() -> readEnableNsrTempFix());

  public static Provider<Boolean> enableJsFpsExceptionReport = CachedProvider.ensureCached(() -> readEnableJsFpsExceptionReport());

  public static Provider<Boolean> uiLayoutTempFix = CachedProvider.ensureCached(() -> readUiLayoutTempFix());

  /**
   * Each read method asks the SwitchManager singleton. With no delegate, it logs and returns the
   * default given here, and the result is boxed to Boolean for the Provider.
   */
  public static Boolean readEnableCppLog() {
    return SwitchManager.getInstance().getBoolean("KdsEnableCppLog", false);
  }

  public static Boolean readEnableMeasureDebugWarning() {
    return SwitchManager.getInstance().getBoolean("KdsTempEnableMeasureDebugWarning", false);
  }

  public static Boolean readEnableReportNoSuchView() {
    return SwitchManager.getInstance().getBoolean("KdsTempEnableReportNoSuchView", false);
  }

  public static Boolean readFixMeasure() {
    return SwitchManager.getInstance().getBoolean("KdsTempFixMeasure", false);
  }

  public static Boolean readEnableSnapshotUsingDefaultDiskCache() {
    return SwitchManager.getInstance().getBoolean("KdsTempEnableSnapshotUsingDefaultDiskCache", false);
  }

  public static Boolean readEnableFinishSmoothScrollWhenScroll() {
    return SwitchManager.getInstance().getBoolean("kdsEnableFinishSmoothScrollWhenScroll", true);
  }

  public static Boolean readEnableReactInstanceMultiActivity() {
    return SwitchManager.getInstance().getBoolean("KdsEnableReactInstanceMultiActifity", false);
  }

  public static Boolean readPluginAndSoDataCollection() {
    return SwitchManager.getInstance().getBoolean("KdsPluginAndSoDataCollection", false);
  }

  public static Boolean readEnableAnimatedFrameIndexCorrection() {
    return SwitchManager.getInstance().getBoolean("KdsEnableAnimatedFrameIndexCorrection", false);
  }

  public static Boolean readEnableNsrMatchExceptionLog() {
    return SwitchManager.getInstance().getBoolean("KdsEnableNsrMatchExceptionLog", false);
  }

  /**
   * Raw List return type. The anonymous TypeToken subclass keeps List<String> as a runtime Type,
   * so the delegate can parse the value into strings; Collections.emptyList() is the fallback.
   */
  public static List readOfflineFontEarliestLoadConfig() {
    return SwitchManager.getInstance().getValueByKey("krnOfflineFontEarliestLoadConfig", (new TypeToken<List<String>>() {

      }).getType(), Collections.emptyList());
  }

  public static Boolean readEnableNsrTempForRefreshList() {
    return SwitchManager.getInstance().getBoolean("KdsEnableNsrTempForRefreshList", false);
  }

  public static Boolean readEnableNsrTempFix() {
    return SwitchManager.getInstance().getBoolean("KdsEnableNsrTempFix", false);
  }

  public static Boolean readEnableJsFpsExceptionReport() {
    return SwitchManager.getInstance().getBoolean("KdsEnableJsFpsExceptionReport", false);
  }

  public static Boolean readUiLayoutTempFix() {
    return SwitchManager.getInstance().getBoolean("KdsUILayoutTempFix", false);
  }

  /**
   * Logs the key and the value it read; it runs only while the cached provider has no value yet.
   */
  public static Boolean readEnableFixHorizontalFling() {
    boolean value = SwitchManager.getInstance().getBoolean("KrnEnableFixHorizontalFling", false);
    logging.KdsLogger.log("ReactFeatureFlags", "key=KrnEnableFixHorizontalFling, value=" + value);
    return value;
  }

  public static Boolean readEnableFixScaledFontSize() {
    boolean value = SwitchManager.getInstance().getBoolean("KrnEnableFixScaledFontSize", true);
    logging.KdsLogger.log("ReactFeatureFlags", "Key=KrnEnableFixScaledFontSize, value=" + value);
    return value;
  }

  /**
   * Logs under the ReactTextShadowNode tag rather than ReactFeatureFlags.
   */
  public static Boolean readEnableBaselineFix() {
    boolean value = SwitchManager.getInstance().getBoolean("KrnEnableBaselineFix", true);
    logging.KdsLogger.log("ReactTextShadowNode", "Key=KrnEnableBaselineFix, value=" + value);
    return value;
  }

  /**
   * Uses the same TypeToken approach for a single object; the fallback is a fresh
   * RctOnlineProfileConfig.
   */
  public static RctOnlineProfileConfig readOnlineProfileConfig() {
    return SwitchManager.getInstance().getValueByKey("kdsOnlineProfileConfig", (new TypeToken<RctOnlineProfileConfig>() {

      }).getType(), new RctOnlineProfileConfig(false, null, 8));
  }

  /**
   * getLong casts the delegate's result for long.class to Long, with 0L as the fallback.
   */
  public static Long readNativeModulesThreadPoolSize() {
    return SwitchManager.getInstance().getLong("kdsNativeModulesThreadPoolSize", 0L);
  }

  public static Boolean readDrawingOrderResetOpt() {
    return SwitchManager.getInstance().getBoolean("kdsDrawingOrderResetOpt", false);
  }

  public static Boolean readEnableNsrMatchException() {
    return SwitchManager.getInstance().getBoolean("KdsEnableNsrMatchException", true);
  }

  public static Boolean readEnableSeperateCacheForEachJsEngine() {
    return SwitchManager.getInstance().getBoolean("KdsEnableSeperateCacheForEachJSEngine", false);
  }

  public static Boolean readEnableHostLifecycleException() {
    return SwitchManager.getInstance().getBoolean("KdsEnableHostLifecycleException", true);
  }
}

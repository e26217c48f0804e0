/*
 * A report record of how one container loaded, from SDK entry through bridge init, JS bundle
 * loading and execution, to the first content appearing. It extends KrnErrorEvent, and its public
 * fields are turned into JSON under the names in their @SerializedName annotations. The
 * constructor takes raw timestamps and stores mostly differences between them. Some of those
 * differences are computed only when the load type is NORMAL_BUSINESS_BUNDLE. Fields the
 * constructor does not touch keep their defaults (0, false or null) until other code assigns them,
 * since all fields are public. The constructor ends by reading the device profile from the
 * KrnManager singleton, so that singleton must be available whenever this object is built.
 */
package com.kuaishou.krn.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.krn.KrnManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.upload.model.KrnErrorEvent;

import bundle.KaraokeViewModel;

import app.krn.context.KrnContext;

/**
 * Each JSON key is exactly the string in a field's annotation, not the Java field name. The keys
 * mix camelCase, snake_case, capitalised and prefixed styles, so renaming a Java field leaves the
 * report unchanged, while editing an annotation string changes the key that is emitted.
 */
public class ContainerLoadMetrics extends KrnErrorEvent {
  // report_type
  @SerializedName("report_type")
  public String reportType;

  /**
   * Nullable and not set by the constructor, so it stays null unless a caller assigns it after
   * construction.
   */
  @SerializedName("containerType")
  @Nullable
  public String containerType;

  @SerializedName("schemeSourceDetail")
  public String schemeSourceDetail;

  /**
   * Not set by the constructor, so it stays 0 unless assigned later.
   */
  @SerializedName("startLoadBundleTime")
  public long startLoadBundleTime;

  /**
   * Derived in the constructor as plugin load end minus plugin load start. For example, 1200 -
   * 1000 gives 200. There is no clamping, so an end smaller than the start gives a negative value.
   */
  @SerializedName("pluginTime")
  public long pluginTime;

  /**
   * The key contains a hyphen, which is only possible because the JSON name comes from the
   * annotation rather than from a Java identifier.
   */
  @SerializedName("t-1Cost")
  public long tMinus1Cost;

  /**
   * The constructor receives the SDK entry time as a parameter but uses it only to compute
   * sdkToBridgeInitTime, so this field itself stays 0 unless assigned later.
   */
  @SerializedName("krn_sdk_entry_time")
  public long krnSdkEntryTime;

  @SerializedName("preloadStartTime")
  public long preloadStartTime;

  /**
   * Stored by the constructor. It decides whether the five per-step bridge-init durations are
   * filled in or left at 0.
   */
  @SerializedName("LoadType")
  public LoadingStateTrack.LoadType loadType;

  /**
   * A free-form map that the constructor never creates; it is null until a caller assigns one.
   */
  @SerializedName("bridge")
  public Map<String, Object> bridge;

  /**
   * Bridge init start minus SDK entry time. For example, 350 - 100 gives 250.
   */
  @SerializedName("SdkToBridgeInitTime")
  public long sdkToBridgeInitTime;

  // t1
  @SerializedName("native_t1")
  public long nativeT1;

  @SerializedName("t1")
  public long t1;

  @SerializedName("t1Cost")
  public long t1Cost;

  @SerializedName("t1Cpu")
  public long t1Cpu;

  // t2
  @SerializedName("native_t2")
  public long nativeT2;

  @SerializedName("t2")
  public long t2;

  @SerializedName("t2Cost")
  public long t2Cost;

  // t3
  @SerializedName("t3")
  public long t3;

  @SerializedName("t3Cost")
  public long t3Cost;

  @SerializedName("t3_cpu")
  public long t3Cpu;

  @SerializedName("lcp")
  public long lcp;

  /**
   * Despite the name, the end point is plugin load end, not a separate ready event. The value is
   * that timestamp minus the shell container creation timestamp; for example, 1200 - 900 gives
   * 300.
   */
  @SerializedName("shellContainerStart2ReadyTime")
  public long shellContainerStart2ReadyTime;

  @SerializedName("fmp")
  public long fmp;

  @SerializedName("fmpCost")
  public long fmpCost;

  // bridge_init
  @SerializedName("BridgeInitToRunJsBundleTime")
  public long bridgeInitToRunJsBundleTime;

  /**
   * This field and the next four are filled only for NORMAL_BUSINESS_BUNDLE; for every other load
   * type they stay 0.
   */
  @SerializedName("BridgeInitToLoadJsBundleTime")
  public long bridgeInitToLoadJsBundleTime;

  @SerializedName("LoadJSBundleStartToEndTime")
  public long loadJsBundleStartToEndTime;

  @SerializedName("PrepareJSRunTimeStartToEndTime")
  public long prepareJsRunTimeStartToEndTime;

  @SerializedName("LoadScriptStartToEndTime")
  public long loadScriptStartToEndTime;

  /**
   * The only duration the constructor clamps to zero, and it is set only in the
   * NORMAL_BUSINESS_BUNDLE branch.
   */
  @SerializedName("LoadScriptEndToRunJsBundleStartTime")
  public long loadScriptEndToRunJsBundleStartTime;

  /**
   * Computed for every load type with no clamping, so it is negative whenever the end timestamp
   * passed in is smaller than the start.
   */
  @SerializedName("JsBundleStartToEndTime")
  public long jsBundleStartToEndTime;

  @SerializedName("loadLibarysStartToEndTime")
  public long loadLibrarysStartToEndTime;

  /**
   * Example: appeared 900 and run end 700 give 200. Any appeared value of 0 yields 0, whatever the
   * run end time.
   */
  @SerializedName("JsBundleEndToAppearedTime")
  public long jsBundleEndToAppearedTime;

  /**
   * Stored as a long copied straight from the constructor argument, not as a boolean. The next two
   * fields are never set by the constructor.
   */
  @SerializedName("isColdLaunch")
  public long coldLaunch;

  @SerializedName("isRealColdLaunch")
  public long realColdLaunch;

  @SerializedName("isColdLaunchNew")
  public long coldLaunchNew;

  /**
   * Integer flags rather than booleans. Of these three, only lazyViewManagersEnabled is set by the
   * constructor.
   */
  @SerializedName("isBussPreloadEngineReady")
  public int bussPreloadEngineReady;

  @SerializedName("isLazyViewManagersEnabled")
  public int lazyViewManagersEnabled;

  @SerializedName("isReactInstanceFromCache")
  public int reactInstanceFromCache;

  /**
   * Not created by the constructor; it stays null until assigned.
   */
  @SerializedName("get_constant_time")
  public Map<String, Long> getConstantTime;

  @SerializedName("hasRunJSBundle")
  public boolean hasRunJsBundle;

  @SerializedName("netJsCallbackStart")
  public long netJsCallbackStart;

  @SerializedName("netJsCallbackStartCpu")
  public long netJsCallbackStartCpu;

  @SerializedName("krn_bridge_init_time")
  public long krnBridgeInitTime;

  /**
   * Declared as ConcurrentHashMap, so several threads can put entries concurrently once a map is
   * assigned. It starts as null, and a ConcurrentHashMap rejects null keys and values.
   */
  @SerializedName("baseJsCompileAndExecuteMap")
  public ConcurrentHashMap<String, Long> baseJsCompileAndExecuteMap;

  @SerializedName("bussJsCompileAndExecuteMap")
  public ConcurrentHashMap<String, Long> bussJsCompileAndExecuteMap;

  @SerializedName("isOnAppLaunchFinishPreload")
  public long onAppLaunchFinishPreload;

  @SerializedName("isHitPreRequest")
  public long hitPreRequest;

  @SerializedName("netStatistics")
  public String netStatistics;

  /**
   * A boxed Boolean that the last statement of the constructor sets from the device profile.
   */
  @SerializedName("isLowPerformanceDevice")
  public Boolean lowPerformanceDevice;

  @SerializedName("create_js_context_start")
  public long createJsContextStart;

  @SerializedName("create_js_context_end")
  public long createJsContextEnd;

  @SerializedName("isFirstInstanceInWholeLife")
  public int firstInstanceInWholeLife;

  /**
   * The initializer runs after super() returns and before the constructor body, which then
   * overwrites it with the argument, so the 0 only matters if that body were changed.
   */
  @SerializedName("currentCoreInstanceUsedCount")
  public int currentCoreInstanceUsedCount = 0;

  @SerializedName("uimanager_createview_count")
  public int uimanagerCreateviewCount;

  @SerializedName("uimanager_updateview_count")
  public int uimanagerUpdateviewCount;

  @SerializedName("uimanager_managechildren_count")
  public int uimanagerManagechildrenCount;

  @SerializedName("uimanager_setchildren_count")
  public int uimanagerSetchildrenCount;

  @SerializedName("uimanager_batchdidcomplete_count")
  public int uimanagerBatchdidcompleteCount;

  @SerializedName("content_appeared")
  public long contentAppeared;

  @SerializedName("baseBundleCodeCacheNoHitReason")
  @Nullable
  public String baseBundleCodeCacheNoHitReason;

  @SerializedName("bundleCodeCacheNoHitReason")
  @Nullable
  public String bundleCodeCacheNoHitReason;

  /**
   * An integer flag, whereas the hit flags further down are booleans. This one is not set by the
   * constructor.
   */
  @SerializedName("isBundleCodeCacheUsed")
  public int bundleCodeCacheUsed;

  /**
   * Boxed so that null can stand for "not set". The constructor never sets it.
   */
  @SerializedName("isUseBussCodeCacheConfig")
  public Boolean useBussCodeCacheConfig;

  /**
   * Both code-cache durations are end minus start as passed in, so 0 and 0 give 0, and no clamping
   * is applied.
   */
  @SerializedName("baseBundleCodeCacheStartToEnd")
  public long baseBundleCodeCacheStartToEnd;

  @SerializedName("bundleCodeCacheStartToEnd")
  public long bundleCodeCacheStartToEnd;

  /**
   * Copied unchanged from the constructor argument.
   */
  @SerializedName("intervalBetweenViews")
  public long intervalBetweenViews;

  /**
   * These two hit flags and usedSnapshot are copied from constructor arguments. The other
   * code-cache and snapshot fields below are left for other code to fill in.
   */
  @SerializedName("isBaseBundleCodeCacheHit")
  public boolean baseBundleCodeCacheHit;

  @SerializedName("isBundleCodeCacheHit")
  public boolean bundleCodeCacheHit;

  @SerializedName("isUsedSnapshot")
  public boolean usedSnapshot;

  @SerializedName("load_snapshot_cache_start")
  public long loadSnapshotCacheStart;

  @SerializedName("load_snapshot_cache_end")
  public long loadSnapshotCacheEnd;

  @SerializedName("load_code_cache_start")
  public long loadCodeCacheStart;

  @SerializedName("load_code_cache_end")
  public long loadCodeCacheEnd;

  @SerializedName("load_code_cache_start_cpu")
  public long loadCodeCacheStartCpu;

  @SerializedName("load_code_cache_end_cpu")
  public long loadCodeCacheEndCpu;

  @SerializedName("load_base_code_cache_start")
  public long loadBaseCodeCacheStart;

  @SerializedName("load_base_code_cache_end")
  public long loadBaseCodeCacheEnd;

  @SerializedName("load_snapshot_cache_url")
  public String loadSnapshotCacheUrl;

  @SerializedName("load_code_cache_url")
  public String loadCodeCacheUrl;

  @SerializedName("requestStart")
  public long requestStart;

  @SerializedName("requestEnd")
  public long requestEnd;

  @SerializedName("jsRequestStart")
  public long jsRequestStart;

  @SerializedName("jsRequestEnd")
  public long jsRequestEnd;

  @SerializedName("netBridgeStart")
  public long netBridgeStart;

  @SerializedName("resolveStart")
  public long resolveStart;

  @SerializedName("resolveEnd")
  public long resolveEnd;

  @SerializedName("realAssetGetBaseJsStart")
  public long realAssetGetBaseJsStart;

  @SerializedName("realAssetGetBaseJsEnd")
  public long realAssetGetBaseJsEnd;

  /**
   * Serialized as a nested object of the declared type and never set by the constructor.
   */
  @SerializedName("netInfo")
  public KaraokeViewModel netInfo;

  /**
   * The plugin load start and end are passed to the constructor, but only their difference goes
   * into pluginTime; these two fields stay 0 unless assigned.
   */
  @SerializedName("plugin_load_start")
  public long pluginLoadStart;

  @SerializedName("plugin_load_end")
  public long pluginLoadEnd;

  @SerializedName("module_register_count")
  public int moduleRegisterCount;

  @SerializedName("module_init_by_main_thread_count")
  public int moduleInitByMainThreadCount;

  @SerializedName("initialize_cxx_bridge_start")
  public long initializeCxxBridgeStart;

  @SerializedName("initialize_cxx_bridge_end")
  public long initializeCxxBridgeEnd;

  @SerializedName("create_catalyst_instance_impl_start")
  public long createCatalystInstanceImplStart;

  @SerializedName("create_catalyst_instance_impl_end")
  public long createCatalystInstanceImplEnd;

  @SerializedName("initFallbackViewManagerStart")
  public long initFallbackViewManagerStart;

  @SerializedName("initFallbackViewManagerEnd")
  public long initFallbackViewManagerEnd;

  @SerializedName("pre_load_v8lite_executor_so_file_start")
  public long preLoadV8liteExecutorSoFileStart;

  @SerializedName("pre_load_v8lite_executor_so_file_end")
  public long preLoadV8liteExecutorSoFileEnd;

  @SerializedName("pre_load_v8lite_so_file_start")
  public long preLoadV8liteSoFileStart;

  @SerializedName("pre_load_v8lite_so_file_end")
  public long preLoadV8liteSoFileEnd;

  @SerializedName("pre_load_v8_executor_so_file_start")
  public long preLoadV8ExecutorSoFileStart;

  @SerializedName("pre_load_v8_executor_so_file_end")
  public long preLoadV8ExecutorSoFileEnd;

  @SerializedName("pre_load_v8_so_file_start")
  public long preLoadV8SoFileStart;

  @SerializedName("pre_load_v8_so_file_end")
  public long preLoadV8SoFileEnd;

  @SerializedName("pre_load_fbjni_so_file_start")
  public long preLoadFbjniSoFileStart;

  @SerializedName("pre_load_fbjni_so_file_end")
  public long preLoadFbjniSoFileEnd;

  @SerializedName("pre_load_react_native_jni_so_file_start")
  public long preLoadReactNativeJniSoFileStart;

  @SerializedName("pre_load_react_native_jni_so_file_end")
  public long preLoadReactNativeJniSoFileEnd;

  // plugin
  @SerializedName("plugin_download_start")
  public long pluginDownloadStart;

  @SerializedName("plugin_download_end")
  public long pluginDownloadEnd;

  @SerializedName("plugin_install_start")
  public long pluginInstallStart;

  @SerializedName("plugin_install_end")
  public long pluginInstallEnd;

  @SerializedName("native_module_start")
  public long nativeModuleStart;

  @SerializedName("native_module_end")
  public long nativeModuleEnd;

  @SerializedName("native_do_pre_start")
  public long nativeDoPreStart;

  @SerializedName("getReactInstanceStart")
  public long reactInstanceStart;

  @SerializedName("createReactContextThreadEnd")
  public long createReactContextThreadEnd;

  @SerializedName("createJsExecutorStartNew")
  public long createJsExecutorStartNew;

  @SerializedName("createJsExecutorEndNew")
  public long createJsExecutorEndNew;

  @SerializedName("createCatalystStart")
  public long createCatalystStart;

  @SerializedName("createCatalystEnd")
  public long createCatalystEnd;

  @SerializedName("preRunJsBundleStart")
  public long preRunJsBundleStart;

  /**
   * The constructor uses this timestamp only to derive shellContainerStart2ReadyTime and does not
   * store it here.
   */
  @SerializedName("shellContainerCreateTimestampInMs")
  public long shellContainerCreateTimestampInMs;

  /**
   * Declared int, unlike the long timestamps around it, so any value assigned to it must fit in an
   * int.
   */
  @SerializedName("module_wait_main_thread_time")
  public int moduleWaitMainThreadTime;

  @SerializedName("moduleRegisterStart")
  public long moduleRegisterStart;

  @SerializedName("moduleRegisterEnd")
  public long moduleRegisterEnd;

  @SerializedName("module_init_by_main_thread_start")
  public long moduleInitByMainThreadStart;

  @SerializedName("module_init_by_main_thread_end")
  public long moduleInitByMainThreadEnd;

  @SerializedName("appLaunchTimestamp")
  public long appLaunchTimestamp;

  @SerializedName("v8_so_load_start")
  public long v8SoLoadStart;

  @SerializedName("v8_so_load_end")
  public long v8SoLoadEnd;

  @SerializedName("load_react_native_so_file_start")
  public long loadReactNativeSoFileStart;

  @SerializedName("load_react_native_so_file_end")
  public long loadReactNativeSoFileEnd;

  @SerializedName("load_city_hash_react_native_so_file_start")
  public long loadCityHashReactNativeSoFileStart;

  @SerializedName("load_city_hash_react_native_so_file_end")
  public long loadCityHashReactNativeSoFileEnd;

  @SerializedName("load_cpp_logger_react_native_so_file_start")
  public long loadCppLoggerReactNativeSoFileStart;

  @SerializedName("load_cpp_logger_react_native_so_file_end")
  public long loadCppLoggerReactNativeSoFileEnd;

  @SerializedName("load_trace_manager_react_native_so_file_start")
  public long loadTraceManagerReactNativeSoFileStart;

  @SerializedName("load_trace_manager_react_native_so_file_end")
  public long loadTraceManagerReactNativeSoFileEnd;

  @SerializedName("load_blob_react_native_so_file_start")
  public long loadBlobReactNativeSoFileStart;

  @SerializedName("load_blob_react_native_so_file_end")
  public long loadBlobReactNativeSoFileEnd;

  @SerializedName("load_v8lite_executor_so_file_start")
  public long loadV8liteExecutorSoFileStart;

  @SerializedName("load_v8lite_executor_so_file_end")
  public long loadV8liteExecutorSoFileEnd;

  @SerializedName("load_v8_executor_so_file_start")
  public long loadV8ExecutorSoFileStart;

  @SerializedName("load_v8_executor_so_file_end")
  public long loadV8ExecutorSoFileEnd;

  @SerializedName("load_base_js_bundle_start")
  public long loadBaseJsBundleStart;

  @SerializedName("load_base_js_bundle_end")
  public long loadBaseJsBundleEnd;

  @SerializedName("run_base_js_bundle_start")
  public long runBaseJsBundleStart;

  @SerializedName("run_base_js_bundle_start_cpu")
  public long runBaseJsBundleStartCpu;

  @SerializedName("run_base_js_bundle_end")
  public long runBaseJsBundleEnd;

  @SerializedName("run_base_js_bundle_end_cpu")
  public long runBaseJsBundleEndCpu;

  @SerializedName("base_js_bundle_size")
  public long baseJsBundleSize;

  @SerializedName("engine_prepare_start")
  public long enginePrepareStart;

  @SerializedName("engine_init_start")
  public long engineInitStart;

  @SerializedName("engine_init_end")
  public long engineInitEnd;

  @SerializedName("container_init_start")
  public long containerInitStart;

  @SerializedName("container_init_end")
  public long containerInitEnd;

  /**
   * Not set by the constructor; it defaults to false.
   */
  @SerializedName("bundle_has_sub")
  public boolean bundleHasSub;

  @SerializedName("run_application_start")
  public long runApplicationStart;

  @SerializedName("run_js_application_start")
  public long runJsApplicationStart;

  @SerializedName("asset_get_base_js_start")
  public long assetGetBaseJsStart;

  @SerializedName("asset_get_base_js_end")
  public long assetGetBaseJsEnd;

  @SerializedName("asset_bundle_load_mode")
  public String assetBundleLoadMode;

  @SerializedName("asset_get_start")
  public long assetGetStart;

  @SerializedName("asset_get_end")
  public long assetGetEnd;

  @SerializedName("run_js_application_start_cpu")
  public long runJsApplicationStartCpu;

  @SerializedName("run_application_end")
  public long runApplicationEnd;

  /**
   * This map and the other string-to-long maps below are never created by the constructor and are
   * null until assigned.
   */
  @SerializedName("js_data_start")
  public Map<String, Long> jsDataStart;

  @SerializedName("js_data_end")
  public Map<String, Long> jsDataEnd;

  @SerializedName("load_business_js_bundle_start")
  public long loadBusinessJsBundleStart;

  @SerializedName("load_business_js_bundle_end")
  public long loadBusinessJsBundleEnd;

  @SerializedName("run_business_js_bundle_start")
  public long runBusinessJsBundleStart;

  @SerializedName("run_business_js_bundle_start_cpu")
  public long runBusinessJsBundleStartCpu;

  @SerializedName("run_business_js_bundle_end")
  public long runBusinessJsBundleEnd;

  @SerializedName("run_business_js_bundle_end_cpu")
  public long runBusinessJsBundleEndCpu;

  @SerializedName("business_js_bundle_size")
  public long businessJsBundleSize;

  @SerializedName("native_data_start")
  public Map<String, Long> nativeDataStart;

  @SerializedName("native_data_end")
  public Map<String, Long> nativeDataEnd;

  @SerializedName("native_data_resolve_start")
  public Map<String, Long> nativeDataResolveStart;

  @SerializedName("native_data_resolve_end")
  public Map<String, Long> nativeDataResolveEnd;

  @SerializedName("native_pre_data_start")
  public Map<String, Long> nativePreDataStart;

  @SerializedName("native_pre_data_end")
  public Map<String, Long> nativePreDataEnd;

  @SerializedName("native_data_size")
  public Map<String, Long> nativeDataSize;

  @SerializedName("asset_init_start")
  public long assetInitStart;

  @SerializedName("asset_init_end")
  public long assetInitEnd;

  @SerializedName("asset_get_info_start")
  public long assetGetInfoStart;

  @SerializedName("asset_get_info_end")
  public long assetGetInfoEnd;

  @SerializedName("asset_load_from_local_start")
  public long assetLoadFromLocalStart;

  @SerializedName("asset_load_from_local_end")
  public long assetLoadFromLocalEnd;

  @SerializedName("asset_load_from_not_local_start")
  public long assetLoadFromNotLocalStart;

  @SerializedName("asset_load_from_not_local_end")
  public long assetLoadFromNotLocalEnd;

  @SerializedName("asset_load_from_memory_start")
  public long assetLoadFromMemoryStart;

  @SerializedName("asset_load_from_memory_end")
  public long assetLoadFromMemoryEnd;

  @SerializedName("asset_check_start")
  public long assetCheckStart;

  @SerializedName("asset_check_end")
  public long assetCheckEnd;

  @SerializedName("asset_resolve_start")
  public long assetResolveStart;

  @SerializedName("asset_resolve_end")
  public long assetResolveEnd;


  /**
   * Copied from the constructor along with lastComponentName, with no null check.
   */
  @SerializedName("lastBundleId")
  public String lastBundleId;

  @SerializedName("lastComponentName")
  public String lastComponentName;

  /**
   * Every long parameter is a raw timestamp, and most are reduced to differences. Many parameters
   * share the type long and are positional, so swapping two of them still compiles and silently
   * corrupts the durations. The constructor also needs KrnManager.getInstance() to return a
   * manager with a device profile.
   */
  public ContainerLoadMetrics(KrnContext krnContext,
                              LoadingStateTrack.LoadType loadType,
                              // sdk 入口时间
                              long krnSdkEntryTime,
                              // bridge init
                              long bridgeInitStartTime,
                              // 加载业务 js bundle start 时间
                              long loadJsBundleStartTime,
                              // 加载业务 js bundle end 时间
                              long loadJsBundleEndTime,
                              // js engine 准备 start 时间
                              long prepareJsRunStartTime,
                              // js engine 准备 end 时间
                              long prepareJsRunEndTime,
                              // js engine execute 业务 jsbundle start 时间
                              long loadScriptStartTime,
                              // js engine execute 业务 jsbundle end 时间
                              long loadScriptEndTime,
                              // js run application 调用时间
                              long runJsBundleStartTime,
                              // js run application 结束时间
                              long runJsBundleEndTime,
                              // js 渲染结束的时间
                              long runJsBundleAppearedTime,
                              long coldLaunch,
                              // lazy view manager
                              int lazyViewManagersEnabled,
                              boolean hasRunJsBundle,
                              long onAppLaunchFinishPreload,
                              // 加载原生库开始/结束时间
                              long loadLibrarysStartTime,
                              long loadLibrarysEndTime,
                              long pluginLoadStartTime,
                              long pluginLoadEndTime,
                              long shellContainerCreateTimestampInMs,
                              int currentCoreInstanceUsedCount,
                              long baseBundleCodeCacheStartTime,
                              long baseBundleCodeCacheEndTime,
                              long bundleCodeCacheStartTime,
                              long bundleCodeCacheEndTime,
                              boolean isBaseBundleCodeCacheHit,
                              boolean isBundleCodeCacheHit,
                              long intervalBetweenViews,
                              String lastBundleId,
                              String lastComponentName,
                              boolean isUsedSnapshot
  ) {
    // super must come first, so the parent receives the context and a null second argument before
    // any field of this class is assigned.
    super(krnContext, null);


    // Stored before the branch below, which checks the same argument.
    this.loadType = loadType;

    // 插件加载耗时
    this.pluginTime = pluginLoadEndTime - pluginLoadStartTime;
    // Shell 容器创建 -> 到插件加载结束的耗时
    this.shellContainerStart2ReadyTime = pluginLoadEndTime - shellContainerCreateTimestampInMs;

    // SDK 入口 -> 到 RN Bridge 初始化的耗时
    this.sdkToBridgeInitTime = bridgeInitStartTime - krnSdkEntryTime;
    // Bridge Init -> 到开始执行 runApplication 的耗时
    this.bridgeInitToRunJsBundleTime = runJsBundleStartTime - bridgeInitStartTime;
    // 加载原生库的耗时（loadLibrary）
    this.loadLibrarysStartToEndTime = loadLibrarysEndTime - loadLibrarysStartTime;
    // Worked example: bridge init 350, load start 400 and load end 520 give 50 and 120. Prepare
    // 530 to 560 gives 30. Script 560 to 700 gives 140. A runApplication start of 680 gives -20,
    // which becomes 0.
    if (loadType == LoadingStateTrack.LoadType.NORMAL_BUSINESS_BUNDLE) {
      // bridge init -> 加载业务 jsbundle 耗时
      this.bridgeInitToLoadJsBundleTime = loadJsBundleStartTime - bridgeInitStartTime;
      // 加载业务 jsbundle 耗时
      this.loadJsBundleStartToEndTime = loadJsBundleEndTime - loadJsBundleStartTime;
      // prepare to run js 耗时
      this.prepareJsRunTimeStartToEndTime = prepareJsRunEndTime - prepareJsRunStartTime;
      // execute 业务 jsbundle js 耗时
      this.loadScriptStartToEndTime = loadScriptEndTime - loadScriptStartTime;
      // loadScript 结束 -> 到开始执行 runApplication 的耗时，负值记为 0
      long temp = runJsBundleStartTime - loadScriptEndTime;
      this.loadScriptEndToRunJsBundleStartTime = temp;
      // This assignment replaces the one just above, so a temp of -20 ends as 0 and a temp of 30
      // stays 30.
      this.loadScriptEndToRunJsBundleStartTime = temp < 0 ? 0 : temp;
    }

    // 执行 runApplication -> runJsBundleEnd
    this.jsBundleStartToEndTime = runJsBundleEndTime - runJsBundleStartTime;
    // 从 jsbundle 执行结束到 appeared 的耗时，未 appeared 时为 0
    this.jsBundleEndToAppearedTime = runJsBundleAppearedTime != 0 ? (runJsBundleAppearedTime - runJsBundleEndTime) : 0;

    // The flag values from here down are copied without any checking or conversion.
    this.coldLaunch = coldLaunch;

    this.lazyViewManagersEnabled = lazyViewManagersEnabled;
    this.hasRunJsBundle = hasRunJsBundle;
    this.onAppLaunchFinishPreload = onAppLaunchFinishPreload;

    // Overwrites the 0 from the field initializer.
    this.currentCoreInstanceUsedCount = currentCoreInstanceUsedCount;

    this.intervalBetweenViews = intervalBetweenViews;

    // Either value may be null, because nothing checks them.
    this.lastBundleId = lastBundleId;
    this.lastComponentName = lastComponentName;

    // Unlike loadScriptEndToRunJsBundleStartTime, these differences are not clamped, so an end
    // earlier than the start leaves a negative duration.
    this.baseBundleCodeCacheStartToEnd = baseBundleCodeCacheEndTime - baseBundleCodeCacheStartTime;
    this.bundleCodeCacheStartToEnd = bundleCodeCacheEndTime - bundleCodeCacheStartTime;
    this.baseBundleCodeCacheHit = isBaseBundleCodeCacheHit;
    this.bundleCodeCacheHit = isBundleCodeCacheHit;
    this.usedSnapshot = isUsedSnapshot;

    // The singleton is read during construction, so the flag reflects the device profile at the
    // moment this record is built.
    KrnManager krnManager = KrnManager.getInstance();
    this.lowPerformanceDevice = krnManager.getDeviceProfile().isLowPerformanceDevice();
  }
}

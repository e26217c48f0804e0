/*
 * Process-wide singleton that holds host-supplied services (logger, environment, downloader,
 * config and reporting hooks) plus the runtime engine, and creates JS contexts bound to that
 * engine. setInitParams must run before the lazy getters, since getCommonParams2 and
 * getPreloadParams derive their cached values from getInitParams, which throws when unset. Turning
 * setInitialized to true triggers initServices, which sets up debugger tooling unless isLocalMode
 * is true and then refreshes log config. Many methods first ask PatchProxy and return its value
 * instead of running their body when it gives something other than PatchProxyResult.class.
 */
package app.zalnedex;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.zalnedex.engine.RuntimeEngine;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.api.IDownloadListener;
import com.zalnedex.core.bridge.IsolatePool;
import com.zalnedex.core.bridge.TKJSContext;

import app.util3.AppContextHolder;

import zalnedex.host.ConfigProvider;
import zalnedex.host.ConfigProvider2;
import zalnedex.host.FileDownloader2;
import zalnedex.host.HostEnvironment;
import zalnedex.host.KeyValueStore;
import zalnedex.host.CommonParams2;
import zalnedex.host.ReportSink;
import zalnedex.host.RequestHolder;
import zalnedex.host.TkLogger;

import zalnedex.log.ZalnedexLog;
import valtevex.TKDebuggerUtils;

import java.io.File;

/**
 * SDK 内部可通过此对象获取或设置必要信息
 */
public class ZalnedexManager {
  public TkLogger logger;
  public HostEnvironment initParams;
  public CommonParams2 commonParams;
  public KeyValueStore preloadParams;
  public ReportSink optionsProvider;
  public ConfigProvider2 configProvider;
  public FileDownloader2 downloadHandler;
  public RequestHolder hostCallback;
  public ConfigProvider errorReporter;
  public RuntimeEngine engine;
  /**
   * Volatile so that a change made on one thread is visible to threads calling isInitialized.
   */
  public volatile boolean initialized = false;
  /**
   * Static and null until setInitParams runs; initServices and createBridgeLegacy read it.
   */
  public static Application appContext;
  /**
   * Created eagerly at class load, so getInstance needs no locking and never returns null.
   */
  public static final ZalnedexManager instance = new ZalnedexManager();

  public static ZalnedexManager getInstance() {
    return instance;
  }

  public void download(String url, File file, IDownloadListener downloader) {
    if (PatchProxy.applyVoidThreeRefs(url, file, downloader, this, ZalnedexManager.class, "10")) {
      return;
    }
    // With no handler set the download is dropped and the listener is never called.
    if (downloadHandler != null) {
      downloadHandler.download(url, file, downloader);
    }
  }

  public void initServices() {
    if (PatchProxy.applyVoid(null, this, ZalnedexManager.class, "8")) {
      return;
    }
    // Does nothing until initialized is true; setInitialized calls this on the false-to-true
    // change.
    if (!initialized) {
      return;
    }
    if (!isLocalMode()) {
      // The debugger context is only set when initDebugger reports true; the later handlers are
      // set up either way.
      if (TKDebuggerUtils.initDebugger()) {
        TKDebuggerUtils.initContext(appContext);
      }
      if (BuildConfig2.falseValue) {
        TKDebuggerUtils.initConsoleHandler();
      }
      TKDebuggerUtils.initBundleUpdateHandler();
      TKDebuggerUtils.initDebugInfoRecorder();
      TKDebuggerUtils.notifyDevToolsInit();
    }
    // The log config is refreshed in both local and non-local modes.
    ZalnedexLog.refreshLogConfig();
  }

  public CommonParams2 getCommonParams2() {
    Object result = PatchProxy.apply(null, this, ZalnedexManager.class, "5");
    if (result != PatchProxyResult.class) {
      return (CommonParams2) result;
    }
    // Cached on first success. If getInitParams throws, nothing is cached and the next call tries
    // again.
    if (commonParams == null) {
      commonParams = getInitParams().getCommonParams();
    }
    return commonParams;
  }

  public ConfigProvider getErrorReporter() {
    return errorReporter;
  }

  public RequestHolder getHostCallback() {
    return hostCallback;
  }

  public ReportSink getOptionsProvider() {
    return optionsProvider;
  }

  public ConfigProvider2 getConfigProvider() {
    return configProvider;
  }

  public RuntimeEngine getEngine() {
    return engine;
  }

  public HostEnvironment getInitParams() {
    Object result = PatchProxy.apply(null, this, ZalnedexManager.class, "4");
    if (result != PatchProxyResult.class) {
      return (HostEnvironment) result;
    }
    // Thrown whenever setInitParams has not run, so every getter built on this one fails the same
    // way.
    if (initParams == null) {
      throw new RuntimeException(
              "TKInitParams cannot be null! Please invoke ZalnedexApi.getInstance().init() first!");
    }
    return initParams;
  }

  public KeyValueStore getPreloadParams() {
    Object result = PatchProxy.apply(null, this, ZalnedexManager.class, "9");
    if (result != PatchProxyResult.class) {
      return (KeyValueStore) result;
    }
    // Same lazy caching as getCommonParams2, drawing on the environment's key-value store.
    if (preloadParams == null) {
      preloadParams = getInitParams().getKeyValueStore();
    }
    return preloadParams;
  }

  public void setInitParams(@NonNull HostEnvironment initParams) {
    if (PatchProxy.applyVoidOneRefs(initParams, this, ZalnedexManager.class, "12")) {
      return;
    }
    this.initParams = initParams;
    // The cached commonParams and preloadParams are not reset here. After a second setInitParams,
    // those getters keep returning values taken from the first environment.
    appContext = initParams.getCommonParams().getContext();
    AppContextHolder.setContext(appContext);
  }

  public boolean isDebugMode2() {
    Object result = PatchProxy.apply(null, this, ZalnedexManager.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Goes through getCommonParams2, so it throws before setInitParams unless commonParams was
    // assigned directly.
    return getCommonParams2().isDebugMode();
  }

  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Starts the devtools session for the debug target stored in AppEnvironment (TKExportImp's
   * startDebug stores it first): the devtools' listeners are told that they have started.
   */
  public void start() {
    TKDebuggerUtils.notifyDevToolsInit();
  }

  public boolean isLocalMode() {
    Object result = PatchProxy.apply(null, this, ZalnedexManager.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Returns the common params' isNightMode value; like isDebugMode2, it needs the environment
    // set first.
    return getCommonParams2().isNightMode();
  }

  public TkLogger getLogger() {
    return logger;
  }

  public TKJSContext createView(Context context, boolean debugMode, IsolatePool.BridgeCallback callback, @NonNull ViewGroup container, String bundlePath) {
    // isSupport is checked first, so the argument array is only built when a patch may apply.
    if (PatchProxy.isSupport(ZalnedexManager.class)) {
      Object result = PatchProxy.apply(new Object[]{context, debugMode, callback, container, bundlePath}, this, ZalnedexManager.class, "3");
      if (result != PatchProxyResult.class) {
        return (TKJSContext) result;
      }
    }
    // A null context falls back to the container's context, which is why container must be
    // non-null.
    if (context == null) {
      context = container.getContext();
    }
    // The engine field is passed as-is. Within this class only setDebugMode assigns it, so it is
    // null until that has run.
    TKJSContext isolate = new TKJSContext(context, debugMode, callback, container, engine, bundlePath);
    // onCreate runs before returning, so callers always receive an already-created context.
    isolate.onCreate();
    return isolate;
  }

  public TKJSContext createBridge(@NonNull Context context, boolean debugMode, IsolatePool.BridgeCallback callback, String bundlePath) {
    if (PatchProxy.isSupport(ZalnedexManager.class)) {
      Object result = PatchProxy.applyFourRefs(context, debugMode, callback, bundlePath, this, ZalnedexManager.class, "2");
      if (result != PatchProxyResult.class) {
        return (TKJSContext) result;
      }
    }
    TKJSContext isolate = new TKJSContext(context, debugMode, callback, engine, bundlePath);
    isolate.onCreate();
    return isolate;
  }

  @Deprecated
  public TKJSContext createBridgeLegacy(boolean debugMode, IsolatePool.BridgeCallback callback, String bundlePath) {
    // Uses the static appContext, which is null before setInitParams despite createBridge's
    // @NonNull parameter.
    return createBridge(appContext, debugMode, callback, bundlePath);
  }

  public void setDebugMode(boolean debugMode) {
    if (PatchProxy.isSupport(ZalnedexManager.class) && PatchProxy.applyVoidOneRefs(debugMode, this, ZalnedexManager.class, "11")) {
      return;
    }
    // The first call adopts the RuntimeEngine singleton; later calls reuse whatever engine is
    // held.
    if (engine == null) {
      engine = RuntimeEngine.getInstance();
    }
    engine.setDebugMode(debugMode);
  }

  public void setDownloadHandler(FileDownloader2 downloadHandler) {
    this.downloadHandler = downloadHandler;
  }

  public void setErrorReporter(ConfigProvider errorReporter) {
    this.errorReporter = errorReporter;
  }

  public void setHostCallback(RequestHolder hostCallback) {
    this.hostCallback = hostCallback;
  }

  public void setOptionsProvider(ReportSink optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  public void setInitialized(boolean initialized) {
    if (PatchProxy.isSupport(ZalnedexManager.class) && PatchProxy.applyVoidOneRefs(initialized, this, ZalnedexManager.class, "1")) {
      return;
    }
    // Repeating the current value returns early. For example, true followed by true runs
    // initServices once, while true, false, true runs it twice.
    if (this.initialized == initialized) {
      return;
    }
    // Assigned before calling initServices, because initServices returns immediately unless
    // initialized is true.
    this.initialized = initialized;
    if (this.initialized) {
      initServices();
    }
  }

  public void setConfigProvider(ConfigProvider2 configProvider) {
    this.configProvider = configProvider;
  }

  public void setLogger(TkLogger logger) {
    this.logger = logger;
  }
}

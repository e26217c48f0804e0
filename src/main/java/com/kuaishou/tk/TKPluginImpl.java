/*
 * Implements the engine's SessionController hooks for the host. Session creation wraps the given
 * builder in a KwaiContainerWrapper. Cost and reporting queries forward to InitCostTracker and
 * Reporter2, and bundle queries to BundleUpdateChecker and OfficialPresenter. The page-performance
 * callbacks forward to MkPerfManager, and the two debug senders locate a TKWebServer class by name
 * through reflection; all of these run only when BuildConfig2.falseValue is set and otherwise do
 * nothing. Each method first gives PatchProxy the chance to supply the result.
 */
package com.kuaishou.tk;

import bridge.BridgeEvent;

import androidx.annotation.Keep;

import app.mk.perf.MkPerfManager;

import app.zalnedex.BuildConfig2;

import app.report.Reporter2;

import bundle.OfficialPresenter;

import host.KwaiContainerWrapper;

import imageload.ZalnedexLoader;

import com.google.gson.JsonObject;

import plugin.PluginConfig;

import session.control.SessionController;

import tkperf.InitCostTracker;

import tkupdate.BundleUpdateChecker;

import elvelia.Reloadable;
import elvelia.ElveLiaManagerBuilder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class TKPluginImpl implements SessionController {
  public static final String TAG = "TKPluginImpl";

  public static final TKPluginImpl INSTANCE = new TKPluginImpl();

  @Keep
  public TKPluginImpl() {}

  @Override
  public Reloadable createSession(ElveLiaManagerBuilder builder) {
    Object applyResult = PatchProxy.applyOneRefs(builder, this, TKPluginImpl.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (Reloadable) applyResult;
    }
    // Each call builds a new wrapper around the given builder, so no session is shared between
    // calls.
    return new KwaiContainerWrapper(builder);
  }

  @Override
  public String getDescription() {
    return "";
  }

  @Override
  public boolean isReportDisabled() {
    Object applyResult = PatchProxy.apply(null, this, TKPluginImpl.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return ((Boolean) applyResult).booleanValue();
    }
    // Delegates to Reporter2, so reporting for this plugin follows Reporter2's global switch.
    return Reporter2.isReportingDisabled();
  }

  @Override
  public int getV8Type() {
    Object applyResult = PatchProxy.apply(null, this, TKPluginImpl.class, "7");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    return ZalnedexLoader.INSTANCE.getV8Type();
  }

  @Override
  public long getInitCost() {
    Object applyResult = PatchProxy.apply(null, this, TKPluginImpl.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).longValue();
    }
    // The init cost, load cost and cost map all come from the same InitCostTracker singleton, so
    // they describe the same tracked run.
    return InitCostTracker.getInstance().getInitCost();
  }

  @Override
  public long getLoadCost() {
    Object applyResult = PatchProxy.apply(null, this, TKPluginImpl.class, "4");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).longValue();
    }
    return InitCostTracker.getInstance().getLoadCost();
  }

  @Override
  public Map<Integer, String> getCostMap() {
    Object applyResult = PatchProxy.apply(null, this, TKPluginImpl.class, "5");
    if (applyResult != PatchProxyResult.class) {
      // The patched result is cast to a raw Map, so its key and value types are not checked here.
      return (Map) applyResult;
    }
    return InitCostTracker.getInstance().getCostMap();
  }

  @Override
  public boolean checkBundle(String bundleId, String currentVersion, JsonObject extra) {
    Object applyResult = PatchProxy.applyThreeRefs(bundleId, currentVersion, extra, this, TKPluginImpl.class, "6");
    if (applyResult != PatchProxyResult.class) {
      return ((Boolean) applyResult).booleanValue();
    }
    // Passes the id, current version and extra JSON unchanged to the update checker and returns
    // its answer.
    return BundleUpdateChecker.getInstance().check(bundleId, currentVersion, extra);
  }

  @Override
  public BridgeEvent getBundle(String bundleId) {
    Object applyResult = PatchProxy.applyOneRefs(bundleId, this, TKPluginImpl.class, "8");
    if (applyResult != PatchProxyResult.class) {
      return (BridgeEvent) applyResult;
    }
    // getBundle, hasBundle, loadBundleAsync and clearBundles all act on the same OfficialPresenter
    // singleton, so clearBundles affects what the other three see.
    return OfficialPresenter.getInstance().getBundle(bundleId);
  }

  @Override
  public boolean hasBundle(String bundleId) {
    Object applyResult = PatchProxy.applyOneRefs(bundleId, this, TKPluginImpl.class, "9");
    if (applyResult != PatchProxyResult.class) {
      return ((Boolean) applyResult).booleanValue();
    }
    return OfficialPresenter.getInstance().hasBundle(bundleId);
  }

  @Override
  public Single<BridgeEvent> loadBundleAsync(String bundleId) {
    Object applyResult = PatchProxy.applyOneRefs(bundleId, this, TKPluginImpl.class, "10");
    if (applyResult != PatchProxyResult.class) {
      return (Single) applyResult;
    }
    return OfficialPresenter.getInstance().loadBundleAsync(bundleId);
  }

  @Override
  public void clearBundles() {
    if (PatchProxy.applyVoid(null, this, TKPluginImpl.class, "11")) {
      return;
    }
    OfficialPresenter.getInstance().clearBundles();
  }

  @Override
  public void onEnterPage(String bundleId) {
    if (PatchProxy.applyVoidOneRefs(bundleId, this, TKPluginImpl.class, "12")) {
      return;
    }

    // Page tracking is gated on BuildConfig2.falseValue; when it is not set, the call does nothing
    // beyond the patch check.
    if (BuildConfig2.falseValue) {
      MkPerfManager.getInstance().enterPage(bundleId);
    }
  }

  @Override
  public void onFmp(String bundleId, long fmp) {
    // The && short-circuits: applyVoidTwoRefs, which boxes fmp, runs only when PatchProxy supports
    // this class.
    if (PatchProxy.isSupport(TKPluginImpl.class) && PatchProxy.applyVoidTwoRefs(bundleId, fmp, this, TKPluginImpl.class, "13")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      MkPerfManager.getInstance().setFmp(bundleId, fmp);
    }
  }

  @Override
  public void onFcp(String bundleId, long fcp) {
    if (PatchProxy.isSupport(TKPluginImpl.class) && PatchProxy.applyVoidTwoRefs(bundleId, fcp, this, TKPluginImpl.class, "14")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      MkPerfManager.getInstance().setFcp(bundleId, fcp);
    }
  }

  @Override
  public void onLcp(String bundleId, long lcp) {
    if (PatchProxy.isSupport(TKPluginImpl.class) && PatchProxy.applyVoidTwoRefs(bundleId, lcp, this, TKPluginImpl.class, "16")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      MkPerfManager.getInstance().setLcp(bundleId, lcp);
    }
  }

  @Override
  public void onFirstResourceLoaded(String bundleId, long firstResourceLoadedCost) {
    if (PatchProxy.isSupport(TKPluginImpl.class) && PatchProxy.applyVoidTwoRefs(bundleId, firstResourceLoadedCost, this, TKPluginImpl.class, "15")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      MkPerfManager.getInstance().setFirstResourceLoadedCost(bundleId, firstResourceLoadedCost);
    }
  }

  @Override
  public void onRequest(String scopeId, String resourceUrl, String requestMethod, int statusCode, int errorCode, long cost) {
    // Boxes all six arguments into an Object[] only after isSupport passes.
    if (PatchProxy.isSupport(TKPluginImpl.class) && PatchProxy.applyVoid(new Object[]{scopeId, resourceUrl, requestMethod, statusCode, errorCode, cost}, this, TKPluginImpl.class, "17")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      MkPerfManager.getInstance().recordRequest(scopeId, resourceUrl, requestMethod, statusCode, errorCode, cost);
    }
  }

  @Override
  public void sendDebugMessage(int type, JSONObject message) {
    if (PatchProxy.isSupport(TKPluginImpl.class) && PatchProxy.applyVoidTwoRefs(type, message, this, TKPluginImpl.class, "18")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      try {
        // The debug server is looked up by name at runtime, so this class needs no compile-time
        // reference to it; if it is absent, the catch below logs the error.
        Class<?> clazz = Class.forName("com.kuaishou.tk.api.debug.TKWebServer");
        Method getInstance = clazz.getDeclaredMethod("getInstance");
        // getInstance is static, so it is invoked with a null receiver.
        Object tkWebServer = getInstance.invoke(null);

        // The method is looked up with an Integer parameter; invoke boxes the int type to match
        // it.
        Method sendMessage = clazz.getDeclaredMethod("sendMessage", Integer.class, JSONObject.class);
        sendMessage.invoke(tkWebServer, type, message);
      } catch (Throwable throwable) {
        // Any reflection or send failure is only logged at debug level and never rethrown to the
        // engine.
        KLogger.d(TAG, "sendMessage Exception: " + KLogger.getStackTraceString(throwable));
      }
    }
  }

  @Override
  public void sendPageCost(String bundleId) {
    if (PatchProxy.applyVoidOneRefs(bundleId, this, TKPluginImpl.class, "19")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      try {
        Class<?> clazz = Class.forName("com.kuaishou.tk.api.debug.TKWebServer");
        Method getInstance = clazz.getDeclaredMethod("getInstance");
        Object tkWebServer = getInstance.invoke(null);

        Method sendMkPageCost = clazz.getDeclaredMethod("sendMkPageCost", JSONObject.class);
        // The page cost JSON is fetched from MkPerfManager at send time and passed as the only
        // argument.
        sendMkPageCost.invoke(tkWebServer, MkPerfManager.getInstance().getPageCost(bundleId));
      } catch (Throwable throwable) {
        KLogger.d(TAG, "sendMkPageCost Exception: " + KLogger.getStackTraceString(throwable));
        // Unlike sendDebugMessage, this path also prints the stack trace after logging it.
        throwable.printStackTrace();
      }
    }
  }

  @Override
  public void onExitPage(String bundleId) {
    if (PatchProxy.applyVoidOneRefs(bundleId, this, TKPluginImpl.class, "20")) {
      return;
    }

    if (BuildConfig2.falseValue) {
      // exitPage is paired with enterPage from onEnterPage, and both use the same falseValue gate.
      MkPerfManager.getInstance().exitPage(bundleId);
    }
  }

  @Override
  public void init(PluginConfig config) {

  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  /**
   * TKTrace's sampling of an event (by name, id and payload). The app sets no sample rate for TK
   * events, so every event is kept.
   */
  public static boolean isSampled(String event, String eventId, JsonObject payload) {
    // The event name, id and payload are ignored, so the result never depends on the event.
    return true;
  }
}

/*
 * Decides whether a page launch gets an NSR instance, then builds one or reuses a preloaded one.
 * createNsrManager first runs a chain of gates: missing launch model, unsupported fold screen,
 * debug force-close and the launch-level switch. It then resolves the NSR type from debug settings
 * or the template config, and polls the per-type cache or constructs a new instance. Finally it
 * stamps the container time, attaches the activity and, in dev mode, binds metrics. Cache entries
 * are keyed by bundleKey and removed when polled, and debug settings take precedence over template
 * config in the type, engine-init and pre-request lookups.
 */
package app.krn.nsr;

import android.app.Activity;

import app.common2.MapCallback;
import app.common2.TaskHandler;
import app.krn.context.KrnContext;
import app.braveto.FeatureFlags;

import com.facebook.react.views.nsr.NsrType;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.nsr.KrnForceNsrType;
import com.kuaishou.krn.nsr.KrnNsrState;
import com.kuaishou.krn.nsr.KrnNsrType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import devsettings.DebugSettings;

import foldscreen.FoldScreenUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.krn2.KrnLogger;

import nsrbridge.NsrEventListener;

import nsrconfig.NsrTemplateManager;

public class NsrManager {
    public static int counter = 0;
    public static NsrManager instance;
    /**
     * Preloaded template-type instances keyed by bundleKey; pollCachedManager removes each entry
     * as it returns it.
     */
    public ConcurrentHashMap<String, com.facebook.react.views.nsr.uimanager.a_2> templateManagers;
    /**
     * Preloaded UI-type instances, keyed and consumed the same way.
     */
    public ConcurrentHashMap<String, com.facebook.react.views.nsr.uimanager.a_2> uiManagers;
    /**
     * Registered metrics providers keyed by bundleId + "_" + comName, a different format from
     * bundleKey; bindMetrics reads this map when no provider is passed in.
     */
    public HashMap<String, TaskHandler> metricsProviders;

    // bridge
    public NsrEventListener bridge;

    /**
     * Lazily creates the shared instance under the class lock; a patched result is returned
     * without being stored.
     */
    public static synchronized NsrManager getInstance() {
        Object result = PatchProxy.apply(null, null, NsrManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (NsrManager) result;
        }
        if (instance == null) {
            instance = new NsrManager();
        }
        return instance;
    }


    public com.facebook.react.views.nsr.uimanager.a_2 createNsrManager(LaunchModel launchModel,
                                                                       long containerTimeStamp, Activity activity, KrnContext krnContext) {
        if (PatchProxy.isSupport(NsrManager.class)) {
            Object result = PatchProxy.applyFourRefs(launchModel, containerTimeStamp, activity, krnContext, this, NsrManager.class, "5");
            if (result != PatchProxyResult.class) {
                return (com.facebook.react.views.nsr.uimanager.a_2) result;
            }
        }
        // This runs before any gate, so the global template-generation flag follows the debug
        // setting even when no instance is created.
        FeatureFlags.enableNsrTemplateGeneration = DebugSettings.getInstance().isKrnGenerateNsrTemplateEnabled();
        com.facebook.react.views.nsr.uimanager.a_2 manager = null;
        if (launchModel == null) return manager;

        String bundleId1 = launchModel.getBundleId();
        String comName = launchModel.getComponentName();

        // Fold-screen devices get no NSR unless the template manager reports that this bundle and
        // component support them.
        if (!NsrTemplateManager.getInstance().supportFoldScreen(bundleId1, comName) && FoldScreenUtils.isFoldScreen()) {
            KrnLogger.info("KdsNsr createNsrManager isFoldScreen true！");
            return manager;
        }
        if (DebugSettings.getInstance().getKrnDevForceNsrType() == KrnForceNsrType.FORCE_CLOSE) {
            return manager;
        }
        // An nsrSwitch of "false" closes NSR only when the debug force type is ON_LINE; under
        // other force types, such as FORCE_OPEN, the switch is ignored.
        if (launchModel.getNsrSwitch() != null && launchModel.getNsrSwitch().equals("false")) {
            if (DebugSettings.getInstance().getKrnDevForceNsrType() == KrnForceNsrType.ON_LINE) {
                KrnLogger.info("KdsNsr createNsrManager close by nsrSwitch！");
                return manager;
            }
        }
        NsrType nsrType = getNsrType(bundleId1, comName);

        switch (nsrType) {
            case NSR_TYPE_UI:
                manager = pollCachedManager(bundleId1, comName, NsrType.NSR_TYPE_UI);
                if (manager == null) {
                    KrnLogger.info("KdsNsr 进入UINsr流程，mNsrManager未预加载");
                    // The NSR common config must be set: a null config throws here, and this path
                    // has no catch.
                    manager = new com.facebook.react.views.nsr.uimanager.d_2(KrnInternalManager.getContext(),
                            KrnManager.get().getRuntimeConfig().getNsrRuntime(),
                            KrnManager.get().getInitConfig().getNsrCommonConfig().getUiNsrDelegate(),
                            bridge,
                            launchModel.getNsrScene(),
                            KrnManager.get().getNsrExecutor(),
                            new NsrExceptionHandler(krnContext),
                            DebugSettings.getInstance().isNsrMatchBlockEnabled());
                    // Only freshly built instances get Y with -1 and null; cached ones skip this
                    // call.
                    manager.Y(bundleId1, comName, -1, null);
                } else {
                    KrnLogger.info("KdsNsr 进入UINsr流程，mNsrManager已预加载");
                }
                break;
            case NSR_TYPE_TEMPLATE:
                manager = pollCachedManager(bundleId1, comName, NsrType.NSR_TYPE_TEMPLATE);
                if (manager == null) {
                    KrnLogger.info("KdsNsr 进入TemplateNsr流程，mNsrManager未预加载");
                    // Besides the component proxy and template store, the constructor receives
                    // true only when the debug force type is FORCE_OPEN.
                    manager = new com.facebook.react.views.nsr.uimanager.c_2(KrnInternalManager.getContext(),
                            KrnManager.get().getRuntimeConfig().getNsrRuntime(),
                            NsrComponentProxy.getInstance(),
                            KrnManager.get().getTemplateStore(),
                            KrnManager.get().getNsrExecutor(),
                            DebugSettings.getInstance().getKrnDevForceNsrType() == KrnForceNsrType.FORCE_OPEN,
                            bridge,
                            new NsrExceptionHandler(krnContext),
                            DebugSettings.getInstance().isNsrMatchBlockEnabled());
                    manager.Y(bundleId1, comName, -1, null);
                } else {
                    KrnLogger.info("KdsNsr 进入TemplateNsr流程，mNsrManager已预加载");
                }
                // This runs for cached and new template instances alike, so this launch's options
                // reach whichever instance is used.
                manager.W(launchModel.getLaunchOptions());
                break;
            // Any other type leaves manager null, which skips the setup below.
            default:
                break;
        }
        if (manager != null) {
            // Both branches converge here, so cached and new instances both get the container
            // timestamp and the activity.
            manager.t().mContainerTimeStamp = containerTimeStamp;
            manager.V(activity);


            // Fetch metrics in dev mode.
            if (DebugSettings.getInstance().isDevModeEnabled()) {
                // Dev mode passes trigger 0 and no provider, so bindMetrics looks up a registered
                // provider or falls back to ScreenMetrics.
                bindMetrics(manager, bundleId1, comName, 0, null);
            }
        }
        return manager;
    }


    public String bundleKey(String bundleId, String comName) {
        Object result = PatchProxy.applyTwoRefs(bundleId, comName, this, NsrManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Example: ("b1", "Home") gives "#b1Home".
        return "#" + bundleId + comName;
    }


    public NsrType getNsrType(String bundleId, String comName) {
        Object result = PatchProxy.applyTwoRefs(bundleId, comName, this, NsrManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (NsrType) result;
        }
        // A debug type of TEMPLATE_NSR or UI_NSR wins; any other value defers to the template
        // manager.
        if (DebugSettings.getInstance().getKrnDevNsrType() == KrnNsrType.TEMPLATE_NSR) {
            return NsrType.NSR_TYPE_TEMPLATE;
        } else if (DebugSettings.getInstance().getKrnDevNsrType() == KrnNsrType.UI_NSR) {
            return NsrType.NSR_TYPE_UI;
        } else {
            return NsrTemplateManager.getInstance().getNsrType(bundleId, comName);
        }
    }

    public com.facebook.react.views.nsr.uimanager.a_2 pollCachedManager(String bundleId1, String comName, NsrType nsrType) {
        Object result = PatchProxy.applyThreeRefs(bundleId1, comName, nsrType, this, NsrManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (com.facebook.react.views.nsr.uimanager.a_2) result;
        }
        com.facebook.react.views.nsr.uimanager.a_2 manager = null;
        String _bundleKey = bundleKey(bundleId1, comName);
        // A UI request returns here even when the key is absent, giving null. With a null UI map
        // it falls through, and since the type is not template it also returns null.
        if (nsrType == NsrType.NSR_TYPE_UI && uiManagers != null) {
            manager = uiManagers.get(_bundleKey);
            // Removing after get means a preloaded instance is consumed by this launch and not
            // handed to a later one.
            uiManagers.remove(_bundleKey);
            return manager;
        }
        if (nsrType == NsrType.NSR_TYPE_TEMPLATE && templateManagers != null) {
            manager = templateManagers.get(_bundleKey);
            templateManagers.remove(_bundleKey);
        }
        return manager;
    }

    /**
     * @return the debug setting when it is TRUE or FALSE, otherwise templateConfig.nsrBeforeEngineInit
     */
    public boolean isNsrBeforeEngineInit(String bundleId1, String comName) {
        Object result = PatchProxy.applyTwoRefs(bundleId1, comName, this, NsrManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (DebugSettings.getInstance().getNsrBeforeEngineInit() == KrnNsrState.TRUE) {
            return true;
        } else if (DebugSettings.getInstance().getNsrBeforeEngineInit() == KrnNsrState.FALSE) {
            return false;
        }
        return NsrTemplateManager.getInstance().isNsrBeforeEngineInit(bundleId1, comName);
    }

    /**
     * @return the debug reqPreRequestCount when it is > 0, otherwise the template config count
     */
    public int getPreRequestCount(String bundleId1, String comName) {
        Object result = PatchProxy.applyTwoRefs(bundleId1, comName, this, NsrManager.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Example: a debug count of 3 returns 3, while 0 or a negative count falls back to the
        // template config.
        if (DebugSettings.getInstance().getReqPreRequestCount() > 0) {
            return DebugSettings.getInstance().getReqPreRequestCount();
        }
        return NsrTemplateManager.getInstance().getPreRequestCount(bundleId1, comName);
    }


    public void bindMetrics(com.facebook.react.views.nsr.uimanager.a_2 manager, String bundleId1, String comName, int metricsExecuteWhen, TaskHandler provider) {
        if (PatchProxy.isSupport(NsrManager.class) && PatchProxy.applyVoid(new Object[]{manager, bundleId1, comName, metricsExecuteWhen, provider}, this, NsrManager.class, "6")) {
            return;
        }
        // Only c_2 instances, which createNsrManager builds for the template type, take metrics;
        // d_2 instances return at once.
        if (!(manager instanceof com.facebook.react.views.nsr.uimanager.c_2)) {
            return;
        }
        if (provider == null && metricsProviders != null) {
            // Example: ("b1", "Home") looks up "b1_Home".
            String key = bundleId1 + "_" + comName;
            provider = metricsProviders.get(key);
        }
        if (provider == null) {
            // With no passed or registered provider, screen metrics are used.
            provider = new ScreenMetrics();
        }
        // Final copies so the anonymous callback can capture them.
        TaskHandler finalProvider = provider;
        com.facebook.react.views.nsr.uimanager.a_2 finalManager = manager;
        // n0 receives the provider's priority and timeout before any data is fetched.
        manager.n0(finalProvider.getPriority(), finalProvider.getTimeout());
        // Data may arrive synchronously as the return value, later through onParamsReady, or both.
        // Each non-empty map is passed to a0, and null or empty maps are ignored.
        Map<String, Object> allMetrics = finalProvider.fetchData(bundleId1, comName, metricsExecuteWhen, new MapCallback() {
            // Failures are dropped, and nothing is applied to the instance.
            @Override
            public void onParamsFailed(Map<String, Object> data) {
            }

            @Override
            public void onParamsReady(Map<String, Object> allMetrics) {
                if (PatchProxy.applyVoidOneRefs(allMetrics, this, getClass(), "1")) {
                    return;
                }
                if (allMetrics != null && allMetrics.size() > 0) {
                    // Merge screen and product metrics.
                    if (finalProvider instanceof ScreenMetrics) {
                        // Callback data from a ScreenMetrics provider is combined with its screen
                        // values before being applied, and screen values win on equal keys.
                        allMetrics = ((ScreenMetrics) finalProvider).mergeMetrics(allMetrics);
                    }
                    finalManager.a0(allMetrics);
                }
            }
        });
        // ScreenMetrics returns its map here directly, so for that provider this synchronous path
        // is the one that applies data.
        if (allMetrics != null && allMetrics.size() > 0) {
            manager.a0(allMetrics);
        }
    }
}

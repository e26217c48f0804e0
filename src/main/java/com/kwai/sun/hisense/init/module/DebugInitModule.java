/*
 * Connects the debug tooling to app startup. onCreateApp tries to run a debug-only DebugInit class
 * found by reflection, then installs a Log2.Callback. The lifecycle hooks forward activity-ready,
 * resume and start events to Log2.INSTANCE. The callback stores the debug panel switch in
 * preferences under KEY_DEBUG_PANEL and delegates the log, trace, network and monitor switches to
 * Log2Helper.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.process2.PreferenceHelper;
import app.init.InitModule;
import app.prefetch.PreFetchLoader;
import app.util6.AppContextHolder;

import debug.Log2;
import debug.Log2Helper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class DebugInitModule extends InitModule {
    public static final String KEY_DEBUG_PANEL = "key_debug_panel";

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, DebugInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);
        try {
            // The class is looked up by name, so builds without it still start. Any Exception,
            // whether the class or method is missing or init itself fails, is ignored, and the
            // callback below is still installed.
            Class debugInit = Class.forName("com.kuaishou.hisence.debug.DebugInit");

            Method init = debugInit.getDeclaredMethod("init", Context.class);
            init.invoke(debugInit, application);
        } catch (Exception ignored) {
        }
        // Replaces any callback already in Log2.callback. The anonymous class captures
        // application, so the panel switch always reads and writes through the application
        // context.
        Log2.callback = new Log2.Callback() {
            @Override
            public boolean isDebugPanelOn() {
                Object applyResult = PatchProxy.apply(null, this, getClass(), "2");
                if (applyResult != PatchProxyResult.class) {
                    return ((Boolean) applyResult).booleanValue();
                }

                // Defaults to false until setDebugPanelOn has written the key.
                return PreferenceHelper.getBoolean(application.getApplicationContext(), KEY_DEBUG_PANEL,
                        false);
            }

            @Override
            public void setDebugPanelOn(boolean on) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(Boolean.valueOf(on), this, getClass(), "1")) {
                    return;
                }
                // The value is written under the same key isDebugPanelOn reads, so the switch is
                // remembered across launches for as long as the preference is kept.
                PreferenceHelper
                        .putBoolean(application.getApplicationContext(), KEY_DEBUG_PANEL, on);
            }

            @Override
            public void setLogEnabled(boolean enable) {
                // The callback passes itself, so these switches live wherever Log2Helper keeps
                // them for this callback object, not in KEY_DEBUG_PANEL.
                Log2Helper.setLogEnabled(this, enable);
            }

            @Override
            public boolean isLogEnabled() {
                return Log2Helper.isLogEnabled(this);
            }

            @Override
            public void setTraceEnabled(boolean enable) {
                Log2Helper.setTraceEnabled(this, enable);
            }

            @Override
            public boolean isTraceEnabled() {
                return Log2Helper.isTraceEnabled(this);
            }

            @Override
            public boolean isNetworkDebug() {
                return Log2Helper.isNetworkDebug(this);
            }

            @Override
            public boolean isMonitorEnabled() {
                return Log2Helper.isMonitorEnabled(this);
            }

            @Override
            public void setNetworkDebug(boolean enable) {
                Log2Helper.setNetworkDebug(this, enable);
            }

            @Override
            public void setMonitorEnabled(boolean enable) {
                Log2Helper.setMonitorEnabled(this, enable);
            }

            @Override
            public void onPanelShown() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                // The web config is refetched on each panel display, but only in debuggable
                // builds.
                if (AppContextHolder.isDebuggable()) {
                    PreFetchLoader.INSTANCE.fetchWebConfig();
                }
            }
        };
    }

    @Override
    public void onActivityReady(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, DebugInitModule.class, "2")) {
            return;
        }

        Log2.INSTANCE.onActivityReady(activity);
    }

    @Override
    public void onAppResume() {

        if (PatchProxy.applyVoid(null, this, DebugInitModule.class, "3")) {
            return;
        }
        Log2.INSTANCE.onAppResume();
    }

    @Override
    public void onAppStart() {

        if (PatchProxy.applyVoid(null, this, DebugInitModule.class, "4")) {
            return;
        }
        Log2.INSTANCE.onAppStart();
    }
}

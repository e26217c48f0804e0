// Stand-in for the TK script engine's bridge context, com.zalnedex.core.bridge.TKJSContext: outside
// engine code that no registry serves and that is not rebuilt here. The engine's manager makes one
// per page or bridge (with the page's view when it draws) and the host hands one to
// HostEnvironment.getStringWithCallback; it keeps what it was made with, and no script engine
// stands behind it.
package com.zalnedex.core.bridge;

import android.content.Context;
import android.view.ViewGroup;

import com.gardatro.v8.V8Object;

import java.lang.ref.WeakReference;

import app.zalnedex.engine.RuntimeEngine;

public class TKJSContext {

    private final Context context;
    private final boolean debugMode;
    private final IsolatePool.BridgeCallback callback;
    private final ViewGroup container;
    private final RuntimeEngine engine;
    private final String bundlePath;
    private volatile boolean created;

    public TKJSContext(Context context, boolean debugMode, IsolatePool.BridgeCallback callback,
            ViewGroup container, RuntimeEngine engine, String bundlePath) {
        this.context = context;
        this.debugMode = debugMode;
        this.callback = callback;
        this.container = container;
        this.engine = engine;
        this.bundlePath = bundlePath;
    }

    public TKJSContext(Context context, boolean debugMode, IsolatePool.BridgeCallback callback,
            RuntimeEngine engine, String bundlePath) {
        this(context, debugMode, callback, null, engine, bundlePath);
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    /** The bundle this context runs: the last segment of the bundle path it was made with. */
    public String getBundleId() {
        if (bundlePath == null) {
            return null;
        }
        String path = bundlePath.endsWith("/") ? bundlePath.substring(0, bundlePath.length() - 1) : bundlePath;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The script's own object; no script runs in the stand-in engine, so there is none. */
    public WeakReference<V8Object> getJsObjectRef() {
        return null;
    }

    /** Starts the context (the manager does it before handing the context out). */
    public void onCreate() {
        created = true;
    }

    public boolean isCreated() {
        return created;
    }
}

// Stand-in for the Tachikoma (TK) engine's debug page container, com.zalnedex.debug.util.ValteVexContainerImpl
// (with its ContainerBuilder): part of the outside engine's debug library, which no registry serves and which is
// not rebuilt here. It keeps what the debug page hands it (page, parent view, bundle, business, settings,
// callbacks). The stand-in engine runs no script, so a load or render always reports that no page could be made,
// on the main thread.
package com.zalnedex.debug.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.zalnedex.container.DebugBundleManager;
import com.kuaishou.tachikoma.api.container.TKContainer;
import bridge.ChatSystemPresenter;
import bridge.GiftSendHelper;
import bridge.IntimatePkViewModel;
import bundle.OfficialPresenter;
import perf.PerfReporter;
import runtime.Container;

public class ValteVexContainerImpl extends TKContainer {

    /** The error code a load or render gets from the stand-in engine. */
    public static final int ERROR_NO_ENGINE = -1;

    public final Activity activity;
    public final ViewGroup parent;
    public final String bundleId;
    public final String bizName;
    public boolean cacheEnabled = true;
    public DebugBundleManager delegate;
    public PerfReporter config;
    public ChatSystemPresenter callback;
    public boolean destroyed;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ValteVexContainerImpl(ContainerBuilder builder) {
        super(builder.activity, builder.parent, builder.bundleId, builder.bizName, null);
        setDebugBundleManager(builder.delegate);
        activity = builder.activity;
        parent = builder.parent;
        bundleId = builder.bundleId;
        bizName = builder.bizName;
        cacheEnabled = builder.cacheEnabled;
        delegate = builder.delegate;
        config = builder.config;
        callback = builder.callback;
    }

    private Throwable noPage() {
        return new IllegalStateException("the TK engine is not in this build: no page for bundle " + bundleId);
    }

    public void load(Container.JsInvoker invoker, GiftSendHelper listener, String viewKey, String data) {
        mainHandler.post(() -> {
            if (!destroyed) {
                listener.onLoadError(ERROR_NO_ENGINE, noPage(), OfficialPresenter.getInstance().getBundle(bundleId));
            }
        });
    }

    public void loadWithTimeout(long timeoutMillis, Container.JsInvoker invoker, GiftSendHelper listener,
            String viewKey, String data) {
        load(invoker, listener, viewKey, data);
    }

    public void setRenderCallback(IntimatePkViewModel renderCallback) {
        mainHandler.post(() -> {
            if (!destroyed) {
                renderCallback.onFailed(ERROR_NO_ENGINE, noPage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public static class ContainerBuilder {
        final Activity activity;
        final ViewGroup parent;
        final String bundleId;
        final String bizName;
        boolean cacheEnabled = true;
        DebugBundleManager delegate;
        PerfReporter config;
        ChatSystemPresenter callback;

        public ContainerBuilder(Activity activity, ViewGroup parent, String bundleId, String bizName, Object options) {
            this.activity = activity;
            this.parent = parent;
            this.bundleId = bundleId;
            this.bizName = bizName;
        }

        public ContainerBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public ContainerBuilder setDelegate(DebugBundleManager delegate) {
            this.delegate = delegate;
            return this;
        }

        public ContainerBuilder setConfig(PerfReporter config) {
            this.config = config;
            return this;
        }

        public ContainerBuilder setCallback(ChatSystemPresenter callback) {
            this.callback = callback;
            return this;
        }

        public ValteVexContainerImpl getContainer() {
            return new ValteVexContainerImpl(this);
        }
    }
}

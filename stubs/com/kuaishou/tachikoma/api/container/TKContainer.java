// Stand-in for the Tachikoma (TK) engine's page container, com.kuaishou.tachikoma.api.container.TKContainer:
// part of an outside engine that no registry serves and that is not rebuilt here. It keeps the page
// it was made for (activity, parent view, bundle, business, session) and what the app hands it (the
// extension, the debug bundle source); no script runs and nothing is drawn. The app's container
// (KwaiTKContainer) says whether the engine loaded and when it is ready.
package com.kuaishou.tachikoma.api.container;

import android.app.Activity;
import android.view.ViewGroup;

import app.diagnostics.ContainerExtension;
import app.perf.TKSession;

import com.kuaishou.tachikoma.api.container.api.ITKInitListener;

import io.reactivex.disposables.Disposable;

public class TKContainer {

    protected final Activity mActivity;
    protected final ViewGroup mViewGroup;
    protected final String mBundleId;
    protected final String mBusinessName;
    protected final TKSession mSession;
    private ContainerExtension containerExtension;
    /** The app's debug bundle source (an app.zalnedex.container.DebugBundleManager). */
    private Object debugBundleManager;

    public TKContainer(Activity activity, ViewGroup viewGroup, String bundleId, String businessName,
            TKSession session) {
        mActivity = activity;
        mViewGroup = viewGroup;
        mBundleId = bundleId;
        mBusinessName = businessName;
        mSession = session;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public TKSession getSession() {
        return mSession;
    }

    public void setContainerExtension(ContainerExtension extension) {
        containerExtension = extension;
    }

    public ContainerExtension getContainerExtension() {
        return containerExtension;
    }

    public void setDebugBundleManager(Object manager) {
        debugBundleManager = manager;
    }

    public Object getDebugBundleManager() {
        return debugBundleManager;
    }

    /** Whether the engine failed to start; the stand-in engine has no start of its own. */
    public boolean isInitFailed() {
        return false;
    }

    /**
     * Tells the listener when the engine is ready; the result is what the caller disposes to stop
     * waiting (null when nothing is pending). The stand-in engine has nothing to start, so it is ready.
     */
    public Disposable registerTKInitListener(long timeoutMillis, ITKInitListener listener) {
        if (listener != null) {
            listener.onTKInitSuccess();
        }
        return null;
    }
}

// Stand-in for the Tachikoma (TK) engine's page container, com.kuaishou.tachikoma.api.container.TKContainer:
// part of an outside engine that no registry serves and that is not rebuilt here. It keeps the page
// it was made for (activity, parent view, bundle, business, session) and what the app hands it (the
// extension, the debug bundle source, the listeners, plug-ins and settings of the page's
// KwaiContainerWrapper); no script runs and nothing is drawn: the execute calls make no view. The app's container
// (KwaiTKContainer) says whether the engine loaded and when it is ready.
package com.kuaishou.tachikoma.api.container;

import android.app.Activity;
import android.view.ViewGroup;

import app.diagnostics.ContainerExtension;

import bridge.BridgeEvent;

import com.gardatro.v8.V8JsonProxyObject;
import com.gardatro.v8.V8ObjectProxy;
import com.google.gson.JsonObject;
import com.kuaishou.tachikoma.api.TKViewContainer;
import com.kuaishou.tk.api.export.sdk.CustomEnv;
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kuaishou.tk.api.export.sdk.IEventRegisterListener;
import com.kuaishou.tk.api.export.sdk.ITKExceptionListener;

import elvelia.Container;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tkapi.BusinessListener;
import tkapi.ContainerPlugin;
import tkapi.ExecuteCallback;
import tkapi.HotReloadListener;
import tkapi.InspectorProvider;
import tkapi.LifecycleListener;
import tkapi.StateListener;
import tkapi.TKLoadOptions;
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
    private LifecycleListener lifecycleListener;
    private Map<Object, Class> classMap = new HashMap<>();
    private String namespace;
    private ITKExceptionListener exceptionListener;
    private boolean enabled;
    private int mode;
    private boolean hotReloadEnabled;
    private BusinessListener businessListener;
    private StateListener stateListener;
    private HotReloadListener hotReloadListener;
    private Map<String, CustomEnv> customEnvs = new HashMap<>();
    private ExecuteCallback executeCallback;
    private final Map<Long, ExecuteCallback> viewExecuteCallbacks = new HashMap<>();
    private boolean associateVsync;
    private final List<IEventRegisterListener> eventRegisterListeners = new CopyOnWriteArrayList<>();
    private final List<ContainerPlugin> plugins = new CopyOnWriteArrayList<>();
    private String businessKey;
    private String identifier;
    private boolean destroyed;

    public void setTKContainerLifecycleListener(LifecycleListener listener) {
        lifecycleListener = listener;
    }

    public void setClassMap(Map<Object, Class> map) {
        classMap = map == null ? new HashMap<>() : map;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setExceptionListener(ITKExceptionListener listener) {
        exceptionListener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHotReloadEnabled(boolean enable) {
        hotReloadEnabled = enable;
    }

    /** The view container of a script; the stand-in engine runs no script, so there is none. */
    public TKViewContainer createContainer(Container.JsInvoker invoker, InspectorProvider inspectorProvider,
            String markId, Object... args) {
        return null;
    }

    /** Runs the bundle into containerView; no script runs, so the view is handed back as it is. */
    public ElveLiaContainerWrapView executeInView(TKLoadOptions options, long containerViewId,
            ElveLiaContainerWrapView containerView, Container.JsInvoker invoker,
            ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args) {
        return containerView;
    }

    public void bind(long containerViewId, Container.JsInvoker invoker, InspectorProvider inspectorProvider,
            String markId, Object... args) {
    }

    /** Runs the bundle into a new view; no script runs, so no view is made. */
    public ElveLiaContainerWrapView execute(TKLoadOptions options, long containerViewId,
            Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args) {
        return null;
    }

    public ElveLiaContainerWrapView executeDefault(long containerViewId, Container.JsInvoker invoker,
            ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args) {
        return execute(null, containerViewId, invoker, reporter, markId, args);
    }

    public void setBusinessListener(BusinessListener listener) {
        businessListener = listener;
    }

    /** A business object the script registered under businessKey; no script runs, so none. */
    public Object getTKBusiness(String businessKey) {
        return null;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setIEnableHotReloadListener(HotReloadListener listener) {
        hotReloadListener = listener;
    }

    public void attach(String id, String namespace, String markId, long containerViewId) {
        identifier = id;
        this.namespace = namespace;
    }

    public void setCustomEnvs(Map<String, CustomEnv> envs) {
        customEnvs = envs == null ? new HashMap<>() : envs;
    }

    /** A JS handle for data; there is no JS runtime, so none. */
    public V8ObjectProxy toV8Object(Object data) {
        return null;
    }

    public V8JsonProxyObject serializableToV8Json(Serializable data) {
        return null;
    }

    public V8JsonProxyObject toV8Json(JsonObject data) {
        return null;
    }

    public void release() {
        plugins.clear();
        eventRegisterListeners.clear();
        viewExecuteCallbacks.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        release();
    }

    /** The bundle the container runs; none is loaded by the stand-in engine. */
    public BridgeEvent getBridgeEvent() {
        return null;
    }

    public void setExecuteCallback(ExecuteCallback callback) {
        executeCallback = callback;
    }

    public void setExecuteCallbackForView(long containerViewId, ExecuteCallback callback) {
        viewExecuteCallbacks.put(containerViewId, callback);
    }

    public void setAssociateVsync(boolean associateVsync) {
        this.associateVsync = associateVsync;
    }

    /** The id attach gave the container, null before. */
    public String getIdentifier() {
        return identifier;
    }

    /** The container's session id: the id attach gave it. */
    public String getSessionId() {
        return identifier;
    }

    private final List<jsbridge.JsBridge> bridges = new CopyOnWriteArrayList<>();

    /** A bridge the container's scripts call; kept for the container's life. */
    public void registerBridge(jsbridge.JsBridge bridge) {
        bridges.add(bridge);
    }

    /** Makes a view for viewKey; the stand-in engine runs no script, so it reports that none was made. */
    public void syncCreateView(viewcontainer.Container.JsInvoker invoker, jsbridge.ViewCreateCallback callback,
            String viewKey, Object... params) {
        callback.onFailed(-1, new IllegalStateException("the TK engine is not in this build: no view " + viewKey),
                getBridgeEvent());
    }

    public void asyncCreateView(long timeoutMillis, viewcontainer.Container.JsInvoker invoker,
            jsbridge.ViewCreateCallback callback, String viewKey) {
        syncCreateView(invoker, callback, viewKey);
    }

    public void addEventRegisterListener(IEventRegisterListener listener) {
        eventRegisterListeners.add(listener);
    }

    public void removeEventRegisterListener(IEventRegisterListener listener) {
        eventRegisterListeners.remove(listener);
    }

    public void addPlugin(ContainerPlugin plugin) {
        plugins.add(plugin);
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }
}

/*
 * Adapts a KwaiTKContainer to the Reloadable interface. The constructor obtains the container from
 * KwaiTKContainer.ContainerHolder using the builder's context, parent, bundleId and bizName. It
 * then pushes the other builder settings through this class's own setters, so PatchProxy
 * interception and the setEnabled override also apply during construction. After that, nearly
 * every method forwards one-to-one to the container field. Some return null or do nothing when the
 * field is null; the others dereference it directly. createContainer is the one method that wraps
 * its result, turning a TKViewContainer into a CanvasTouchEvent.
 */
package host;

import bridge.BridgeEvent;
import tkapi.BusinessListener;
import tkapi.ContainerPlugin;
import tkapi.ExecuteCallback;
import tkapi.HotReloadListener;
import tkapi.InspectorProvider;
import tkapi.LifecycleListener;
import tkapi.StateListener;
import tkapi.TKLoadOptions;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.commercial.tach.container.KwaiTKContainer;
import com.kuaishou.tachikoma.api.TKViewContainer;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kuaishou.tk.api.export.sdk.CustomEnv;
import com.kuaishou.tk.api.export.sdk.IEventRegisterListener;
import com.kuaishou.tk.api.export.sdk.ITKExceptionListener;
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8JsonProxyObject;
import com.gardatro.v8.V8ObjectProxy;
import com.velbeno.utility.SystemUtil;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import valtevex.AppEnvironment;

import elvelia.Reloadable;
import elvelia.ElveLiaManagerBuilder;

import elvelia.Container;

/**
 * Forwards all calls to a KwaiTKContainer built from the builder's settings.
 */
public class KwaiContainerWrapper implements Reloadable {

    public static final String TAG = "TKContainerWrap";
    
    /**
     * Public and non-final, so other code can replace or clear it. Methods such as getTKBusiness,
     * attach and setCustomEnvs return early when it is null. The setters, the execute calls and
     * the lifecycle methods dereference it and need it non-null.
     */
    public KwaiTKContainer container;

    public KwaiContainerWrapper(ElveLiaManagerBuilder builder) {
        // container must be assigned before any setter below runs, since each of them forwards to
        // it.
        KwaiTKContainer.ContainerHolder holder =
                new KwaiTKContainer.ContainerHolder(builder.context, builder.parent, builder.bundleId, builder.bizName);

        container = holder.getContainer();
        // namespace, enabled, mode and hotReloadEnabled are always passed on, whatever the builder
        // holds. They go through this class's setters, so setEnabled can still force false.
        setNamespace(builder.namespace);
        setEnabled(builder.enabled);
        setMode(builder.mode);
        setHotReloadEnabled(builder.hotReloadEnabled);

        List<ContainerPlugin> js = builder.plugins;
        // Plugins are added in list order, and a null or empty list adds none. The loop reads
        // builder.plugins again, which is the same list as js.
        if (js != null && !js.isEmpty()) {
            for (ContainerPlugin j : builder.plugins) {
                addPlugin(j);
            }
        }

        // Each listener is set only when non-null, so the container's setter is not called for a
        // missing one. setClassMap at the end runs unconditionally, even with a null map.
        LifecycleListener listener = builder.lifecycleListener;
        if (listener != null) {
            setTKContainerLifecycleListener(listener);
        }

        if (builder.exceptionListener != null) {
            setExceptionListener(builder.exceptionListener);
        }

        if(builder.hotReloadListener != null){
            setIEnableHotReloadListener(builder.hotReloadListener);
        }

        setClassMap(builder.classMap);
    }

    @Override
    public void setTKContainerLifecycleListener(LifecycleListener j) {
        // applyVoidOneRefs returns true when a patch handled the call, and the forward is then
        // skipped. The void methods below follow the same pattern.
        if (PatchProxy.applyVoidOneRefs(j, this, KwaiContainerWrapper.class, "7")) return;

        container.setTKContainerLifecycleListener(j);
    }

    @Override
    public void setClassMap(Map<Object, Class> m) {
        if (PatchProxy.applyVoidOneRefs(m, this, KwaiContainerWrapper.class, "12")) return;

        container.setClassMap(m);
    }

    @Override
    public void setNamespace(String namespace) {
        if (PatchProxy.applyVoidOneRefs(namespace, this, KwaiContainerWrapper.class, "8")) return;

        container.setNamespace(namespace);
    }

    @Override
    public void setExceptionListener(ITKExceptionListener exceptionListener) {
        if (PatchProxy.applyVoidOneRefs(exceptionListener, this, KwaiContainerWrapper.class, "14")) return;

        container.setExceptionListener(exceptionListener);
    }

    @Override
    public void setEnabled(boolean timeOfMills) {
        // timeOfMills is the enabled flag passed on to the container. It is boxed for
        // applyVoidOneRefs only after isSupport allows it, the same guard the other
        // primitive-argument methods use.
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoidOneRefs(timeOfMills, this, KwaiContainerWrapper.class, "9")) return;

        // in debug builds with a dev server configured, always pass false
        if(SystemUtil.p() && AppEnvironment.get().isDevModeEnabled() &&
                !TextUtils.isEmpty(AppEnvironment.get().getLocalSeverIP()) &&
                !TextUtils.isEmpty(AppEnvironment.get().getWebIP())
        ){
            // All four checks must pass for false to be forced. Example: with dev mode on and a
            // local server IP set but an empty web IP, timeOfMills is forwarded unchanged.
            container.setEnabled(false);
        } else {
            container.setEnabled(timeOfMills);
        }
    }

    @Override
    public void setMode(int mode) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoidOneRefs(mode, this, KwaiContainerWrapper.class, "10")) return;

        container.setMode(mode);
    }

    @Override
    public void setHotReloadEnabled(boolean enable) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoidOneRefs(enable, this, KwaiContainerWrapper.class, "11")) return;

        container.setHotReloadEnabled(enable);
    }


    @Override
    public Container createContainer(@Nullable Container.JsInvoker invoker, InspectorProvider tkInspectorProvider, String markId, Object... args) {
        // All four arguments, including the varargs array as one reference, go to applyFourRefs.
        Object apply = PatchProxy.applyFourRefs(invoker, tkInspectorProvider, markId, args, this, KwaiContainerWrapper.class, "15");
        if (apply != PatchProxyResult.class) return (Container) apply;

        // The cast expects the container to return a TKViewContainer. A null result stays null
        // instead of being wrapped, and any other type fails with ClassCastException.
        TKViewContainer container0 = (TKViewContainer) container.createContainer(invoker, tkInspectorProvider, markId, args);
        return container0 == null ? null : new CanvasTouchEvent(container0);
    }

    @Override
    public ElveLiaContainerWrapView executeInView(TKLoadOptions options, long containerViewId, ElveLiaContainerWrapView containerView, Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class)) {
            // With more than four arguments the proxy takes an Object[]. containerViewId autoboxes
            // to Long, and args stays a nested array held as a single element.
            Object apply = PatchProxy.apply(new Object[]{options, containerViewId, containerView, invoker, reporter, markId, args}, this, KwaiContainerWrapper.class, "4");
            if (apply != PatchProxyResult.class) return (ElveLiaContainerWrapView) apply;
        }

        // The container's view is returned as is, unlike createContainer, which wraps its result.
        return container.executeInView(options, containerViewId, containerView, invoker, reporter, markId, args);
    }

    @Override
    public void bind(long containerViewId, @Nullable Container.JsInvoker invoker, InspectorProvider reporter, String markId, Object... args) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoid(new Object[]{containerViewId, invoker, reporter, markId, args}, this, KwaiContainerWrapper.class, "16")) return;

        container.bind(containerViewId, invoker, reporter, markId, args);
    }

    @Override
    public ElveLiaContainerWrapView execute(TKLoadOptions options, long containerViewId, Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class)) {
            Object apply = PatchProxy.apply(new Object[]{options, containerViewId, invoker, reporter, markId, args}, this, KwaiContainerWrapper.class, "3");
            if (apply != PatchProxyResult.class) return (ElveLiaContainerWrapView) apply;
        }

        return container.execute(options, containerViewId, invoker, reporter, markId, args);
    }

    @Override
    public void setBusinessListener(BusinessListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiContainerWrapper.class, "31")) return;

        // The field is read into a local once, so the null check and the call use the same
        // reference even if the field is reassigned in between.
        TKContainer container0 = this.container;
        if (container0 == null) {
            return;
        }
        container0.setBusinessListener(listener);
    }

    @Override
    public Object getTKBusiness(String businessKey) {
        Object apply = PatchProxy.applyOneRefs(businessKey, this, KwaiContainerWrapper.class, "30");
        if (apply != PatchProxyResult.class) return apply;

        TKContainer container0 = this.container;
        if (container0 == null) {
            // With no container this returns null instead of throwing.
            return null;
        }
        return container0.getTKBusiness(businessKey);
    }

    @Override
    public void setStateListener(StateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiContainerWrapper.class, "32")) return;

        TKContainer container0 = this.container;
        if (container0 == null) {
            return;
        }
        container0.setStateListener(listener);
    }

    @Override
    public void setIEnableHotReloadListener(HotReloadListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiContainerWrapper.class, "13")) return;

        container.setIEnableHotReloadListener(listener);
    }

    @Override
    public void attach(String id, String namespace, String markId, long containerViewId) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoidFourRefs(id, namespace, markId, containerViewId, this, KwaiContainerWrapper.class, "33")) return;

        TKContainer container0 = this.container;
        if (container0 == null) {
            return;
        }
        container0.attach(id, namespace, markId, containerViewId);
    }

    @Override
    public void setCustomEnvs(Map<String, CustomEnv> customEnvMap) {
        if (PatchProxy.applyVoidOneRefs(customEnvMap, this, KwaiContainerWrapper.class, "29")) return;

        TKContainer container0 = this.container;
        if (container0 == null) {
            return;
        }
        container0.setCustomEnvs(customEnvMap);
    }

    @Override
    public V8ObjectProxy toV8Object(Object data) {
        Object apply = PatchProxy.applyOneRefs(data, this, KwaiContainerWrapper.class, "28");
        if (apply != PatchProxyResult.class) return (V8ObjectProxy)apply;

        // Null data or a null container gives null without calling the container.
        // serializableToV8Json and toV8Json below follow the same rule.
        return data != null && container != null ? container.toV8Object(data) : null;
    }

    @Override
    public V8JsonProxyObject serializableToV8Json(Serializable data) {
        Object apply = PatchProxy.applyOneRefs(data, this, KwaiContainerWrapper.class, "25");
        if (apply != PatchProxyResult.class) return (V8JsonProxyObject)apply;

        return data != null && container != null ? container.serializableToV8Json(data) : null;
    }

    @Override
    public V8JsonProxyObject toV8Json(JsonObject data) {
        Object apply = PatchProxy.applyOneRefs(data, this, KwaiContainerWrapper.class, "26");
        if (apply != PatchProxyResult.class) return (V8JsonProxyObject)apply;

        return data != null && container != null ? container.toV8Json(data) : null;
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, KwaiContainerWrapper.class, "27")) return;

        // release does not clear the field. Later calls such as isDestroyed or onResume still
        // reach the same container object.
        if (container != null) container.release();
    }

    @Override
    public boolean isDestroyed() {
        Object apply = PatchProxy.apply(null, this, KwaiContainerWrapper.class, "24");
        if (apply != PatchProxyResult.class) return ((Boolean)apply).booleanValue();

        // No null check here, unlike release, so container must be set.
        return container.isDestroyed();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, KwaiContainerWrapper.class, "23")) return;

        container.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.applyVoid(null, this, KwaiContainerWrapper.class, "22")) return;

        container.onStop();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, KwaiContainerWrapper.class, "20")) return;

        container.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, KwaiContainerWrapper.class, "21")) return;

        container.onDestroy();
    }

    @Override
    public BridgeEvent getBridgeEvent() {
        Object apply = PatchProxy.apply(null, this, KwaiContainerWrapper.class, "17");
        if (apply != PatchProxyResult.class) return (BridgeEvent)apply;

        return container.getBridgeEvent();
    }

    @Override
    public void setExecuteCallback(ExecuteCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiContainerWrapper.class, "18")) return;

        container.setExecuteCallback(callback);
    }

    @Override
    public void setExecuteCallbackForView(long containerViewId, ExecuteCallback executeCallback) {
        // containerViewId is boxed to Long for applyVoidTwoRefs, which is why isSupport is checked
        // first.
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoidTwoRefs(containerViewId, executeCallback, this, KwaiContainerWrapper.class, "19")) return;

        container.setExecuteCallbackForView(containerViewId, executeCallback);
    }

    @Override
    public void setAssociateVsync(boolean associateVsync) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class) && PatchProxy.applyVoidOneRefs(associateVsync, this, KwaiContainerWrapper.class, "1")) return;

        container.setAssociateVsync(associateVsync);
    }

    @Override
    public ElveLiaContainerWrapView executeDefault(long containerViewId, Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args) {
        if (PatchProxy.isSupport(KwaiContainerWrapper.class)) {
            Object apply = PatchProxy.apply(new Object[]{containerViewId, invoker, reporter, markId, args}, this, KwaiContainerWrapper.class, "2");
            if (apply != PatchProxyResult.class) return (ElveLiaContainerWrapView)apply;
        }

        return container.executeDefault(containerViewId, invoker, reporter, markId, args);
    }

    @Override
    public String getIdentifier() {
        Object apply = PatchProxy.apply(null, this, KwaiContainerWrapper.class, "34");
        if (apply != PatchProxyResult.class) return (String)apply;

        TKContainer container0 = this.container;
        if (container0 == null) {
            return null;
        }
        return container0.getIdentifier();
    }

    @Override
    public void addEventRegisterListener(IEventRegisterListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiContainerWrapper.class, "36")) return;

        TKContainer container0 = this.container;
        if (container0 == null) {
            return;
        }
        // A listener passed while the field is null is dropped, not remembered for a later
        // container. A matching remove then does nothing either.
        container0.addEventRegisterListener(listener);
    }

    @Override
    public void removeEventRegisterListener(IEventRegisterListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiContainerWrapper.class, "35")) return;

        TKContainer container0 = this.container;
        if (container0 == null) {
            return;
        }
        container0.removeEventRegisterListener(listener);
    }

    @Override
    @Deprecated
    public void registerPlugin(ContainerPlugin h) {
        // This deprecated alias adds no PatchProxy check of its own; the one in addPlugin runs
        // instead.
        addPlugin(h);
    }

    @Override
    public void addPlugin(ContainerPlugin callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiContainerWrapper.class, "5")) return;

        // Plugins added after construction go straight to the container, which must be non-null
        // here.
        container.addPlugin(callback);
    }

    @Override
    public void setBusinessKey(String businessKey) {
        if (PatchProxy.applyVoidOneRefs(businessKey, this, KwaiContainerWrapper.class, "6")) return;

        container.setBusinessKey(businessKey);
    }
}

// Stand-in for the Tachikoma (TK) engine's container handle (elvelia.Reloadable): part of an outside
// engine that no registry serves and that is not rebuilt here. The engine's plugin makes one per page
// (TKPluginImpl.createSession -> KwaiContainerWrapper); its members are those the wrapper implements.
package elvelia;

import androidx.annotation.Nullable;

import bridge.BridgeEvent;

import com.gardatro.v8.V8JsonProxyObject;
import com.gardatro.v8.V8ObjectProxy;
import com.google.gson.JsonObject;
import com.kuaishou.tk.api.export.sdk.CustomEnv;
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kuaishou.tk.api.export.sdk.IEventRegisterListener;
import com.kuaishou.tk.api.export.sdk.ITKExceptionListener;

import java.io.Serializable;
import java.util.Map;

import tkapi.BusinessListener;
import tkapi.ContainerPlugin;
import tkapi.ExecuteCallback;
import tkapi.HotReloadListener;
import tkapi.InspectorProvider;
import tkapi.LifecycleListener;
import tkapi.StateListener;
import tkapi.TKLoadOptions;

public interface Reloadable {
    void setTKContainerLifecycleListener(LifecycleListener listener);
    void setClassMap(Map<Object, Class> m);
    void setNamespace(String namespace);
    void setExceptionListener(ITKExceptionListener exceptionListener);
    void setEnabled(boolean enabled);
    void setMode(int mode);
    void setHotReloadEnabled(boolean enable);
    Container createContainer(@Nullable Container.JsInvoker invoker, InspectorProvider tkInspectorProvider, String markId, Object... args);
    ElveLiaContainerWrapView executeInView(TKLoadOptions options, long containerViewId, ElveLiaContainerWrapView containerView, Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args);
    void bind(long containerViewId, @Nullable Container.JsInvoker invoker, InspectorProvider reporter, String markId, Object... args);
    ElveLiaContainerWrapView execute(TKLoadOptions options, long containerViewId, Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args);
    void setBusinessListener(BusinessListener listener);
    Object getTKBusiness(String businessKey);
    void setStateListener(StateListener listener);
    void setIEnableHotReloadListener(HotReloadListener listener);
    void attach(String id, String namespace, String markId, long containerViewId);
    void setCustomEnvs(Map<String, CustomEnv> customEnvMap);
    V8ObjectProxy toV8Object(Object data);
    V8JsonProxyObject serializableToV8Json(Serializable data);
    V8JsonProxyObject toV8Json(JsonObject data);
    void release();
    boolean isDestroyed();
    void onResume();
    void onStop();
    void onPause();
    void onDestroy();
    BridgeEvent getBridgeEvent();
    void setExecuteCallback(ExecuteCallback callback);
    void setExecuteCallbackForView(long containerViewId, ExecuteCallback executeCallback);
    void setAssociateVsync(boolean associateVsync);
    ElveLiaContainerWrapView executeDefault(long containerViewId, Container.JsInvoker invoker, ElveLiaContainerWrapView.ICreateViewListener reporter, String markId, Object... args);
    String getIdentifier();
    void addEventRegisterListener(IEventRegisterListener listener);
    void removeEventRegisterListener(IEventRegisterListener listener);
    void registerPlugin(ContainerPlugin plugin);
    void addPlugin(ContainerPlugin plugin);
    void setBusinessKey(String businessKey);
}

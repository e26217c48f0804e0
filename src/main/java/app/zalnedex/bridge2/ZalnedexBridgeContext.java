/*
 * Bridge context that registers the built-in namespace and tool modules plus every BridgeModule
 * supplied by a TKJSContext, and resolves an Android Context for bridge calls. It holds the
 * context and the TKJSContext only through weak references, so either may be collected while this
 * object lives. getContext prefers an Activity set through setContext, then the TKJSContext's
 * Activity, then the top Activity from HisenseActivityManager. dispose calls dispose on the tool
 * module only.
 */
package app.zalnedex.bridge2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kuaishou.commercial.tach.bridge.jsinterface.TKToolBridgeModule;
import com.kuaishou.commercial.tach.bridge.jsinterface.TKToolBridgeModuleImpl;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.bridge.TKJSContext;

import bridge2.BridgeModule;
import zalnedex.log.ZalnedexLog;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Zalnedex core bridge
 */
public class ZalnedexBridgeContext extends AbsBridgeContext {
    public static final String TAG = "TKBridgeContext";
    /**
     * Stays null until setContext receives a non-null context.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<TKJSContext> bridgeCenterRef;

    public final String namespace;

    public TKToolBridgeModuleImpl toolModule;

    /**
     * bridgeCenter may be null: the weak reference then stays null and only the two built-in
     * modules are registered.
     */
    public ZalnedexBridgeContext(TKJSContext bridgeCenter, String namespace) {
        if (bridgeCenter != null) {
            this.bridgeCenterRef = new WeakReference<>(bridgeCenter);
        }
        this.namespace = namespace;
        initModules(bridgeCenter);
    }

    @Nullable
    @Override
    public String getCallerName() {
        return namespace;
    }

    @NonNull
    @Override
    public Context getContext() {
        // A non-sentinel PatchProxy result is returned directly as the context.
        Object result = PatchProxy.apply(null, this, ZalnedexBridgeContext.class, "1");
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }

        if (contextRef != null) {
            Context context = contextRef.get();
            // Non-Activity contexts are passed over, so an application context set through
            // setContext is never returned from here.
            if (context instanceof Activity) {
                return context;
            }
        }

        if (bridgeCenterRef != null && bridgeCenterRef.get() != null) {
            Context bridgeContext = bridgeCenterRef.get().getContext();
            if (bridgeContext instanceof Activity) {
                return bridgeContext;
            }
        }

        // Reached when neither reference yields an Activity, including when both are null or
        // cleared.
        ZalnedexLog.info("Component", TAG, "bridgeCenter getContext not instanceof Activity, return current Activity: " + namespace);
        return HisenseActivityManager.INSTANCE.getTopActivity();
    }

    @Nullable
    public String getNamespaceName() {
        return namespace;
    }

    public final void initModules(TKJSContext bridgeCenter) {
        // A true result from PatchProxy skips all registration and leaves toolModule null.
        if (PatchProxy.applyVoidOneRefs(bridgeCenter, this, ZalnedexBridgeContext.class, "3")) return;

        NamespaceProvider namespaceProvider = new ZalnedexNamespaceProvider();
        toolModule = new TKToolBridgeModuleImpl();

        // The built-ins are registered before the supplier map, so every map entry is registered
        // after them.
        registerModule(NamespaceProvider.class, namespaceProvider);
        registerModule(TKToolBridgeModule.class, toolModule);

        if (bridgeCenter != null) {
            Map<Object, Class> supplierMap = bridgeCenter.getModuleMap();
            if (supplierMap != null && !supplierMap.isEmpty()) {
                for (Map.Entry<Object, Class> item : supplierMap.entrySet()) {
                    if (item == null) {
                        continue;
                    }

                    // key 是具体的业务方实现的module;
                    // value 是 module interface;
                    Class key = (Class)item.getValue();

                    Object value = item.getKey();

                    // Entries whose implementation is not a BridgeModule are skipped silently.
                    if (value instanceof BridgeModule) {
                        registerModule(key, (BridgeModule) value);
                    }
                }
            }
        }
    }

    public void dispose(){
        if (PatchProxy.applyVoid(null, this, ZalnedexBridgeContext.class, "4")) {
            return;
        }

        if (toolModule != null) {
            // toolModule stays null if PatchProxy short-circuited initModules, hence the check.
            toolModule.dispose();
        }
    }

    public void setContext(Context mContext) {
        if (PatchProxy.applyVoidOneRefs(mContext, this, ZalnedexBridgeContext.class, "2")) {
            return;
        }

        // Passing null clears the stored reference, so getContext falls back to the TKJSContext.
        if (mContext != null) {
            this.contextRef = new WeakReference<>(mContext);
        } else {
            this.contextRef = null;
        }
    }

    @NonNull
    @Override
    public String getBizId() {
        // The biz id is fixed, whatever namespace was passed to the constructor.
        return "zalnedex";
    }
}

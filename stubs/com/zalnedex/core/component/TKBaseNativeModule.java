// Stand-in for the TK engine's native module base (com.zalnedex.core.component.TKBaseNativeModule): part of
// an outside engine that no registry serves and that is not rebuilt here. A module keeps the bridge context
// it was made with: its script object, its script context and that context's Android context.
package com.zalnedex.core.component;

import android.content.Context;

import com.gardatro.v8.V8ObjectProxy;
import com.zalnedex.core.bridge.TKJSContext;

import bridge.BridgeContext;

public abstract class TKBaseNativeModule {

    private final BridgeContext bridgeContext;

    public TKBaseNativeModule(BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    public V8ObjectProxy getJsObj() {
        return bridgeContext.jsObj;
    }

    public TKJSContext getTKContext() {
        return bridgeContext.tkContext;
    }

    public Context getContext() {
        return bridgeContext.tkContext.getContext();
    }

    /** Why a module's container let it go. */
    public enum DestroyReason {
        CONTAINER_DESTROYED
    }

    /** The module's container is destroyed (or reloading): the module lets its resources go. */
    public void onDestroy(DestroyReason reason, boolean isReloading) {
    }

    /** The native module that a script object stands for. */
    public Object getNativeModule(V8ObjectProxy proxy) {
        return proxy != null ? proxy.getNativeObject() : null;
    }
}

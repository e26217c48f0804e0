// Stand-in for the TK engine's bridge context (bridge.BridgeContext): part of an outside engine that no
// registry serves and that is not rebuilt here. What a native module is made with: the script context
// it runs in and the script object that stands for it.
package bridge;

import com.gardatro.v8.V8ObjectProxy;
import com.zalnedex.core.bridge.TKJSContext;

public class BridgeContext {

    public final TKJSContext tkContext;
    public final V8ObjectProxy jsObj;
    /** The arguments the script made the module with (none given: null). */
    public Object[] args;

    BridgeContext(TKJSContext tkContext, V8ObjectProxy jsObj) {
        this.tkContext = tkContext;
        this.jsObj = jsObj;
    }

    public static class Builder {
        private final TKJSContext tkContext;
        private final V8ObjectProxy jsObj;

        public Builder(TKJSContext tkContext, V8ObjectProxy jsObj) {
            this.tkContext = tkContext;
            this.jsObj = jsObj;
        }

        public BridgeContext build() {
            return new BridgeContext(tkContext, jsObj);
        }
    }
}

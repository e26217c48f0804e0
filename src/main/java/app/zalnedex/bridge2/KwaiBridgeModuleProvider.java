/*
 * Adapts a TKKwaiBridge to the ModuleBridge calling scheme in the same shape as the event bus
 * provider. create builds the module, invoke dispatches commonBridge and commonBridgeAsync by
 * name, and the arg-count, spec and id lookups describe those two methods. create, invoke and
 * getArgCount defer to PatchProxy first and run their own logic only when it returns the
 * PatchProxyResult.class sentinel. Field and prop operations go through BridgeUtils.
 */
package app.zalnedex.bridge2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.tach.bridge.jsinterface.TKKwaiBridge;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8Function;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import bridgecontext.BridgeContext;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

public class KwaiBridgeModuleProvider implements ModuleBridge<TKKwaiBridge> {
    @NonNull
    @Override
    public TKKwaiBridge create(@NonNull BridgeContext context) {
        // A non-sentinel result replaces construction of a new TKKwaiBridge.
        Object result = PatchProxy.applyOneRefs(context, this, KwaiBridgeModuleProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKKwaiBridge) result;
        } else {
            return new TKKwaiBridge(context);
        }
    }

    @Nullable
    @Override
    public Object invoke(Object callee, @NonNull String methodName, @Nullable Object[] args) {
        // A patched result is returned as the call's result, and dispatch is skipped.
        Object result = PatchProxy.applyThreeRefs(callee, methodName, args, this, KwaiBridgeModuleProvider.class, "3");
        if (result != PatchProxyResult.class) {
            return result;
        } else {
            TKKwaiBridge typedModule = (TKKwaiBridge)callee;
            switch(methodName) {
                case "commonBridge":
                    // Both calls take a String and a V8Function read by position; commonBridge
                    // returns its result, while commonBridgeAsync returns null.
                    return typedModule.commonBridge((String)ArgUtils.getObjectArg(args, 0), (V8Function)ArgUtils.getObjectArg(args, 1));
                case "commonBridgeAsync":
                    typedModule.commonBridgeAsync((String)ArgUtils.getObjectArg(args, 0), (V8Function)ArgUtils.getObjectArg(args, 1));
                    return null;
                // Unknown names give null without throwing.
                default:
                    if (FeatureSwitch.isSupported()) {
                        StringBuilder error = new StringBuilder("can't find method ---> ");
                        error.append(methodName);
                    }

                    return null;
            }
        }
    }

    @Override
    public int getArgCount(@NonNull String methodName) {
        Object result = PatchProxy.applyOneRefs(methodName, this, KwaiBridgeModuleProvider.class, "2");
        if (result != PatchProxyResult.class) {
            // A patched count must be a Number.
            return ((Number) result).intValue();
        } else {
            switch(methodName) {
                case "commonBridge":
                    return 2;
                case "commonBridgeAsync":
                    return 1;
                default:
                    // Any name other than the two bridged methods reports zero arguments.
                    return 0;
            }
        }
    }

    @Override
    public void setField(Object callee, String fieldName, Object value) {
        BridgeUtils.setField(this, callee, fieldName, value);
    }

    @Override
    public boolean trySetField(Object callee, String fieldName, Object value) {
        return BridgeUtils.trySetField(this, callee, fieldName, value);
    }

    @Override
    public Object getField(Object callee, String fieldName) {
        return BridgeUtils.getField(this, callee, fieldName);
    }

    @Override
    public boolean isSyncMethod(String methodName) {
        return BridgeUtils.isSyncMethod(this, methodName);
    }

    @Override
    public String canCacheProp() {
        // This provider reports "1" here, where the event bus provider reports "0".
        return "1";
    }

    @Override
    public boolean hasProp(String propName) {
        return BridgeUtils.isCacheable(this, propName);
    }

    @Override
    public void putProps(Object module, Map propMap) {
        BridgeUtils.putProps(this, module, propMap);
    }

    @Nullable
    @Override
    public String getRegistrationSpec() {
        // Function id 0 is commonBridge and id 1 is commonBridgeAsync, matching getMethodName.
        return "8#commonBridge#0,4#commonBridgeAsync#1";
    }

    @Nullable
    @Override
    public String getMethodName(int functionId) {
        // Ids other than 0 and 1 return null.
        switch(functionId) {
            case 0:
                return "commonBridge";
            case 1:
                return "commonBridgeAsync";
            default:
                return null;
        }
    }
}

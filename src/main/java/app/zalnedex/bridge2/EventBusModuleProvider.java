/*
 * Adapts a TKEventBus to the string-keyed ModuleBridge calling scheme. create builds the module,
 * and invoke routes a method name and positional argument array to the matching TKEventBus call.
 * getArgCount, getRegistrationSpec and getMethodName describe the same four methods by name and by
 * numeric id. create, invoke and getArgCount each first let PatchProxy supply the answer, and run
 * their own logic only when PatchProxy returns the PatchProxyResult.class sentinel. Field and
 * property access is delegated to BridgeUtils, with this provider passed along.
 */
package app.zalnedex.bridge2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.commercial.tach.bridge.jsinterface.TKEventBus;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8Function;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import bridgecontext.BridgeContext;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

public class EventBusModuleProvider implements ModuleBridge<TKEventBus> {

    @NonNull
    @Override
    public TKEventBus create(@NonNull BridgeContext context) {
        // Any value other than the sentinel is cast and returned in place of a new TKEventBus.
        Object result = PatchProxy.applyOneRefs(context, this, EventBusModuleProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKEventBus) result;
        } else {
            return new TKEventBus(context);
        }
    }

    @Nullable
    @Override
    public Object invoke(Object callee, @NonNull String methodName, @Nullable Object[] args) {
        Object result = PatchProxy.applyThreeRefs(callee, methodName, args, this, EventBusModuleProvider.class, "3");
        if (result != PatchProxyResult.class) {
            return result;
        } else {
            // callee must be a TKEventBus; any other type throws ClassCastException.
            TKEventBus typedModule = (TKEventBus)callee;
            switch(methodName) {
                case "subscribe":
                    // Arguments are read by position through ArgUtils and cast, so a wrong
                    // argument type throws ClassCastException; only subscribe returns a value, and
                    // the other methods return null.
                    return typedModule.subscribe((String)ArgUtils.getObjectArg(args, 0), (V8Function)ArgUtils.getObjectArg(args, 1));
                case "sendEvent":
                    typedModule.sendEvent((String)ArgUtils.getObjectArg(args, 0), (String)ArgUtils.getObjectArg(args, 1));
                    return null;
                case "unSubscribe":
                    typedModule.unSubscribe((String)ArgUtils.getObjectArg(args, 0), (String)ArgUtils.getObjectArg(args, 1));
                    return null;
                case "unSubscribeEvent":
                    // unSubscribeEvent uses the one-argument unSubscribe overload with just the
                    // first argument.
                    typedModule.unSubscribe((String)ArgUtils.getObjectArg(args, 0));
                    return null;
                // Unknown method names return null rather than throwing.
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
        Object result = PatchProxy.applyOneRefs(methodName, this, EventBusModuleProvider.class, "2");
        if (result != PatchProxyResult.class) {
            // A patched answer must be a Number; its int value is returned.
            return ((Number) result).intValue();
        } else {
            switch(methodName) {
                case "subscribe":
                    return 2;
                case "sendEvent":
                    return 1;
                case "unSubscribe":
                    return 1;
                case "unSubscribeEvent":
                    return 1;
                // Names outside the four known methods report zero arguments.
                default:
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
        return "0";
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
        // Entries are comma-separated, and # splits each into a leading number, a method name and
        // the function id that getMethodName maps back to the same name.
        return "4#sendEvent#0,8#subscribe#1,4#unSubscribe#2,4#unSubscribeEvent#3";
    }

    @Nullable
    @Override
    public String getMethodName(int functionId) {
        // Ids not listed in the registration spec give null.
        switch(functionId) {
            case 0:
                return "sendEvent";
            case 1:
                return "subscribe";
            case 2:
                return "unSubscribe";
            case 3:
                return "unSubscribeEvent";
            default:
                return null;
        }
    }
}

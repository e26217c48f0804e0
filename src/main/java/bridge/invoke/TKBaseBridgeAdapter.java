/*
 * Adapts a TKBaseBridge module to the ModuleBridge contract so that script calls can reach it by
 * method name or by numeric id. create builds the module from a BridgeContext, and invoke casts
 * positional arguments out of the args array and dispatches to one of four methods. getMethodName,
 * getRegistrationSpec and getArgCount describe those same four names. Property and field access is
 * handed to BridgeUtils, with this adapter passed in. Where PatchProxy returns something other
 * than the PatchProxyResult.class sentinel, that value replaces the method's own result.
 */
package bridge.invoke;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.module.TKBaseBridge;
import com.gardatro.v8.V8Function;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.FeatureSwitch;
import app.util3.ArgUtils;

import java.util.Map;

import runtime.BridgeContext;

public class TKBaseBridgeAdapter implements ModuleBridge<TKBaseBridge> {

    @Override
    public TKBaseBridge create(BridgeContext bridgeContext) {
        Object apply = PatchProxy.applyOneRefs(bridgeContext, this, TKBaseBridgeAdapter.class, "1");
        if (apply != PatchProxyResult.class) {
            return (TKBaseBridge) apply;
        }
        return new TKBaseBridge(bridgeContext);
    }

     @Override
    public Object invoke(Object module, String methodName, @Nullable Object[] args) {
        Object apply = PatchProxy.applyThreeRefs(module, methodName, args, this, TKBaseBridgeAdapter.class, "3");
        if (apply != PatchProxyResult.class) {
            return apply;
        }
        // The module is expected to be the TKBaseBridge made by create; any other type fails this
        // cast with a ClassCastException.
        TKBaseBridge realModule = (TKBaseBridge) module;

        switch (methodName) {
            // Arguments are read by position: invoke and invokeVoid take two strings then a
            // V8Function, and the M variants take three strings then a V8Function. The void
            // variants return null to the caller.
            case "invoke" : return realModule.invoke((java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 0),(java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 1),(V8Function) ArgUtils.<V8Function>getObjectArg(args, 2));
            case "invokeVoidM" : realModule.invokeVoidM((java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 0),(java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 1),(java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 2),(V8Function) ArgUtils.<V8Function>getObjectArg(args, 3)); return null;
            case "invokeM" : return realModule.invokeM((java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 0),(java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 1),(java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 2),(V8Function) ArgUtils.<V8Function>getObjectArg(args, 3));
            case "invokeVoid" : realModule.invokeVoid((java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 0),(java.lang.String) ArgUtils.<java.lang.String>getObjectArg(args, 1),(V8Function) ArgUtils.<V8Function>getObjectArg(args, 2)); return null;
            // Unknown method names fall through the switch and return null.
            default:
                if (FeatureSwitch.isSupported()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("can't find method ---> ");
                    sb.append(methodName);
                }
                break;
        }
        return null;
    }

    @Override
    public int getArgCount(String methodName) {
        Object apply = PatchProxy.applyOneRefs(methodName, this, TKBaseBridgeAdapter.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Counts are fixed per name, and any name outside the four known ones yields 0.
        switch (methodName) {
            case "invoke" : return 2;
            case "invokeVoidM" : return 1;
            case "invokeM" : return 2;
            case "invokeVoid" : return 1;
            default:
                return 0;
        }
    }

    @Override
    public boolean isSyncMethod(String name) {
        // Whether a method is synchronous is decided by BridgeUtils from this adapter, not by a
        // table here.
        return BridgeUtils.isSyncMethod(this, name);
    }

    @Override
    public String getMethodName(int methodId) {
        // Ids 0 to 3 match the ids paired with each name in getRegistrationSpec, and any other id
        // gives null.
        switch (methodId) {
            case 0:
                return "invoke";
            case 1:
                return "invokeM";
            case 2:
                return "invokeVoid";
            case 3:
                return "invokeVoidM";
            default:
                return null;
        }
    }

    @Override
    public String getRegistrationSpec(){
        // Comma-separated entries, each carrying a method name followed by the id that
        // getMethodName maps back to that name.
        return "8#invoke#0,8#invokeM#1,4#invokeVoid#2,4#invokeVoidM#3";
    }

    @Override
    public String canCacheProp() {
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

    @Override
    public Object getField(Object module, String name) {
        return BridgeUtils.getField(this, module, name);
    }

    @Override
    public boolean trySetField(Object module, String name, Object value) {
        return BridgeUtils.trySetField(this, module, name, value);
    }

    @Override
    public void setField(Object module, String name, Object value) {
        BridgeUtils.setField(this, module, name, value);
    }
}

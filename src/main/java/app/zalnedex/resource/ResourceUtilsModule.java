/*
 * Exposes ResourceUtils to string-keyed calls. create builds a ResourceUtils from the
 * BridgeContext. invoke casts the component back and dispatches on the method name, reading
 * positional String arguments through ArgUtils.getObjectArg. getMethodName maps ids 0 and 1 to the
 * two names listed in getRegistrationSpec. Prop and field calls are forwarded to BridgeUtils with
 * this module as the bridge. create, invoke and getArgCount each ask PatchProxy first and return
 * its result whenever it is not the PatchProxyResult.class sentinel.
 */
package app.zalnedex.resource;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.utils.ResourceUtils;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

import bridge.BridgeContext;

public class ResourceUtilsModule implements ModuleBridge<ResourceUtils> {
    @Override
    public ResourceUtils create(BridgeContext context) {
        Object result = PatchProxy.applyOneRefs(context, this, ResourceUtilsModule.class, "1");
        if (result != PatchProxyResult.class) {
            return (ResourceUtils) result;
        }
        return new ResourceUtils(context);
    }

    @Override
    public Object invoke(Object module, String method, @Nullable Object[] args) {
        Object result = PatchProxy.applyThreeRefs(module, method, args, this, ResourceUtilsModule.class, "3");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // The cast expects the object that create returned; any other type throws
        // ClassCastException.
        ResourceUtils resourceUtils = (ResourceUtils) module;
        switch (method) {
            case "resourceVideoAvailableWithUrl":
                // The argument is cast to String, so a non-String value throws ClassCastException.
                return resourceUtils.resourceVideoAvailableWithUrl((String) ArgUtils.getObjectArg(args, 0));
            case "getWarmupResourcePath":
                return resourceUtils.getWarmupResourcePath((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1));
            // Unknown names return null instead of throwing, so a null result from invoke can also
            // mean an unknown name.
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(method);
                }
                return null;
        }
    }

    @Override
    public int getArgCount(String method) {
        Object result = PatchProxy.applyOneRefs(method, this, ResourceUtilsModule.class, "2");
        if (result != PatchProxyResult.class) {
            // A patched count arrives as a boxed Number and is unwrapped with intValue.
            return ((Number) result).intValue();
        }
        switch (method) {
            case "resourceVideoAvailableWithUrl":
            case "getWarmupResourcePath":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void putProps(Object module, Map props) {
        BridgeUtils.putProps(this, module, props);
    }

    @Override
    public boolean hasProp(String propName) {
        return BridgeUtils.isCacheable(this, propName);
    }

    @Override
    public String canCacheProp() {
        return "0";
    }

    @Override
    public String getMethodName(int funcId) {
        // These ids must match the trailing #0 and #1 in getRegistrationSpec; any other id gives
        // null.
        switch (funcId) {
            case 0:
                return "getWarmupResourcePath";
            case 1:
                return "resourceVideoAvailableWithUrl";
            default:
                return null;
        }
    }

    @Override
    public boolean trySetField(Object module, String propName, Object prop) {
        return BridgeUtils.trySetField(this, module, propName, prop);
    }

    @Override
    public boolean isSyncMethod(String method) {
        return BridgeUtils.isSyncMethod(this, method);
    }

    @Override
    public Object getField(Object module, String propName) {
        return BridgeUtils.getField(this, module, propName);
    }

    @Override
    public String getRegistrationSpec() {
        // Holds comma-separated entries of the form 8#name#id, whose ids must stay in step with
        // getMethodName.
        return "8#getWarmupResourcePath#0,8#resourceVideoAvailableWithUrl#1";
    }

    @Override
    public void setField(Object module, String propName, Object prop) {
        BridgeUtils.setField(this, module, propName, prop);
    }
}

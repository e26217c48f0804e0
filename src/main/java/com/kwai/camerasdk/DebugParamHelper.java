/*
 * Lazily created singleton, reached through getInstance, that a capture setup can ask to apply
 * debug capture parameters to a config builder. In the shown code, applyDebugCaptureConfigIfNeed
 * never changes the builder and always reports false.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfig$Builder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class DebugParamHelper {
    public static final String TAG = "DebugParamHelper";
    public Method mApplyCaptureConfigMethod;
    public Class mWrapper;
    public Object mWrapperObject;

    public static DebugParamHelper getInstance() {
        Object value = PatchProxy.apply(null, null, DebugParamHelper.class, "1");
        if (value != PatchProxyResult.class) {
            return (DebugParamHelper)value;
        }
        // The holder class is only initialized on this first access, so the single instance is
        // built lazily, and the JVM's class initialization guarantees it is built once.
        return DebugParamHelper.DebugParamsHelperHolder.sInstance;
    }

    private DebugParamHelper() {
    }

    public boolean applyDebugCaptureConfigIfNeed(DaenerysCaptureConfig$Builder configBuilder) {
        return false;
    }

    public static class DebugParamsHelperHolder {
        public static final DebugParamHelper sInstance = new DebugParamHelper();
    }
}

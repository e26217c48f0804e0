/*
 * Names the launch stages used for startup timing and maps V8 compile and execute markers onto
 * them, with one map for the base bundle and one for the business bundle. Both maps use the same
 * four keys, so the caller's choice of map decides which bundle a marker is counted against.
 */
package com.kuaishou.krn.model;

import com.facebook.react.bridge.ReactMarkerConstants;

import java.util.HashMap;
import java.util.Map;

final public class KrnLaunchStageConstants {

    /**
     * engineInit, businessBundleExecuteEndToT1 and t1ToT3 appear in neither map, so no marker
     * lookup here leads to them.
     */
    public static final String engineInit = "EngineInit";
    public static final String baseBundleCompilerStartToEnd = "BaseBundleCompilerStartToEnd";
    public static final String baseBundleExecuteStartToEnd = "BaseBundleExecuteStartToEnd";
    public static final String businessBundleCompilerStartToEnd = "BusinessBundleCompilerStartToEnd";
    public static final String businessBundleExecuteStartToEnd = "BusinessBundleExecuteStartToEnd";
    public static final String businessBundleExecuteEndToT1 = "BusinessBundleExecuteEndToT1";
    public static final String t1ToT3 = "T1ToT3";

    /**
     * The start and end markers of a phase map to the same stage name, so both ends resolve to one
     * stage. For example, V8_EXECUTE_START and V8_EXECUTE_END both give
     * BaseBundleExecuteStartToEnd.
     */
    public static final Map<ReactMarkerConstants, String> baseBundleStageMap = new HashMap<ReactMarkerConstants, String>() {{
        put(ReactMarkerConstants.V8_SCRIPTCOMPILER_START, baseBundleCompilerStartToEnd);
        put(ReactMarkerConstants.V8_SCRIPTCOMPILER_END, baseBundleCompilerStartToEnd);
        put(ReactMarkerConstants.V8_EXECUTE_START, baseBundleExecuteStartToEnd);
        put(ReactMarkerConstants.V8_EXECUTE_END, baseBundleExecuteStartToEnd);
    }};

    public static final Map<ReactMarkerConstants, String> businessBundleStageMap = new HashMap<ReactMarkerConstants, String>() {{
        put(ReactMarkerConstants.V8_SCRIPTCOMPILER_START, businessBundleCompilerStartToEnd);
        put(ReactMarkerConstants.V8_SCRIPTCOMPILER_END, businessBundleCompilerStartToEnd);
        put(ReactMarkerConstants.V8_EXECUTE_START, businessBundleExecuteStartToEnd);
        put(ReactMarkerConstants.V8_EXECUTE_END, businessBundleExecuteStartToEnd);
    }};
}

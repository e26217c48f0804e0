/*
 * Maps each JavaScriptExecutor.Type ordinal to a switch case number: V8 to 1, NEW_V8 to 2, and any
 * other type to 0, the array's default value.
 */
package jsexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;

public final class ExecutorTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$JavaScriptExecutor$Type = new int[JavaScriptExecutor.Type.values().length];

    static {
        $SwitchMap$com$facebook$react$bridge$JavaScriptExecutor$Type[JavaScriptExecutor.Type.V8.ordinal()] = 1;
        $SwitchMap$com$facebook$react$bridge$JavaScriptExecutor$Type[JavaScriptExecutor.Type.NEW_V8.ordinal()] = 2;
    }
}

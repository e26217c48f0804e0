/*
 * Calls a named script function, optionally inside a module, with nullable string arguments and an
 * optional V8Function.
 */
package zalnedex.host;

import androidx.annotation.Nullable;

import com.gardatro.v8.V8Function;

public interface ScriptInvoker {
    Object invoke(String name, @Nullable String args, @Nullable V8Function v8Function);

    Object invokeM(String module, String name, @Nullable String args, @Nullable V8Function v8Function);
}

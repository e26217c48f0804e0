// Stand-in for the V8 runtime's error for a script that throws while it runs
// (com.gardatro.v8.V8ScriptExecutionException): part of an outside native engine that no registry
// serves and that is not rebuilt here.
package com.gardatro.v8;

public class V8ScriptExecutionException extends V8ScriptException {

    public V8ScriptExecutionException(String message) {
        super(message);
    }
}

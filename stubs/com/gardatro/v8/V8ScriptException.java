// Stand-in for the V8 runtime's script error (com.gardatro.v8.V8ScriptException): part of an outside
// native engine that no registry serves and that is not rebuilt here. A script that fails raises it;
// the TK log sends it to the debug console even when console logging is off.
package com.gardatro.v8;

public class V8ScriptException extends RuntimeException {

    public V8ScriptException(String message) {
        super(message);
    }
}

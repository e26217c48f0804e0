// Stand-in for the V8 runtime's script error (com.gardatro.v8.V8ScriptException): part of an outside
// native engine that no registry serves and that is not rebuilt here. A script that fails raises it;
// the TK log sends it to the debug console even when console logging is off. The stand-in engine runs
// no script, so an error carries no script location: no file name, line 0, column 0, and the message
// as its JS message.
package com.gardatro.v8;

public class V8ScriptException extends RuntimeException {

    public V8ScriptException(String message) {
        super(message);
    }

    public String getFileName() {
        return null;
    }

    public int getLineNumber() {
        return 0;
    }

    public int getStartColumn() {
        return 0;
    }

    public String getJSMessage() {
        return getMessage();
    }

    public String getJSStackTrace() {
        return null;
    }
}

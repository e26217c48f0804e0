// Stand-in for the V8 runtime's script function handle (com.gardatro.v8.V8Function): part of an
// outside native engine that no registry serves and that is not rebuilt here. No script runs in
// this build, so a call does nothing and gives undefined (null).
package com.gardatro.v8;

public class V8Function extends V8Object {

    public V8Function(V8 v8, long handle) {
        super(v8, handle);
    }

    private String functionName;
    private boolean released;

    /** A name for the function in debug traces. */
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public Object call(Object receiver, Object... parameters) {
        return null;
    }
}

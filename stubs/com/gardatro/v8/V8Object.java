// Stand-in for the V8 runtime's script object handle (com.gardatro.v8.V8Object): part of an outside
// native engine that no registry serves and that is not rebuilt here. It keeps the runtime it
// belongs to and its native handle; no script runs, so it holds no properties.
package com.gardatro.v8;

public class V8Object {

    /** The runtime that owns this object. */
    public V8 v8;
    private final long handle;

    public V8Object(V8 v8, long handle) {
        this.v8 = v8;
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    /** The property under this key; the stand-in engine's objects have none. */
    public Object get(String key) {
        return null;
    }
}

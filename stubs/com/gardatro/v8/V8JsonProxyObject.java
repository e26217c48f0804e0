// Stand-in for the Tachikoma (TK) engine's JS JSON handle (com.gardatro.v8.V8JsonProxyObject): part of an outside engine that no registry
// serves and that is not rebuilt here. Made from app data for scripts, it keeps the native object it wraps; the stand-in
// engine makes none.
package com.gardatro.v8;

public class V8JsonProxyObject {
    private Object nativeObject;

    public Object getNativeObject() {
        return nativeObject;
    }
}

// Stand-in for the Tachikoma (TK) engine's JS object handle (com.gardatro.v8.V8ObjectProxy): part of an outside engine that no registry
// serves and that is not rebuilt here. Made from app data for scripts; the stand-in engine makes none. It keeps the
// native object (a TK view node) it stands for.
package com.gardatro.v8;

public class V8ObjectProxy {
    private Object nativeObject;

    public Object getNativeObject() {
        return nativeObject;
    }
}

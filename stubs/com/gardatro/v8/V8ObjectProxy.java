// Stand-in for the Tachikoma (TK) engine's JS object handle (com.gardatro.v8.V8ObjectProxy): part of an outside engine that no registry
// serves and that is not rebuilt here. A script object of the given class, in a runtime, that stands for a native object
// (a TK view node); each one made gets a new handle.
package com.gardatro.v8;

import java.util.concurrent.atomic.AtomicLong;

public class V8ObjectProxy extends V8Object {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong();

    private final String originClzzName;
    private Object nativeObject;

    public V8ObjectProxy(V8 v8, String originClzzName) {
        super(v8, NEXT_HANDLE.incrementAndGet());
        this.originClzzName = originClzzName;
    }

    public String getOriginClzzName() {
        return originClzzName;
    }

    public Object getNativeObject() {
        return nativeObject;
    }

    public void setNativeObject(Object nativeObject) {
        this.nativeObject = nativeObject;
    }
}

// Stand-in for the V8 runtime's handle on a script value kept past a call (com.gardatro.v8.JsValueRef): part of an
// outside native engine that no registry serves and that is not rebuilt here; get gives the value it refers to.
package com.gardatro.v8;

public interface JsValueRef<T> {

    T get();
}

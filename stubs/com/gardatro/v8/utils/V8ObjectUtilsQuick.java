// Stand-in for the V8 runtime's value converter (com.gardatro.v8.utils.V8ObjectUtilsQuick): part of an outside
// native engine that no registry serves and that is not rebuilt here. getValue gives the Java value of a script
// value: a function stays itself, an object becomes a map of its properties (the stand-in engine's have none).
package com.gardatro.v8.utils;

import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

import java.util.HashMap;

public final class V8ObjectUtilsQuick {

    private V8ObjectUtilsQuick() {
    }

    public static Object getValue(V8Object value) {
        if (value == null || value instanceof V8Function) {
            return value;
        }
        return new HashMap<String, Object>();
    }
}

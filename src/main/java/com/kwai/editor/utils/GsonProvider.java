/*
 * Builds a single e from an f at class load, after calling b() on it, and returns that same
 * instance from every getGson call.
 */
package com.kwai.editor.utils;

import com.google.gson.e;
import com.google.gson.f;

public class GsonProvider {

    private static final GsonProvider instance = new GsonProvider();

    private e gson;

    private GsonProvider() {
        f builder = new f();
        builder.b();
        gson = builder.c();
    }

    public static e getGson() {
        return instance.gson;
    }
}

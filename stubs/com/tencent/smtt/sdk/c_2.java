/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served), under the name the callers
 * give it: a() is the engine, b(context) lets go of what it holds for a closed web page. Only the
 * system WebView runs here and it holds nothing for the app, so b has nothing to release.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public void b(Context context) {
    }
}

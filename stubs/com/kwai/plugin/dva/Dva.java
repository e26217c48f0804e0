/*
 * Stand-in for the maker's split-plugin framework entry point (com.kwai.plugin.dva.Dva), which is
 * not in src/main/java and no registry serves. It installs and loads no plugin: init keeps the
 * application context that the framework works in. Only the calls that the project makes are here.
 */
package com.kwai.plugin.dva;

import android.content.Context;

public final class Dva {
    private static final Dva INSTANCE = new Dva();

    private Context context;

    private Dva() {
    }

    public static Dva instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}

/*
 * Stand-in for the maker's split-plugin framework entry point (com.kwai.plugin.dva.Dva), which is
 * not in src/main/java and no registry serves. It downloads no plugin: every plugin counts as
 * shipped inside the app, and loading one marks it loaded (PluginInstallManager). init keeps the
 * application context that the framework works in. Only the calls that the project makes are here.
 */
package com.kwai.plugin.dva;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Dva {
    private static final Dva INSTANCE = new Dva();

    private Context context;
    private final Set<String> loaded = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final PluginInstallManager pluginInstallManager = new PluginInstallManager(this);

    private Dva() {
    }

    public static Dva instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public boolean isLoaded(String pluginName) {
        return loaded.contains(pluginName);
    }

    void markLoaded(String pluginName) {
        loaded.add(pluginName);
    }

    public PluginInstallManager getPluginInstallManager() {
        return pluginInstallManager;
    }
}

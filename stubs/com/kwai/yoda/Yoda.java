/*
 * Stand-in for the maker's hybrid web container SDK entry point (com.kwai.yoda.Yoda), which is not
 * in src/main/java and no registry serves. The web container itself is not rebuilt: init keeps the
 * application context and marks the SDK started, which hasInit reports.
 */
package com.kwai.yoda;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import yoda.BridgeRegistry;

public final class Yoda {
    private static final Yoda INSTANCE = new Yoda();

    private Application application;
    private final List<BridgeRegistry> customFunctionRegistries = new CopyOnWriteArrayList<>();

    private Yoda() {
    }

    public static Yoda get() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public boolean hasInit() {
        return application != null;
    }

    /** Adds a registry the bridge asks, in order, for calls no registered function answers. */
    public void addCustomFunctionRegistry(BridgeRegistry registry) {
        if (registry != null) {
            customFunctionRegistries.add(registry);
        }
    }

    public List<BridgeRegistry> getCustomFunctionRegistries() {
        return customFunctionRegistries;
    }
}

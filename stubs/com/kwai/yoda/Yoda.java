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

    private final AppConfigHandler appConfigHandler = new AppConfigHandler();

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

    public AppConfigHandler getAppConfigHandler() {
        return appConfigHandler;
    }

    /** The container's app config: the business entries (biz id, launch options) its server sends. */
    public static final class AppConfigHandler {
        private final List<yoda.db.BizInfoDB> bizInfoList = new java.util.concurrent.CopyOnWriteArrayList<>();

        /** The business entries held; the stand-in fetches no app config, so it holds none. */
        public List<yoda.db.BizInfoDB> u() {
            return bizInfoList;
        }
    }
}

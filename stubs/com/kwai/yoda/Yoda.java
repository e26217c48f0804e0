/*
 * Stand-in for the maker's hybrid web container SDK entry point (com.kwai.yoda.Yoda), which is not
 * in src/main/java and no registry serves. The web container itself is not rebuilt: init keeps the
 * application context and marks the SDK started, which hasInit reports.
 */
package com.kwai.yoda;

import android.app.Application;

public final class Yoda {
    private static final Yoda INSTANCE = new Yoda();

    private Application application;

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
}

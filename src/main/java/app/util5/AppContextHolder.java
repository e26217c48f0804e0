/*
 * Captures the application context from the KDS config once, when the class initializes. If the
 * config or its context is missing, initialization fails with IllegalStateException, so the first
 * use of the class throws.
 */
package app.util5;

import android.app.Application;

import com.kwai.kds.KdsTool;

import app.kds.KdsContext;

import org.jetbrains.annotations.NotNull;

public final class AppContextHolder {
    @NotNull
    public static final Application appContext;
    @NotNull
    public static final AppContextHolder instance = new AppContextHolder();

    private AppContextHolder() {
    }

    static {
        KdsContext config = KdsTool.INSTANCE.getKdsConfig();
        Application application;
        if (config == null || (application = config.getAppContext()) == null) {
            throw new IllegalStateException("KdsTool.kdsConfig.appContext is null".toString());
        }
        appContext = application;
    }

    @NotNull
    public final Application getAppContext() {
        return appContext;
    }
}

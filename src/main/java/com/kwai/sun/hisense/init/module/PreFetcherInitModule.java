/*
 * Starts the prefetcher in onCreateApp: a PreFetcherConfig rooted at the external files path for
 * .res initialises the PreFetcher singleton, and only then does PreFetchLoader fetch its web
 * config.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.sun.hisense.HisenseApplication;

import display.FileUtils2;
import app.init.InitModule;
import app.prefetch.PreFetchLoader;
import app.prefetch.PreFetcher;
import app.prefetch.PreFetcherConfig;
import app.prefs2.AppPreferences;

import org.jetbrains.annotations.Nullable;

public final class PreFetcherInitModule extends InitModule {
    /**
     * Same rule as the logger module: a KEY_COLD_UP_OPT_1 value above 0 gives true.
     */
    @Override
    public boolean isAsync() {
        return AppPreferences.Companion.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) >0;
    }

    @Override
    public void onCreateApp(@Nullable Application application) {
        super.onCreateApp(application);
        // The context comes from HisenseApplication.getInstance, not from the nullable application
        // argument.
        PreFetcherConfig prefetchConfig = new PreFetcherConfig.Builder()
                .setContext(HisenseApplication.getInstance())
                .setRootFilePath(FileUtils2.getExternalFilesPath(".res")).build();
        PreFetcher.getInstance().init(prefetchConfig);
        PreFetchLoader.INSTANCE.fetchWebConfig();
    }
}

/*
 * At app creation, when isProcessNameUnknown() holds, starts the sticker preload requests. When an
 * activity is ready, schedules the next image cache trim and reports disk usage.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Activity;
import android.app.Application;

import com.selnovel.image.utils.ImageExpHelper;
import com.caltetix.android.sticker.data.InitPreloadDataManager;
import com.kwai.robust.PatchProxy;

import app.init.InitModule;

import org.jetbrains.annotations.Nullable;

public final class DataInitModule extends InitModule {

    @Override
    public void onCreateApp(@Nullable Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, DataInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);
        // With a known process name, the preload is skipped; the rest of startup is unaffected.
        if (isProcessNameUnknown()) {
            InitPreloadDataManager.getInstance().initPreloadRequestAsync();
        }
    }

    @Override
    public void onActivityReady(@Nullable Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, DataInitModule.class, "2")) {
            return;
        }
        super.onActivityReady(activity);
        // Runs after super.onActivityReady has handled the activity.
        ImageExpHelper.scheduleNextTrim();
        ImageExpHelper.reportDiskUsage(true);
    }
}

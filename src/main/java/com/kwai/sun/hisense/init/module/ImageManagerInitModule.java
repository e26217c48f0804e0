/*
 * Initializes the image manager, only in the process for which isProcessNameUnknown is true and in
 * the push process.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.util.image.ImageManagerInitializer;

import app.init.InitModule;

public class ImageManagerInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, ImageManagerInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);

        // All other processes skip image setup.
        if (isProcessNameUnknown() || isPushProcess()) {
            ImageManagerInitializer.init(application);
        }
    }
}

/*
 * At app creation, when isProcessNameUnknown() holds, syncs the device level through
 * DeviceLevelManager. isAsync returns true only when the stored KEY_COLD_UP_OPT_1 int is positive.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.init.InitModule;
import app.prefs2.AppPreferences;

public class DeviceLevelInitModule extends InitModule {

    @Override
    public boolean isAsync() {
        Object applyResult = PatchProxy.apply(null, this, DeviceLevelInitModule.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }
        // For example, 1 gives true, while 0, a negative value or a missing key (default 0) gives
        // false.
        return AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0;
    }

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, DeviceLevelInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);

        if (!InitModule.isProcessNameUnknown()) {
            return;
        }
        DeviceLevelManager.INSTANCE.syncDeviceLevel();
    }
}

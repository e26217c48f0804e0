/*
 * Starts the video cache proxy and loads audio effect parameters, but only in the process for
 * which isProcessNameUnknown is true. With the "androidBootupOptimize" switch on, the parameter
 * load is posted to a background task; otherwise it runs on the caller's thread. isAsync returns
 * true only when KEY_COLD_UP_OPT_1 is positive.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kwai.incubation.audioengine.audioeffect.AudioEffectParamController;
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.init.InitModule;
import app.logging2.Logger2;
import app.prefs2.AppPreferences;
import app.switchconfig.SwitchConfigManagerImpl;

public class IjkMediaPlayerInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, IjkMediaPlayerInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);
        if (!isProcessNameUnknown()) {
            return;
        }
        //初始化视频缓存
        VideoCacheServerInstance.initProxy(application);

        if (SwitchConfigManagerImpl.getInstance().getBoolean("androidBootupOptimize", false)) {
            // Both branches log the switch value and load the same resource parameters; they
            // differ only in which thread does the load.
            postBackground(() -> loadAudioEffectParams(application));
        } else {
            Logger2.imLogger.verbose("SwitchConfigManager", "androidBootupOptimize false");
            AudioEffectParamController.getInstance().loadParamFromResource(application);
        }
    }

    @Override
    public boolean isAsync() {
        Object result = PatchProxy.apply(null, this, IjkMediaPlayerInitModule.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0;
    }

    public static void loadAudioEffectParams(Application application) {
        Logger2.imLogger.verbose("SwitchConfigManager", "androidBootupOptimize true");
        AudioEffectParamController.getInstance().loadParamFromResource(application);
    }
}

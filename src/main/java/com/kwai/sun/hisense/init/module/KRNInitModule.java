package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kuaishou.krn.KrnManager;
import com.kwai.sun.hisense.krn.init.KrnHisense;
import com.kwai.sun.hisense.krn.init.KrnHisenseCommonParams;

import app.init.InitModule;

import videoedit.bridge.VideoEditBridge;

/**
 * Starts the React Native container (KRN) with the app's host delegate and its common request
 * parameters.
 */
public class KRNInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        // The app's KRN modules reach the host through VideoEditBridge.krnKyImpl.
        VideoEditBridge.Companion.setKrnKyImpl(KrnHisense.INSTANCE);
        KrnManager.get().init(application, KrnHisense.INSTANCE, new KrnHisenseCommonParams(application));
    }
}

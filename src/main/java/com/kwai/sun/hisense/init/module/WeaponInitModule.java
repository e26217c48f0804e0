package com.kwai.sun.hisense.init.module;

import android.app.Application;

import com.kuaishou.weapon.i.WeaponHI;

import app.init.InitModule;
import app.privacy3.LaunchPrefs;

/**
 * Tells the device-security SDK whether the user has agreed to the privacy terms. It runs among
 * the late modules, so in a normal start the agreement has already been given.
 */
public class WeaponInitModule extends InitModule {

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        WeaponHI.setPS(LaunchPrefs.isPrivacyAgreed());
    }
}

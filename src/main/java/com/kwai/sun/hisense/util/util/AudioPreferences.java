/*
 * Typed getters and setters over default shared preferences for audio settings such as in-ear
 * monitoring, levels, sound effect and equalizer. Each method reads or writes one fixed key
 * through PreferenceUtils using the application instance. When a key has never been written, the
 * getters return a marker default: false, null, Float.MAX_VALUE or -1.
 */
package com.kwai.sun.hisense.util.util;

import app.task3.EarbackSettings;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.HisenseApplication;

public class AudioPreferences {
    public static boolean isHeadphoneMonitorSupported() {
        return PreferenceUtils.getDefaultBoolean(HisenseApplication.getInstance(), "SP_KEY_SUPPORT_HEADPHONE_MONITOR", false);
    }

    public static void setHeadphoneMonitorSupported(boolean supported) {
        PreferenceUtils.setDefaultBoolean(HisenseApplication.getInstance(), "SP_KEY_SUPPORT_HEADPHONE_MONITOR", supported);
    }


    /**
     * Tri-state stored as an int: 1 means true, 2 means false, and anything else, including the
     * unset default 0, gives null. The result is a boxed Boolean, so callers must null-check it
     * before unboxing.
     */
    public static Boolean isEarbackOpened() {
        int isOpenedInt = PreferenceUtils.getDefaultInt(HisenseApplication.getInstance(), "SP_KEY_EARBACK_OPENED", 0);
        switch (isOpenedInt) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return null;
        }
    }

    /**
     * Stores only 1 or 2, never 0, so once this has been called the getter no longer returns null.
     */
    public static void setEarbackOpened(boolean isOpened) {
        PreferenceUtils.setDefaultInt(HisenseApplication.getInstance(), "SP_KEY_EARBACK_OPENED", isOpened ? 1 : 2);
    }

    /**
     * Float.MAX_VALUE is returned when no level has been stored.
     */
    public static float getEarbackVolumeDb() {
        return PreferenceUtils.getDefaultFloat(HisenseApplication.getInstance(), "SP_KEY_EARBACK_VOLUME_DB", Float.MAX_VALUE);
    }

    /**
     * Clamped from below to EarbackSettings.minEarbackVolumeDb: an input under that floor is
     * stored as the floor, and higher inputs are kept as given.
     */
    public static void setEarbackVolumeDb(float volume) {
        PreferenceUtils.setDefaultFloat(HisenseApplication.getInstance(), "SP_KEY_EARBACK_VOLUME_DB", Math.max(volume, EarbackSettings.minEarbackVolumeDb));
    }

    public static float getBgmDb() {
        return PreferenceUtils.getDefaultFloat(HisenseApplication.getInstance(), "SP_KEY_BGM_DB", Float.MAX_VALUE);
    }

    /**
     * Same lower clamp as the ear-back volume, here against EarbackSettings.minBgmDb.
     */
    public static void setBgmDb(float bgmDb) {
        PreferenceUtils.setDefaultFloat(HisenseApplication.getInstance(), "SP_KEY_BGM_DB", Math.max(bgmDb, EarbackSettings.minBgmDb));
    }
    
    /**
     * -1 when no effect id has been stored.
     */
    public static int getSoundEffect() {
        return PreferenceUtils.getDefaultInt(HisenseApplication.getInstance(), "SP_KEY_SOUND_EFFECT", -1);
    }

    public static void setSoundEffect(int id) {
        PreferenceUtils.setDefaultInt(HisenseApplication.getInstance(), "SP_KEY_SOUND_EFFECT", id);
    }
    
    /**
     * -1 when no gain id has been stored.
     */
    public static int getEqualizeGain() {
        return PreferenceUtils.getDefaultInt(HisenseApplication.getInstance(), "SP_KEY_EQUALIZE_GAIN", -1);
    }
    
    public static void setEqualizeGain(int id) {
        PreferenceUtils.setDefaultInt(HisenseApplication.getInstance(), "SP_KEY_EQUALIZE_GAIN", id);
    }
}

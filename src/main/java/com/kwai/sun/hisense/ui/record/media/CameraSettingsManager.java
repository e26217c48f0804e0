/*
 * Reads and writes the recording camera preferences through PreferenceHelper with the application
 * context: exposure UI progress, beauty on/off, camera use and front-camera choice. Each getter
 * first asks PatchProxy and returns its value when it is not the PatchProxyResult.class sentinel.
 * Each setter skips the write when PatchProxy is supported and reports the call as handled. The
 * getter and setter of a pair use the same key, so a saved value is read back by its getter.
 */
package com.kwai.sun.hisense.ui.record.media;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import app.util8.AppContextHolder;

import app.process2.PreferenceHelper;

public final class CameraSettingsManager {
    /**
     * These constants equal the string literals the methods use, but the methods repeat the
     * literals instead of referencing these fields. A key change therefore has to be made in both
     * places to keep stored values readable.
     */
    @NotNull
    public static final String RECORD_AE_UI_PROGRESS_KEY = "record_ae_ui_progress";
    @NotNull
    public static final String RECORD_USE_BEAUTY_KEY = "record_use_beauty";
    @NotNull
    public static final String RECORD_USE_CAMERA_KEY = "record_use_camera";
    @NotNull
    public static final String RECORD_USE_CAMERA_FRONT_KEY = "record_use_camera_front";

    @NotNull
    public static final CameraSettingsManager INSTANCE = new CameraSettingsManager();

    public final float getAEUIProgress() {
        Object result = PatchProxy.apply(null, this, CameraSettingsManager.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        // Defaults to 50.0 when no value has been saved.
        return PreferenceHelper.getFloat(AppContextHolder.getContext(), "record_ae_ui_progress", 50.0F);
    }

    public final void saveAEUIProgress(float progress) {
        // The write runs when PatchProxy is unsupported, or when it is supported but
        // applyVoidOneRefs returns false.
        if (!PatchProxy.isSupport(CameraSettingsManager.class) || !PatchProxy.applyVoidOneRefs(
                progress,
                this,
                CameraSettingsManager.class,
                "1")) {
            PreferenceHelper.putFloat(AppContextHolder.getContext(), "record_ae_ui_progress", progress);
        }
    }

    public final boolean isUseBeauty() {
        Object result = PatchProxy.apply(null, this, CameraSettingsManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Beauty defaults to on, which also seeds the initial status in BeautyViewModel.
        return PreferenceHelper.getBoolean(AppContextHolder.getContext(), "record_use_beauty", true);
    }

    public final void saveUseBeauty(boolean b) {
        if (!PatchProxy.isSupport(CameraSettingsManager.class) || !PatchProxy.applyVoidOneRefs(
                b,
                this,
                CameraSettingsManager.class,
                "3")) {
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), "record_use_beauty", b);
        }
    }

    public final boolean isUseCamera() {
        Object result = PatchProxy.apply(null, this, CameraSettingsManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else {
            // Camera use defaults to off.
            return PreferenceHelper.getBoolean(AppContextHolder.getContext(),
                    "record_use_camera",
                    false);
        }
    }

    public final void saveUseCamera(boolean b) {
        if (!PatchProxy.isSupport(CameraSettingsManager.class) || !PatchProxy.applyVoidOneRefs(
                b,
                this,
                CameraSettingsManager.class,
                "5")) {
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), "record_use_camera", b);
        }
    }

    public final boolean isUseFrontCamera() {
        Object result = PatchProxy.apply(null, this, CameraSettingsManager.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        } else {
            // Front camera defaults to on.
            return PreferenceHelper.getBoolean(AppContextHolder.getContext(),
                    "record_use_camera_front",
                    true);
        }
    }

    public final void saveUseFrontCamera(boolean b) {
        if (!PatchProxy.isSupport(CameraSettingsManager.class) || !PatchProxy.applyVoidOneRefs(
                b,
                this,
                CameraSettingsManager.class,
                "8")) {
            PreferenceHelper.putBoolean(AppContextHolder.getContext(), "record_use_camera_front", b);
        }
    }
}

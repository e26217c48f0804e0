/*
 * Holds a toggleable beauty on/off flag as LiveData for observers. The LiveData is created lazily
 * on the first getBeautyStatues call and seeded from CameraSettingsManager.isUseBeauty.
 * updateBeautyStatus then flips it in place.
 */
package com.kwai.sun.hisense.ui.record.media;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class BeautyViewModel extends ViewModel {

    /**
     * Lazy holder, so the settings read happens only when the status is first requested, not at
     * construction.
     */
    @NotNull
    public final Lazy beautyStatus$delegate = LazyKt.lazy(() -> createBeautyStatus());

    // Initial value of the lazily created beauty status, read from the saved camera settings
    public static final MutableLiveData createBeautyStatus() {
        Object result = PatchProxy.applyWithListener(null, null, BeautyViewModel.class, "3");
        if (result != PatchProxyResult.class) {
            return (MutableLiveData) result;
        }
        MutableLiveData data = new MutableLiveData<>(Boolean.valueOf(CameraSettingsManager.INSTANCE.isUseBeauty()));
        PatchProxy.onMethodExit(BeautyViewModel.class, "3");
        return data;
    }

    @NotNull
    public final MutableLiveData<Boolean> getBeautyStatues() {
        Object result = PatchProxy.apply(null, this, BeautyViewModel.class, "1");
        if (result != PatchProxyResult.class) {
            return (MutableLiveData) result;
        }

        return (MutableLiveData) this.beautyStatus$delegate.getValue();
    }

    public final void updateBeautyStatus() {
        if (PatchProxy.applyVoid(null, this, BeautyViewModel.class, "2")) {
            return;
        }
        MutableLiveData<Boolean> beautyStatues = this.getBeautyStatues();
        Boolean value = (Boolean) this.getBeautyStatues().getValue();
        // Flips the stored value, and a null value stays null. The toggle is not written back to
        // CameraSettingsManager here. It uses setValue, so this must run on the main thread.
        beautyStatues.setValue(value != null ? Boolean.valueOf(!value.booleanValue()) : null);
    }
}

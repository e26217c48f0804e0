/*
 * Holds wealth-level detail for a screen and rebuilds it from a saved Bundle. restoreFromBundle
 * reads the detail object first. Only when that object is a WealthLevelInfo does it copy the level
 * and max-level flag, then post the detail to detailLiveData for observers.
 */
package app.wealth.level;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.wealth.model.WealthLevelInfo;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WealthLevelViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<WealthLevelInfo> detailLiveData = new MutableLiveData<>();
    /**
     * -1 marks a level that has not been restored yet.
     */
    public int currentLevel = -1;
    public boolean isMaxLevel;

    public final int getCurrentLevel() {
        return this.currentLevel;
    }

    @NotNull
    public final MutableLiveData<WealthLevelInfo> getDetailLiveData() {
        return this.detailLiveData;
    }

    public final boolean isMaxLevel() {
        return this.isMaxLevel;
    }

    public final void restoreFromBundle(@Nullable Bundle bundle) {
        Serializable serializable = null;
        if (PatchProxy.applyVoidOneRefs(bundle, this, WealthLevelViewModel.class, "1")) {
            return;
        }
        if (bundle != null) {
            serializable = bundle.getSerializable("WEALTH_DETAIL");
        }
        WealthLevelInfo wealthDetail = serializable instanceof WealthLevelInfo ? (WealthLevelInfo) serializable : null;
        // A null bundle, a missing key or a value of another type leaves all state untouched; this
        // check also guarantees that bundle is non-null below.
        if (wealthDetail == null) {
            return;
        }
        // Set before postValue so that observers reacting to the new detail see the matching level
        // and flag; getInt falls back to 0 when the key is absent.
        this.currentLevel = bundle.getInt("WEALTH_CURRENT_LEVEL");
        this.isMaxLevel = bundle.getBoolean("WEALTH_IS_MAX_LEVEL");
        this.detailLiveData.postValue(wealthDetail);
    }
}

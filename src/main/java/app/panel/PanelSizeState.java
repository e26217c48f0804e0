/*
 * Holds Compose state for a panel's width and height, seeded from the PageParams of
 * ObserverRegistry's current entry when the object is built. setSize writes the same pair into
 * both state pairs, while getFloatValue and isEnabled read the current PageParams on every call.
 */
package app.panel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.events.ObserverRegistry;

import org.jetbrains.annotations.NotNull;

import app.page.PageParams;

@StabilityInferred(parameters = 0)
public final class PanelSizeState {
    public static final int STABLE_FLAGS = 8;
    @NotNull
    public MutableState<Float> widthState = SnapshotStateKt.mutableStateOf$default(Float.valueOf(getConfig().getWidth()), null, 2, null);
    @NotNull
    public final MutableState<Float> widthStateRef = this.widthState;
    @NotNull
    public MutableState<Float> heightState = SnapshotStateKt.mutableStateOf$default(Float.valueOf(getConfig().getHeight()), null, 2, null);
    @NotNull
    public final MutableState<Float> heightStateRef = this.heightState;
    @NotNull
    public MutableState<Float> widthValue = SnapshotStateKt.mutableStateOf$default(Float.valueOf(getConfig().getWidthValue()), null, 2, null);
    @NotNull
    public final MutableState<Float> widthValueRef = this.widthValue;
    @NotNull
    public MutableState<Float> heightValue = SnapshotStateKt.mutableStateOf$default(Float.valueOf(getConfig().getHeightValue()), null, 2, null);
    @NotNull
    public final MutableState<Float> heightValueRef = this.heightValue;

    @NotNull
    public final PageParams getConfig() {
        Object apply = PatchProxy.apply(null, this, PanelSizeState.class, "1");
        if (apply != PatchProxyResult.class) {
            return (PageParams) apply;
        }
        // Not cached: each call reads the registry again, so the result follows whichever entry is
        // current.
        return ObserverRegistry.INSTANCE.getCurrent().getPageParams();
    }

    public final float getFloatValue() {
        Object apply = PatchProxy.apply(null, this, PanelSizeState.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        return getConfig().getFloatValue();
    }

    public final boolean isEnabled() {
        Object apply = PatchProxy.apply(null, this, PanelSizeState.class, "8");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return getConfig().isEnabled();
    }

    public final void setSize(double d, double d2) {
        if (PatchProxy.isSupport(PanelSizeState.class) && PatchProxy.applyVoidTwoRefs(Double.valueOf(d), Double.valueOf(d2), this, PanelSizeState.class, "19")) {
            return;
        }
        // The doubles are narrowed to float, so precision beyond float is dropped before storing.
        float f = (float) d;
        float f2 = (float) d2;
        this.widthState.setValue(Float.valueOf(f));
        this.heightState.setValue(Float.valueOf(f2));
        // Width and value states receive identical numbers, so after setSize(320.5, 180.0) both
        // width states hold 320.5 and both height states hold 180.0.
        this.widthValue.setValue(Float.valueOf(f));
        this.heightValue.setValue(Float.valueOf(f2));
    }
}

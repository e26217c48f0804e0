/*
 * Holds a room state integer in a LiveData that observers can watch, and setState writes it only
 * when it changes, so repeated calls with the same state do not notify observers again.
 */
package app.mv.edit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.robust.PatchProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class RoomStateViewModel extends ViewModel {

    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_IDLE = 1;
    
    @NotNull
    public final MutableLiveData<Integer> liveData = new MutableLiveData<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @NotNull
    public final MutableLiveData<Integer> getLiveData() {
        return this.liveData;
    }

    /**
     * The body runs when the patch hook is unsupported or declines. For example, with the value at
     * 1 (idle), setState(1) does nothing while setState(2) publishes 2. The first call always
     * publishes because the value starts null.
     */
    public final void setState(int state) {
        if (!PatchProxy.isSupport(RoomStateViewModel.class) || !PatchProxy.applyVoidOneRefs(Integer.valueOf(state), this, RoomStateViewModel.class, "1")) {
            Integer value = this.liveData.getValue();
            if (value == null || value.intValue() != state) {
                this.liveData.setValue(Integer.valueOf(state));
            }
        }
    }
}

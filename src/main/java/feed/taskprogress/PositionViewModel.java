/*
 * Tracks a position for a screen with two plain long fields that callers read and write directly,
 * and a LiveData that observers watch. Only updatePosition feeds the LiveData, so the two fields
 * and the observed value stay independent unless callers keep them in step.
 */
package feed.taskprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public final class PositionViewModel extends ViewModel {
    /**
     * Both fields start at -1, unlike the LiveData, whose first value is 0.
     */
    public long lastPosition = -1L;
    public long currentPosition = -1L;
    @NotNull
    public MutableLiveData<Long> positionLiveData;

    public PositionViewModel() {
        this.positionLiveData = new MutableLiveData<>(0L);
    }

    public final long getLastPosition() {
        return this.lastPosition;
    }

    public final long getCurrentPosition() {
        return this.currentPosition;
    }

    @NotNull
    public final MutableLiveData<Long> getPositionLiveData() {
        return this.positionLiveData;
    }

    public final void setLastPosition(long position) {
        this.lastPosition = position;
    }

    public final void setCurrentPosition(long position) {
        this.currentPosition = position;
    }

    public final void updatePosition(long position) {
        if (PatchProxy.isSupport(PositionViewModel.class) && PatchProxy.applyVoidOneRefs(position, this, PositionViewModel.class, "2")) {
            return;
        }
        // setValue delivers to observers synchronously and, under LiveData rules, must run on the
        // main thread.
        this.positionLiveData.setValue(Long.valueOf(position));
    }
}

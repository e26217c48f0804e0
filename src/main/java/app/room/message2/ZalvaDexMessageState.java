/*
 * Room message state holding an optional ZalvaDexMessageModel, a status text and a swapped flag,
 * with fixed type code 19; its status hook does nothing.
 */
package app.room.message2;

import android.annotation.SuppressLint;

import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZalvaDexMessageState extends RoomMessageState {

    @Nullable
    public ZalvaDexMessageModel zalvaDexMessage;

    /**
     * Starts empty and has no accessor in this class, so it is read and written through the field.
     */
    @NotNull
    public String statusText = "";

    public boolean swapped;

    /**
     * The lint check on the returned constant is suppressed for this override.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int getMessageType() {
        return 19;
    }

    @Nullable
    public final ZalvaDexMessageModel getZalvaDexMessage() {
        return zalvaDexMessage;
    }

    public final void setZalvaDexMessage(@Nullable ZalvaDexMessageModel zalvaDexMessage) {
        this.zalvaDexMessage = zalvaDexMessage;
    }

    public final boolean isSwapped() {
        return swapped;
    }

    public final void setSwapped(boolean swapped) {
        this.swapped = swapped;
    }

    /**
     * Status events for this item end here and never reach onStatusChanged.
     */
    @Override
    public void dispatch(int eventType) {
    }
}

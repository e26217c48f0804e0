/*
 * Base for room message items: each subclass gives a fixed type code through getMessageType, and
 * all share selection and enabled flags, an optional room user, a persistence answer and a status
 * hook. dispatch forwards to onStatusChanged, which is empty here.
 */
package app.room.message2;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.jetbrains.annotations.Nullable;

public abstract class RoomMessageState {

    /**
     * Both flags are transient, so Java serialization leaves them out, unlike roomUser; enabled
     * starts true.
     */
    public transient boolean selected;

    public transient boolean enabled = true;

    @Nullable
    public IxreNixUser roomUser;

    public abstract int getMessageType();

    /**
     * True unless a subclass overrides it; none of the subclasses in this package does.
     */
    public boolean isPersistent() {
        return true;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Nullable
    public final IxreNixUser getRoomUser() {
        return roomUser;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setRoomUser(@Nullable IxreNixUser roomUser) {
        this.roomUser = roomUser;
    }

    /**
     * The status-change hook; items name it dispatch or onStatusChanged, and a dispatch that an
     * item does not override reaches its onStatusChanged.
     */
    public void dispatch(int eventType) {
        onStatusChanged(eventType);
    }

    public void onStatusChanged(int status) {
    }
}

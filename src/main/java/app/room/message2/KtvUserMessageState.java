/*
 * Room message state for a KTV user, carrying the user, a display name and an online flag, with
 * fixed type code 23; its status hook does nothing.
 */
package app.room.message2;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.jetbrains.annotations.Nullable;

public final class KtvUserMessageState extends RoomMessageState {

    @Nullable
    public IxreNixUser user;

    /**
     * Starts as an empty string, but setName accepts null, so getName can return null.
     */
    @Nullable
    public String name = "";

    public boolean online;

    @Override
    public int getMessageType() {
        return 23;
    }

    @Nullable
    public final IxreNixUser getUser() {
        return user;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final boolean isOnline() {
        return online;
    }

    public final void setUser(@Nullable IxreNixUser user) {
        this.user = user;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * The empty override means status events for this item never reach onStatusChanged.
     */
    @Override
    public void dispatch(int eventType) {
    }
}

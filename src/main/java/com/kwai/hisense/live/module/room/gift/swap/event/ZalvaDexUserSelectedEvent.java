package com.kwai.hisense.live.module.room.gift.swap.event;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Event carrying the user picked for a gift swap; selectedUser may be null.
 */
public final class ZalvaDexUserSelectedEvent {
    @Nullable
    public final IxreNixUser selectedUser;

    public ZalvaDexUserSelectedEvent() {
        this(null, 1, null);
    }

    /**
     * When bit 0 of mask is set, ixreNixUser is ignored and null is used. The no-arg constructor
     * passes mask 1.
     */
    public /* synthetic */ ZalvaDexUserSelectedEvent(IxreNixUser ixreNixUser, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : ixreNixUser);
    }

    @Nullable
    public final IxreNixUser getSelectedUser() {
        return this.selectedUser;
    }

    public ZalvaDexUserSelectedEvent(@Nullable IxreNixUser ixreNixUser) {
        this.selectedUser = ixreNixUser;
    }
}

/*
 * Immutable message model for a follow-status event between a sending user and a target user, with
 * a numeric type. All three values are fixed in the constructor and may be null.
 */
package com.kwai.hisense.live.data.model.message;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import org.jetbrains.annotations.Nullable;

public final class UserFollowStatusMessageModel extends IModel {
    @Nullable
    public final Integer type;
    @Nullable
    public final IxreNixUser userSend;
    @Nullable
    public final IxreNixUser userTarget;

    /**
     * The argument order is sender, target, type. Swapping the two users still compiles because
     * they share a type, so callers must keep this order.
     */
    public UserFollowStatusMessageModel(@Nullable IxreNixUser userSend, @Nullable IxreNixUser userTarget, @Nullable Integer type) {
        this.userSend = userSend;
        this.userTarget = userTarget;
        this.type = type;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final IxreNixUser getUserSend() {
        return this.userSend;
    }

    @Nullable
    public final IxreNixUser getUserTarget() {
        return this.userTarget;
    }
}

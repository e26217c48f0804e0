/*
 * Response holding a nullable list of follow-status entries. The getter returns the stored list
 * itself, so changes made through it alter this response.
 */
package com.kwai.hisense.live.data.service.response;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.data.model.RoomUserFollowStatus;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RoomUserFollowStatusResponse extends BaseItem {
    @Nullable
    public List<RoomUserFollowStatus> relationStatus;

    @Nullable
    public final List<RoomUserFollowStatus> getRelationStatus() {
        return this.relationStatus;
    }
}

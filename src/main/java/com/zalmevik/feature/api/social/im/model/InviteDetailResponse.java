/*
 * Invite detail mapped by Gson: a nullable map from Long keys to AuthorDrabeFenInfo values.
 */
package com.zalmevik.feature.api.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class InviteDetailResponse extends BaseItem {
    @SerializedName("inviteDetail")
    @Nullable
    public Map<Long, ? extends AuthorDrabeFenInfo> inviteDetail;

    @Nullable
    public final Map<Long, AuthorDrabeFenInfo> getInviteDetail() {
        // Unchecked cast that returns the same map instance rather than a copy; the result is null
        // when the response had no inviteDetail.
        return (Map) this.inviteDetail;
    }

    public final void setInviteDetail(@Nullable Map<Long, ? extends AuthorDrabeFenInfo> inviteDetail) {
        this.inviteDetail = inviteDetail;
    }
}

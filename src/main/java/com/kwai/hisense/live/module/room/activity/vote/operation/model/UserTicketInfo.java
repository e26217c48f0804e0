/*
 * Holds one user's vote result as parsed from JSON, with the vote count, rank, singing and voted
 * flags and the user's profile. clone is its only method.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 用户所得的票数据
 */
public class UserTicketInfo extends BaseItem implements Cloneable {
    @SerializedName("votes")
    public long votes;
    @SerializedName("rank")
    public int rank;
    @SerializedName("singing")
    public boolean singing;
    @SerializedName("voted")
    public boolean voted;
    @SerializedName("userInfo")
    public IxreNixUser userInfo;
    public int voteType;

    @Override
    @NonNull
    public UserTicketInfo clone() throws CloneNotSupportedException {
        // When the PatchProxy hook returns anything other than the PatchProxyResult.class
        // sentinel, that value is returned as the clone. Otherwise Object.clone makes a shallow
        // copy, so the copy shares the same userInfo object.
        Object o = PatchProxy.apply(null, this, UserTicketInfo.class, "1");
        if (o != PatchProxyResult.class) {
            return (UserTicketInfo) o;
        }
        return (UserTicketInfo) super.clone();
    }
}

/*
 * Gson-mapped result of checking a chirp: a completed flag, a message for when the work was
 * aborted, and the resulting feed card.
 */
package com.zalmevik.features.social.chirper.module.produce.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CheckChirpResponse extends BaseItem {
    @SerializedName("completed")
    public boolean completed;

    @SerializedName("abortMsg")
    public String abortMsg;

    @SerializedName("chirpCardInfo")
    public ChirpFeedInfo chirpCardInfo;
}

/*
 * Carries a say-hi sticker's id and URL for a follow message as nullable strings that Gson reads
 * from keys with the same names. Each public field has a getter and a setter, and a setter may
 * store null.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class FollowMsgExtInfo extends BaseItem {

    @Nullable
    @SerializedName("sayHiStickerId")
    public String sayHiStickerId;

    @Nullable
    @SerializedName("sayHiStickerUrl")
    public String sayHiStickerUrl;

    @Nullable
    public final String getSayHiStickerId() {
        return this.sayHiStickerId;
    }

    @Nullable
    public final String getSayHiStickerUrl() {
        return this.sayHiStickerUrl;
    }

    public final void setSayHiStickerId(@Nullable String sayHiStickerId) {
        this.sayHiStickerId = sayHiStickerId;
    }

    public final void setSayHiStickerUrl(@Nullable String sayHiStickerUrl) {
        this.sayHiStickerUrl = sayHiStickerUrl;
    }
}

/*
 * Layout for user information overlays: a reference width and height, arrays of name, id, time and
 * gender entries, avatar float arrays and debug values.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$UserInfoConfig implements Serializable {
    @SerializedName("debug")
    public MagicEmojiConfig$UserInfoConfig$DebugInfo mDebug;
    @SerializedName("r_height")
    public int mRelaHeight;
    @SerializedName("r_width")
    public int mRelaWidth;
    @SerializedName("name")
    public MagicEmojiConfig$UserInfoConfig$StrInfo[] mNames;
    @SerializedName("id")
    public MagicEmojiConfig$UserInfoConfig$StrInfo[] mIds;
    @SerializedName("time")
    public MagicEmojiConfig$UserInfoConfig$TimeInfo[] mTimes;
    /**
     * Each inner array is one avatar entry; its length comes from the JSON, and nothing here
     * checks it.
     */
    @SerializedName("avatar")
    public float[][] mAvatars;
    @SerializedName("gender")
    public MagicEmojiConfig$UserInfoConfig$GenderInfo[] mGenders;
}

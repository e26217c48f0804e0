package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Names, ids, times, avatars and genders are arrays, so several of each can be placed.
 */
public class MagicEmojiConfig$UserInfoConfig implements Serializable {
    @c(a = "debug")
    public MagicEmojiConfig$UserInfoConfig$DebugInfo mDebug;
    /**
     * The keys "r_height" and "r_width" fill mRelaHeight and mRelaWidth.
     */
    @c(a = "r_height")
    public int mRelaHeight;
    @c(a = "r_width")
    public int mRelaWidth;
    @c(a = "name")
    public MagicEmojiConfig$UserInfoConfig$StrInfo[] mNames;
    @c(a = "id")
    public MagicEmojiConfig$UserInfoConfig$StrInfo[] mIds;
    @c(a = "time")
    public MagicEmojiConfig$UserInfoConfig$TimeInfo[] mTimes;
    @c(a = "avatar")
    public float[][] mAvatars;
    @c(a = "gender")
    public MagicEmojiConfig$UserInfoConfig$GenderInfo[] mGenders;
}

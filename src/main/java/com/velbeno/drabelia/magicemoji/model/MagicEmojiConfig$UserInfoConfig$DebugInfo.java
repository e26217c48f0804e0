/*
 * Avatar, gender code, id and name read under UserInfoConfig's debug key, each null or 0 when
 * absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$UserInfoConfig$DebugInfo implements Serializable {
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}

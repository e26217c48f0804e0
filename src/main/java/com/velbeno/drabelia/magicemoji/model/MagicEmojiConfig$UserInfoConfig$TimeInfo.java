/*
 * Text placement inherited from StrInfo, plus a character map, its resource and a format; Gson
 * also reads the inherited anchor, color, pos and size keys.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$UserInfoConfig$TimeInfo extends MagicEmojiConfig$UserInfoConfig$StrInfo
        implements Serializable {
    @SerializedName("charMap")
    public String charMap;
    @SerializedName("charMapRes")
    public String charRes;
    @SerializedName("format")
    public String format;
}

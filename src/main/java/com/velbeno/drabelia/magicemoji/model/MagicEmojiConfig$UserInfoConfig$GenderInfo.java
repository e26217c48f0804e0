/*
 * One entry of UserInfoConfig's gender array: female and male source names plus a vertex array.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$UserInfoConfig$GenderInfo implements Serializable {
    @SerializedName("f_src")
    public String femaleSrc;
    @SerializedName("m_src")
    public String maleSrc;
    @SerializedName("vertex")
    public float[] vertex;
}

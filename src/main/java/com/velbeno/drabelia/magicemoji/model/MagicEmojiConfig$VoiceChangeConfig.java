/*
 * A voice change setting with an int type and a boxed level that stays null when level is absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$VoiceChangeConfig implements Serializable {
    private static final long serialVersionUID = 6722502252345726661L;
    @SerializedName("level")
    public Integer mLevel;
    @SerializedName("type")
    public int mType;
}

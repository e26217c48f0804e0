/*
 * Holds one file name for the paint effect, read from name under MagicEmojiConfig's paint key.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$PaintConfig implements Serializable {
    private static final long serialVersionUID = 9004854071970330758L;
    @SerializedName("name")
    public String mFileName;
}

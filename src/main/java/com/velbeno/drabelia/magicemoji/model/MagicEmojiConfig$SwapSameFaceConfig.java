/*
 * The same two keys as SwapFaceConfig, picName and texName, read from MagicEmojiConfig's swap_same
 * key instead.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$SwapSameFaceConfig implements Serializable {
    private static final long serialVersionUID = -8230281669296868876L;
    @SerializedName("picName")
    public String mPicName;
    @SerializedName("texName")
    public String mTexName;
}

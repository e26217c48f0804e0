/*
 * Holds a picture name and a texture name for face swapping; MagicEmojiConfig reads this block
 * from the swap key.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$SwapFaceConfig implements Serializable {
    private static final long serialVersionUID = 1553276486102473525L;
    @SerializedName("picName")
    public String mPicName;
    @SerializedName("texName")
    public String mTexName;
}

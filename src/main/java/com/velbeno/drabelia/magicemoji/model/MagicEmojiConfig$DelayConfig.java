/*
 * Holds only a total frame count, which stays 0 when the JSON leaves it out.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$DelayConfig implements Serializable {
    private static final long serialVersionUID = 4253689495772191801L;
    @SerializedName("totalFrameCount")
    public int mTotalFrameCount;
}

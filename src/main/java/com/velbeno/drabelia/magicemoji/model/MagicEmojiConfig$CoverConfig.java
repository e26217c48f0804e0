/*
 * Cover image settings: a file name, a required face count that stays 0 when absent, and a display
 * time that defaults to 3000.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$CoverConfig implements Serializable {
    private static final long serialVersionUID = 8423583325397819573L;
    @SerializedName("requiredFaceCount")
    public int mRequiredFaceCount;
    @SerializedName("name")
    public String mFileName;
    @SerializedName("displayTime")
    public int mDisplayTime = 3000;
}

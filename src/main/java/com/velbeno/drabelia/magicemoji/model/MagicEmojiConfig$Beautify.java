/*
 * Beauty filter settings, enabled by default, with soften and bright at 50, pink at 100 and the
 * mode set to normal.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$Beautify implements Serializable {
    /**
     * MagicEmojiItem and MagicEmojiConfig use the same number, which does not matter because each
     * class's UID is checked on its own.
     */
    private static final long serialVersionUID = -3467331090557395647L;
    @SerializedName("enabled")
    public boolean mEnabled = true;
    @SerializedName("soften")
    public int mSoften = 50;
    @SerializedName("bright")
    public int mBright = 50;
    @SerializedName("pink")
    public int mPink = 100;
    @SerializedName("mode")
    public String mMode = "normal";
}

/*
 * A frame range to loop, given as start frame, end frame and loop count, each 0 when its key is
 * absent; MagicEmojiItem holds it under loop.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$LoopConfig implements Serializable {
    private static final long serialVersionUID = 6341164035198723284L;
    @SerializedName("end")
    public int mEndFrame;
    @SerializedName("count")
    public int mLoopCount;
    @SerializedName("start")
    public int mStartFrame;
}

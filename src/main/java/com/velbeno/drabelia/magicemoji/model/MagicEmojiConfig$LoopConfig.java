package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Start frame, end frame and loop count. All three start at 0.
 */
public class MagicEmojiConfig$LoopConfig implements Serializable {
    private static final long serialVersionUID = 6341164035198723284L;
    @c(a = "end")
    public int mEndFrame;
    @c(a = "count")
    public int mLoopCount;
    @c(a = "start")
    public int mStartFrame;
}

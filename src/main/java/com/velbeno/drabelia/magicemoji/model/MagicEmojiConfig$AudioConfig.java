package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Per-effect audio. mAudioLoopMode takes the MagicEmojiConfig LOOP_ constants and starts at
 * LOOP_ONCE.
 */
public class MagicEmojiConfig$AudioConfig implements Serializable {
    private static final long serialVersionUID = 1783087893202677092L;
    @c(a = "audio")
    public String mAudioFileName;
    @c(a = "loop")
    public int mAudioLoopMode = MagicEmojiConfig.LOOP_ONCE;
    @c(a = "trigger")
    public int mTriggerType;
    @c(a = "requireFace")
    public boolean mRequireFace = true;
}

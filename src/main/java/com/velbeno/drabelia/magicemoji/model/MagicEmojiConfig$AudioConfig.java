/*
 * Audio playback settings read from JSON by Gson, which builds the object through its no-arg
 * constructor, so any absent key keeps its initializer value.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$AudioConfig implements Serializable {
    private static final long serialVersionUID = 1783087893202677092L;
    @SerializedName("audio")
    public String mAudioFileName;
    @SerializedName("loop")
    public int mAudioLoopMode = MagicEmojiConfig.LOOP_ONCE;
    @SerializedName("trigger")
    public int mTriggerType;
    @SerializedName("requireFace")
    public boolean mRequireFace = true;
}

/*
 * One sound entry: its audio file, a start trigger and a stop trigger as TriggerInfo objects, and
 * a repeat count read from repeatNum that defaults to 0.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$SoundConfig implements Serializable {
    @SerializedName("audio")
    public String audioFileName;
    @SerializedName("start")
    public MagicEmojiConfig$SoundConfig$TriggerInfo startTrigger;
    @SerializedName("stop")
    public MagicEmojiConfig$SoundConfig$TriggerInfo stopTrigger;
    @SerializedName("repeatNum")
    public int repeat;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Audio with separate start and stop triggers. repeat is read from the key "repeatNum".
 */
public class MagicEmojiConfig$SoundConfig implements Serializable {
    @c(a = "audio")
    public String audioFileName;
    @c(a = "start")
    public MagicEmojiConfig$SoundConfig$TriggerInfo startTrigger;
    @c(a = "stop")
    public MagicEmojiConfig$SoundConfig$TriggerInfo stopTrigger;
    @c(a = "repeatNum")
    public int repeat;
}

/*
 * When a sound starts or stops: a trigger code, a float delay and a flag read from the atOnce key.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$SoundConfig$TriggerInfo implements Serializable {
    /**
     * The codes run from 1 to 5, but the trigger field defaults to 0, which matches none of them.
     */
    public static final int TRIGGER_TYPE_APPEAR = 4;
    public static final int TRIGGER_TYPE_INIT = 1;
    public static final int TRIGGER_TYPE_TOUCH_BEGIN = 2;
    public static final int TRIGGER_TYPE_TOUCH_END = 3;
    public static final int TRIGGER_TYPE_DISAPPEAR = 5;

    @SerializedName("atOnce")
    public boolean immediately;
    @SerializedName("trigger")
    public int trigger;
    @SerializedName("delay")
    public float delay;
}

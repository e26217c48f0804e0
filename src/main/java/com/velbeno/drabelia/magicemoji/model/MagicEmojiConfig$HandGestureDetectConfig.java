/*
 * Gesture settings: the boxed maxMissNum defaults to 5, and the type is read from the gestureType
 * key.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$HandGestureDetectConfig implements Serializable {
    @SerializedName("maxMissNum")
    public Integer maxMissNum = 5;
    @SerializedName("gestureType")
    public String type;
}

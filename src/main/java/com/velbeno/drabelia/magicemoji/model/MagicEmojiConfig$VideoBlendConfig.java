/*
 * Video overlay settings: a source name, a blend mode, alpha restore, render and audio flags,
 * manual control, a loop count, and position, size and scale type for both the video and its
 * preview.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$VideoBlendConfig implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("restoreAlpha")
    public boolean restoreAlpha = false;
    @SerializedName("blend")
    public String blend = "normal";
    @SerializedName("keepRender")
    public boolean keepRender = true;
    /**
     * Each instance gets its own arrays, centered at 0.5, 0.5 with size 1, 1; a JSON array for the
     * key replaces the array rather than filling it in.
     */
    @SerializedName("position")
    public float[] videoPosition = new float[]{0.5f, 0.5f};
    @SerializedName("size")
    public float[] videoSize = new float[]{1f, 1f};

    @SerializedName("hasAudioTrack")
    public boolean hasAudioTrack = false;

    @SerializedName("manuallyControl")
    public boolean manuallyControl = false;
    /**
     * Both scale types default to FIT_XY.
     */
    @SerializedName("scaleType")
    public MagicEmojiConfig$VideoBlendConfig$ScaleType videoScaleType = MagicEmojiConfig$VideoBlendConfig$ScaleType.FIT_XY;
    @SerializedName("previewPosition")
    public float[] previewPosition = new float[]{0.5f, 0.5f};
    @SerializedName("previewSize")
    public float[] previewSize = new float[]{1f, 1f};

    @SerializedName("previewScaleType")
    public MagicEmojiConfig$VideoBlendConfig$ScaleType previewScaleType = MagicEmojiConfig$VideoBlendConfig$ScaleType.FIT_XY;

    @SerializedName("loopCount")
    public int loopCount = 0;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$VideoBlendConfig implements Serializable {

    @c(a = "name")
    public String name;
    @c(a = "restoreAlpha")
    public boolean restoreAlpha = false;
    @c(a = "blend")
    public String blend = "normal";
    @c(a = "keepRender")
    public boolean keepRender = true;
    /**
     * Position and size start at {0.5, 0.5} and {1, 1}. The preview pair repeats these defaults.
     */
    @c(a = "position")
    public float[] videoPosition = new float[]{0.5f, 0.5f};
    @c(a = "size")
    public float[] videoSize = new float[]{1f, 1f};

    @c(a = "hasAudioTrack")
    public boolean hasAudioTrack = false;

    @c(a = "manuallyControl")
    public boolean manuallyControl = false;
    /**
     * Both this and previewScaleType start as FIT_XY.
     */
    @c(a = "scaleType")
    public MagicEmojiConfig$VideoBlendConfig$ScaleType videoScaleType = MagicEmojiConfig$VideoBlendConfig$ScaleType.FIT_XY;
    @c(a = "previewPosition")
    public float[] previewPosition = new float[]{0.5f, 0.5f};
    @c(a = "previewSize")
    public float[] previewSize = new float[]{1f, 1f};

    @c(a = "previewScaleType")
    public MagicEmojiConfig$VideoBlendConfig$ScaleType previewScaleType = MagicEmojiConfig$VideoBlendConfig$ScaleType.FIT_XY;

    @c(a = "loopCount")
    public int loopCount = 0;
}

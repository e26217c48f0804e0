package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Makeup texture with an optional mask. mScaleRatio maps each key to a boxed Float, so a value can
 * be null.
 */
public class MagicEmojiConfig$MakeupConfig implements Serializable {
    private static final long serialVersionUID = 174949089412852948L;
    @c(a = "name")
    public String mFileName;
    @c(a = "mask")
    public String mMaskFileName;
    @c(a = "type")
    public List<String> mTypes;
    @c(a = "fixMirror")
    public boolean mFixMirror = false;
    @c(a = "scaleRatio")
    public Map<String, Float> mScaleRatio;
    @c(a = "sequence")
    public MagicEmojiConfig$MakeupSequenceItem mSequenceItem;

    @c(a = "blend")
    public String mBlendMode = "normal";
}

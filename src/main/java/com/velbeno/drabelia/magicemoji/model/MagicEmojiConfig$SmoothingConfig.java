package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$SmoothingConfig implements Serializable {
    private static final long serialVersionUID = 7817310362771618657L;
    /**
     * The boxed Float fields start null. mFileName starts as "lookup", as in
     * MagicEmojiConfig$LookupConfig.
     */
    @c(a = "distanceNormalizationFactor")
    public Float mDistanceNormalizationFactor;
    @c(a = "name")
    public String mFileName = "lookup";
    @c(a = "texelSpacing")
    public Float mTexelSpacing;
    @c(a = "weight")
    public Float mWeight;
}

/*
 * Pairs a mask image name with a lookup name; MagicEmojiConfig reads this block from mask_lookup.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$MaskLookupConfig implements Serializable {
    private static final long serialVersionUID = 6127834693877674068L;
    @SerializedName("mask")
    public String mMaskName;
    @SerializedName("lookup")
    public String mLookupName;
}

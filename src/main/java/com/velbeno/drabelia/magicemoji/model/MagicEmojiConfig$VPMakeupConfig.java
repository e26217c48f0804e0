/*
 * Holds a single resource path read from path, which is null when absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$VPMakeupConfig implements Serializable {
    private static final long serialVersionUID = 5743754490883486211L;
    @SerializedName("path")
    public String mResPath;
}

/*
 * Sky replacement settings: a lookup name and a list of box names, with the list null when box is
 * absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$SkyConfig implements Serializable {
    private static final long serialVersionUID = 4746133909956692206L;
    @SerializedName("lookup")
    public String mLookupName;
    @SerializedName("box")
    public List<String> mBox;
}

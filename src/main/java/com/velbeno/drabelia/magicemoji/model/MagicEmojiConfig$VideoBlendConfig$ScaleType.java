/*
 * Three scale modes; a JSON string must match a constant's serialized name exactly for Gson to
 * bind it.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

public enum MagicEmojiConfig$VideoBlendConfig$ScaleType {
    @SerializedName("FIT_XY")
    FIT_XY,
    @SerializedName("FIT_CENTER")
    FIT_CENTER,
    @SerializedName("CENTER_CROP")
    CENTER_CROP
}

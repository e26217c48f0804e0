/*
 * A single flag that picks the camera: front, unless the JSON sets front to false.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$CameraConfig implements Serializable {
    private static final long serialVersionUID = 2463787625463772260L;
    @SerializedName("front")
    public boolean mIsFrontCamera = true;
}

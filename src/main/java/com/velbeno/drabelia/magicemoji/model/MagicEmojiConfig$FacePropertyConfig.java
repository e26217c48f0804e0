/*
 * Five request flags for face properties: age, beauty, gender, glasses and smile. Each is false
 * unless the JSON sets it, and MagicEmojiConfig reads this block from requireFaceProperty.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$FacePropertyConfig implements Serializable {
    private static final long serialVersionUID = 310209213429815949L;
    @SerializedName("needAge")
    public boolean needAge = false;
    @SerializedName("needBeauty")
    public boolean needBeauty = false;
    @SerializedName("needGender")
    public boolean needGender = false;
    @SerializedName("needGlass")
    public boolean needGlass = false;
    @SerializedName("needSmile")
    public boolean needSmile = false;
}

/*
 * Face morph parameters: offsets for brow, eye, lip, mouth and nose, scale arrays for brow, eye,
 * face, mouth and nose, an outer ratio and an interpolation partition. The offsets and the ratio
 * are boxed Float, so null marks a key left out of the JSON, while a primitive would read as 0.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$MorphConfig implements Serializable {
    private static final long serialVersionUID = -646340416653236883L;
    @SerializedName("browOffset")
    public Float mBrowOffset;
    @SerializedName("browScale")
    public float[] mBrowScale;
    @SerializedName("eyeOffset")
    public Float mEyeOffset;
    @SerializedName("eyeScale")
    public float[] mEyeScale;
    @SerializedName("faceScale")
    public float[] mFaceScale;
    /**
     * Stays 2 when the key is absent.
     */
    @SerializedName("interpolationPartition")
    public int mInterpolationPartition = 2;
    @SerializedName("lipOffset")
    public Float mLipOffset;
    @SerializedName("mouthOffset")
    public Float mMouthOffset;
    @SerializedName("mouthScale")
    public float[] mMouthScale;
    @SerializedName("noseOffset")
    public Float mNoseOffset;
    @SerializedName("noseScale")
    public float[] mNoseScale;
    @SerializedName("outterRatio")
    public Float mOutterRatio;
}

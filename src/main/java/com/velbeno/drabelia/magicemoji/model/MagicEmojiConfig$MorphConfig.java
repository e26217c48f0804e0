package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * The offsets and mOutterRatio are boxed Float and can be null. The scale fields are float arrays
 * that start null.
 */
public class MagicEmojiConfig$MorphConfig implements Serializable {
    private static final long serialVersionUID = -646340416653236883L;
    @c(a = "browOffset")
    public Float mBrowOffset;
    @c(a = "browScale")
    public float[] mBrowScale;
    @c(a = "eyeOffset")
    public Float mEyeOffset;
    @c(a = "eyeScale")
    public float[] mEyeScale;
    @c(a = "faceScale")
    public float[] mFaceScale;
    /**
     * The only primitive field here. It starts at 2.
     */
    @c(a = "interpolationPartition")
    public int mInterpolationPartition = 2;
    @c(a = "lipOffset")
    public Float mLipOffset;
    @c(a = "mouthOffset")
    public Float mMouthOffset;
    @c(a = "mouthScale")
    public float[] mMouthScale;
    @c(a = "noseOffset")
    public Float mNoseOffset;
    @c(a = "noseScale")
    public float[] mNoseScale;
    @c(a = "outterRatio")
    public Float mOutterRatio;
}

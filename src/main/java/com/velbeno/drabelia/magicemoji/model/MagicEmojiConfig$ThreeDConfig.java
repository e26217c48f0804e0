/*
 * 3D face model setup: 2D and 3D face names, a config file, an ECS scene path, an animoji switch
 * and script, substitution images and clip settings.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$ThreeDConfig implements Serializable {
    private static final long serialVersionUID = 3079220393239121190L;
    /**
     * Each string here defaults to the literal non, so an absent key leaves non rather than null,
     * and a null check alone will not detect it. The two arrays have no default and do stay null.
     */
    @SerializedName("faceName")
    public String mFace2dName = "non";
    @SerializedName("modelName")
    public String mFace3dName = "non";
    @SerializedName("threeDConfigFile")
    public String mThreeDConfigFile = "non";
    @SerializedName("ecsScenePath")
    public String mEcsScenePath = "non";
    @SerializedName("use_animoji")
    public boolean mUseAnimoji = false;
    @SerializedName("animoji_script")
    public String mAnimojiScript = "non";
    @SerializedName("substitutionImages")
    public String[] mFaceImages;
    @SerializedName("clipBorderRange")
    public float[] mClipBorderRange;
    @SerializedName("clipType")
    public String mClipType = "non";
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$ThreeDConfig implements Serializable {
    private static final long serialVersionUID = 3079220393239121190L;
    /**
     * These strings start as the literal "non" rather than null, so a null check alone does not
     * show whether a name was set.
     */
    @c(a = "faceName")
    public String mFace2dName = "non";
    @c(a = "modelName")
    public String mFace3dName = "non";
    @c(a = "threeDConfigFile")
    public String mThreeDConfigFile = "non";
    @c(a = "ecsScenePath")
    public String mEcsScenePath = "non";
    @c(a = "use_animoji")
    public boolean mUseAnimoji = false;
    @c(a = "animoji_script")
    public String mAnimojiScript = "non";
    @c(a = "substitutionImages")
    public String[] mFaceImages;
    @c(a = "clipBorderRange")
    public float[] mClipBorderRange;
    @c(a = "clipType")
    public String mClipType = "non";
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$PlanarARConfig implements Serializable {
    @c(a = "sceneName")
    public String mSceneName;
    @c(a = "sceneFileName")
    public String mSceneFileName;
    @c(a = "ecsScenePath")
    public String mEcsScenePath;
    /**
     * All three distance limits start at 0.
     */
    @c(a = "limitObjectDistanceMin")
    public float limitObjectDistanceMin = 0.0f;
    @c(a = "limitObjectDistanceMax")
    public float limitObjectDistanceMax = 0.0f;
    @c(a = "limitTapTargetDistanceMax")
    public float limitTapTargetDistanceMax = 0.0f;
    @c(a = "resetTrackingOnTap")
    public boolean resetTrackingOnTap = true;
    /**
     * Starts as the literal "non" rather than null, as in MagicEmojiConfig$ThreeDConfig.
     */
    @c(a = "threeDConfigFile")
    public String mThreeDConfigFile = "non";
    @c(a = "images")
    public String[] mFaceImages;
}

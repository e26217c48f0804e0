/*
 * Planar AR scene setup: a scene name, a scene file and an ECS scene path, distance limits for
 * objects and tap targets, a reset-on-tap flag, a 3D config file name and a list of face images.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$PlanarARConfig implements Serializable {
    @SerializedName("sceneName")
    public String mSceneName;
    @SerializedName("sceneFileName")
    public String mSceneFileName;
    @SerializedName("ecsScenePath")
    public String mEcsScenePath;
    /**
     * The three distance limits default to 0.0, resetTrackingOnTap defaults to true and
     * mThreeDConfigFile to the literal string non.
     */
    @SerializedName("limitObjectDistanceMin")
    public float limitObjectDistanceMin = 0.0f;
    @SerializedName("limitObjectDistanceMax")
    public float limitObjectDistanceMax = 0.0f;
    @SerializedName("limitTapTargetDistanceMax")
    public float limitTapTargetDistanceMax = 0.0f;
    @SerializedName("resetTrackingOnTap")
    public boolean resetTrackingOnTap = true;
    @SerializedName("threeDConfigFile")
    public String mThreeDConfigFile = "non";
    @SerializedName("images")
    public String[] mFaceImages;
}

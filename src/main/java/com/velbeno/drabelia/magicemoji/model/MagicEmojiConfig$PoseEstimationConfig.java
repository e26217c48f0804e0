/*
 * Pose estimation tuning: the detect mode defaults to normal, deferred output and HiAi use are
 * both on by default, and the smoothing, sensitivity, continuity and frame-count values are
 * optional.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$PoseEstimationConfig implements Serializable {
    @SerializedName("detectMode")
    public String mode = "normal";
    @SerializedName("useDeferredOutput")
    public boolean useDeferredOutput = true;
    /**
     * These fields start null and are boxed, so null shows that the JSON left the value unset,
     * while any number given, 0 included, arrives as a real value.
     */
    @SerializedName("smoothXY")
    public Float smoothXY = null;
    @SerializedName("smoothZ")
    public Float smoothZ = null;
    @SerializedName("sensitiveXY")
    public Float sensitiveXY = null;
    @SerializedName("sensitiveZ")
    public Float sensitiveZ = null;
    @SerializedName("continuity")
    public Float continuity = null;
    @SerializedName("has3DInfo")
    public Boolean has3DInfo = null;
    @SerializedName("numDeferedFrames")
    public Integer numDeferedFrames = null;
    @SerializedName("numMotionPredictFrames")
    public Integer numMotionPredictFrames = null;
    @SerializedName("useHiAi")
    public boolean mUseHiAi = true;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$PoseEstimationConfig implements Serializable {
    @c(a = "detectMode")
    public String mode = "normal";
    @c(a = "useDeferredOutput")
    public boolean useDeferredOutput = true;
    /**
     * These tuning values are boxed and start null, so unset can be told apart from zero.
     */
    @c(a = "smoothXY")
    public Float smoothXY = null;
    @c(a = "smoothZ")
    public Float smoothZ = null;
    @c(a = "sensitiveXY")
    public Float sensitiveXY = null;
    @c(a = "sensitiveZ")
    public Float sensitiveZ = null;
    @c(a = "continuity")
    public Float continuity = null;
    @c(a = "has3DInfo")
    public Boolean has3DInfo = null;
    @c(a = "numDeferedFrames")
    public Integer numDeferedFrames = null;
    @c(a = "numMotionPredictFrames")
    public Integer numMotionPredictFrames = null;
    /**
     * mUseHiAi and useDeferredOutput both start true.
     */
    @c(a = "useHiAi")
    public boolean mUseHiAi = true;
}

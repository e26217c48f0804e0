/*
 * One sprite resource entry from the reslist array: its directory name, frame count and per-frame
 * duration, size, alignment, blend mode, trigger settings and loop rules. Gson binds the nested
 * loop block to LoopConfig. The order block stays a raw JsonElement, so it may hold any JSON
 * shape, and the code reading it must check which one arrived. Only duration, loopCount, blend and
 * requireFace have non-zero or non-null defaults.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$MagicEmojiItem implements Serializable {
    private static final long serialVersionUID = -3467331090557395647L;
    @SerializedName("fileName")
    public String mDirectoryName;
    @SerializedName("triggerRange")
    public List<Integer> mTriggerRange;
    @SerializedName("rotateCenterIndex")
    public List<Integer> mRotateCenterIndex;
    @SerializedName("sprite")
    public int[] mSprite;
    @SerializedName("rotateCenterIndexEx")
    public int[] mRotateCenterIndexEx;
    @SerializedName("loop")
    public MagicEmojiConfig$LoopConfig mLoopConfig;
    /**
     * Not converted here; it may be an object, an array or a primitive.
     */
    @SerializedName("order")
    public JsonElement mOrderConfig;
    @SerializedName("alignX")
    public int mAlignCenterX;
    @SerializedName("alignY")
    public int mAlignCenterY;
    @SerializedName("fullScreen")
    public int mFullScreen;
    @SerializedName("displayRatio")
    public float mRatioToFace;
    @SerializedName("frameCount")
    public int mCount;
    /**
     * 50 is used when duration is absent.
     */
    @SerializedName("duration")
    public int mInterval = 50;
    /**
     * Separate from the nested mLoopConfig, and both may be set at once.
     */
    @SerializedName("loopCount")
    public int mLoopCount = 0;
    @SerializedName("trigger")
    public int mTriggerType;
    @SerializedName("height")
    public int mHeight;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("blend")
    public String mBlendMode = "normal";
    @SerializedName("requireFace")
    public boolean mRequireFace = true;
}

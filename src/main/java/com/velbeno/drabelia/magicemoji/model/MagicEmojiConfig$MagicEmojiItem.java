package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;
import com.google.gson.q;

import java.io.Serializable;
import java.util.List;

/**
 * One resource entry of MagicEmojiConfig.mItems. mDirectoryName is read from the key "fileName".
 */
public class MagicEmojiConfig$MagicEmojiItem implements Serializable {
    /**
     * Same value as MagicEmojiConfig's. Changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -3467331090557395647L;
    @c(a = "fileName")
    public String mDirectoryName;
    @c(a = "triggerRange")
    public List<Integer> mTriggerRange;
    @c(a = "rotateCenterIndex")
    public List<Integer> mRotateCenterIndex;
    @c(a = "sprite")
    public int[] mSprite;
    @c(a = "rotateCenterIndexEx")
    public int[] mRotateCenterIndexEx;
    @c(a = "loop")
    public MagicEmojiConfig$LoopConfig mLoopConfig;
    @c(a = "order")
    public q mOrderConfig;
    @c(a = "alignX")
    public int mAlignCenterX;
    @c(a = "alignY")
    public int mAlignCenterY;
    @c(a = "fullScreen")
    public int mFullScreen;
    @c(a = "displayRatio")
    public float mRatioToFace;
    @c(a = "frameCount")
    public int mCount;
    @c(a = "duration")
    public int mInterval = 50;
    /**
     * Separate from mLoopConfig. This plain count starts at 0, and mInterval starts at 50.
     */
    @c(a = "loopCount")
    public int mLoopCount = 0;
    @c(a = "trigger")
    public int mTriggerType;
    @c(a = "height")
    public int mHeight;
    @c(a = "width")
    public int mWidth;
    @c(a = "blend")
    public String mBlendMode = "normal";
    @c(a = "requireFace")
    public boolean mRequireFace = true;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.Map;

public class MagicEmojiConfig$Particle2DConfig implements Serializable {
    /**
     * drawType is DRAW_TYPE_POINT (0) or DRAW_TYPE_SQUARE (1). A fresh instance holds 0.
     */
    public static final int DRAW_TYPE_SQUARE = 1;
    public static final int DRAW_TYPE_POINT = 0;
    /**
     * pointAddMode is ADD_TYPE_TOUCH (0), ADD_TYPE_TIME (1) or ADD_TYPE_DIS (2). A fresh instance
     * holds 0.
     */
    public static final int ADD_TYPE_TOUCH = 0;
    public static final int ADD_TYPE_DIS = 2;
    public static final int ADD_TYPE_TIME = 1;

    @c(a = "passInfoBetweenFrames")
    public boolean passInfoBetweenFrames;
    @c(a = "face")
    public ModelBase faceConfig;
    @c(a = "caches")
    public Map<String, MagicEmojiConfig$CacheOutputConfig> mCacheOutput;
    @c(a = "vs")
    public String vertexShader;
    @c(a = "fs")
    public String fragmentShader;
    @c(a = "calvs")
    public String calVertexShader;
    @c(a = "calfs")
    public String calFragmentShader;
    @c(a = "textures")
    public Map<String, String> textures;
    @c(a = "numOfPoints")
    public int numOfPoints;
    @c(a = "drawType")
    public int drawType;
    @c(a = "pointAddMode")
    public int pointAddMode;
    /**
     * The key is "pointPerSecond", singular, unlike the field name.
     */
    @c(a = "pointPerSecond")
    public int pointsPerSecond;
    @c(a = "pointsPerTouch")
    public int pointsPerTouch;
    /**
     * pointDistanceRange, blend and pointTypes start non-null. clearBtnRect and faceConfig start
     * null.
     */
    @c(a = "pointDistanceRange")
    public MagicEmojiConfig$Particle2DConfig$DistanceRangeInfo pointDistanceRange = new MagicEmojiConfig$Particle2DConfig$DistanceRangeInfo();
    @c(a = "clearBtnRect")
    public MagicEmojiConfig$Particle2DConfig$RectInfo clearBtnRect;
    @c(a = "needSmoothMove")
    public boolean needSmoothMove;
    @c(a = "smoothMoveSpeed")
    public float smoothMoveSpeed;
    @c(a = "blend")
    public MagicEmojiConfig$Particle2DConfig$BlendInfo blend = new MagicEmojiConfig$Particle2DConfig$BlendInfo();
    @c(a = "clearPointsWhenTouchBegin")
    public boolean clearPointsWhenTouchBegin;
    @c(a = "pointTypes")
    public MagicEmojiConfig$Particle2DConfig$PointTypesInfo pointTypes = new MagicEmojiConfig$Particle2DConfig$PointTypesInfo();
    @c(a = "fillBufferWhenInit")
    public boolean fillBufferWhenInit;
    @c(a = "stillAddAfterTouchEnd")
    public boolean stillAddAfterTouchEnd;
}

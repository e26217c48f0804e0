/*
 * Settings for a 2D particle effect: shader names for drawing and for a calculation pass, named
 * textures, cache outputs, point counts, how points are added and how they are drawn.
 * pointDistanceRange, blend and pointTypes are built at construction, so they are non-null when
 * their keys are absent. clearBtnRect, the maps and faceConfig stay null in that case. faceConfig
 * is kept as a raw JsonElement, so this class puts no structure on the face block.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Map;

public class MagicEmojiConfig$Particle2DConfig implements Serializable {
    /**
     * drawType defaults to 0, which equals DRAW_TYPE_POINT.
     */
    public static final int DRAW_TYPE_SQUARE = 1;
    public static final int DRAW_TYPE_POINT = 0;
    /**
     * pointAddMode defaults to 0, which equals ADD_TYPE_TOUCH; the three add modes use 0, 1 and 2,
     * with 2 declared before 1.
     */
    public static final int ADD_TYPE_TOUCH = 0;
    public static final int ADD_TYPE_DIS = 2;
    public static final int ADD_TYPE_TIME = 1;

    @SerializedName("passInfoBetweenFrames")
    public boolean passInfoBetweenFrames;
    @SerializedName("face")
    public JsonElement faceConfig;
    @SerializedName("caches")
    public Map<String, MagicEmojiConfig$CacheOutputConfig> mCacheOutput;
    @SerializedName("vs")
    public String vertexShader;
    @SerializedName("fs")
    public String fragmentShader;
    @SerializedName("calvs")
    public String calVertexShader;
    @SerializedName("calfs")
    public String calFragmentShader;
    @SerializedName("textures")
    public Map<String, String> textures;
    @SerializedName("numOfPoints")
    public int numOfPoints;
    @SerializedName("drawType")
    public int drawType;
    @SerializedName("pointAddMode")
    public int pointAddMode;
    /**
     * The JSON key is pointPerSecond, singular, although the field name is plural.
     */
    @SerializedName("pointPerSecond")
    public int pointsPerSecond;
    @SerializedName("pointsPerTouch")
    public int pointsPerTouch;
    /**
     * A JSON object under this key replaces the default instance as a whole, so any field it
     * leaves out takes that class's own initializer value.
     */
    @SerializedName("pointDistanceRange")
    public MagicEmojiConfig$Particle2DConfig$DistanceRangeInfo pointDistanceRange = new MagicEmojiConfig$Particle2DConfig$DistanceRangeInfo();
    @SerializedName("clearBtnRect")
    public MagicEmojiConfig$Particle2DConfig$RectInfo clearBtnRect;
    @SerializedName("needSmoothMove")
    public boolean needSmoothMove;
    @SerializedName("smoothMoveSpeed")
    public float smoothMoveSpeed;
    @SerializedName("blend")
    public MagicEmojiConfig$Particle2DConfig$BlendInfo blend = new MagicEmojiConfig$Particle2DConfig$BlendInfo();
    @SerializedName("clearPointsWhenTouchBegin")
    public boolean clearPointsWhenTouchBegin;
    @SerializedName("pointTypes")
    public MagicEmojiConfig$Particle2DConfig$PointTypesInfo pointTypes = new MagicEmojiConfig$Particle2DConfig$PointTypesInfo();
    @SerializedName("fillBufferWhenInit")
    public boolean fillBufferWhenInit;
    @SerializedName("stillAddAfterTouchEnd")
    public boolean stillAddAfterTouchEnd;
}

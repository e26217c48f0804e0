/*
 * Describes a face shader effect: vertex and fragment shader names, named textures, point indices
 * with their coordinate system, cache outputs and limits for audio playback. Gson binds the cache
 * entries as CacheOutputConfig objects, and every map and list here stays null when its key is
 * missing. The maps take string keys exactly as the JSON gives them.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MagicEmojiConfig$FaceShaderConfig implements Serializable {
    private static final long serialVersionUID = 8590622423057178076L;
    @SerializedName("caches")
    public Map<String, MagicEmojiConfig$CacheOutputConfig> mCacheOutput;
    @SerializedName("fs")
    public String mFragmentShaderName;
    @SerializedName("pointCoordinateSystem")
    public String mPointCoordinateSystem;
    @SerializedName("pointsIndex")
    public List<String> mPointsIndex;
    @SerializedName("textures")
    public Map<String, String> mTextures;
    @SerializedName("vs")
    public String mVertexShaderName;

    /**
     * The audio fields below are primitives, so an absent key reads as 0 or 0.0, the same as an
     * explicit zero.
     */
    @SerializedName("audioName")
    public String audioName;
    @SerializedName("maxPlayingCount")
    public int maxPlayingCount;
    @SerializedName("maxMovePoint")
    public int maxMovePoint;
    @SerializedName("playingTime")
    public double playingTime;

    /**
     * Values stay as JSON objects keyed by name; nothing here converts them.
     */
    @SerializedName("comprehensives")
    public Map<String, JsonObject> mComprehensives;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;
import com.google.gson.s;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A vertex and fragment shader pair for face effects, with named textures and cached outputs.
 */
public class MagicEmojiConfig$FaceShaderConfig implements Serializable {
    private static final long serialVersionUID = 8590622423057178076L;
    @c(a = "caches")
    public Map<String, MagicEmojiConfig$CacheOutputConfig> mCacheOutput;
    @c(a = "fs")
    public String mFragmentShaderName;
    @c(a = "pointCoordinateSystem")
    public String mPointCoordinateSystem;
    @c(a = "pointsIndex")
    public List<String> mPointsIndex;
    @c(a = "textures")
    public Map<String, String> mTextures;
    @c(a = "vs")
    public String mVertexShaderName;

    @c(a = "audioName")
    public String audioName;
    @c(a = "maxPlayingCount")
    public int maxPlayingCount;
    @c(a = "maxMovePoint")
    public int maxMovePoint;
    @c(a = "playingTime")
    public double playingTime;

    /**
     * Values stay as s objects keyed by name; nothing here converts them.
     */
    @c(a = "comprehensives")
    public Map<String, s> mComprehensives;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$RippleEffectConfig implements Serializable {
    @c(a = "vs")
    public String mVertexShader;
    @c(a = "fs")
    public String mFragmentShader;
    @c(a = "radius")
    public int mRadius;
    @c(a = "meshFactor")
    public int mMeshFactor;
    /**
     * mRDR starts at 1. mRadius and mMeshFactor start at 0.
     */
    @c(a = "rdr")
    public float mRDR = 1;
}

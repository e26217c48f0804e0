/*
 * Ripple effect inputs: vertex and fragment shader names, a radius and a mesh factor as ints that
 * default to 0, and rdr, which defaults to 1.0.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$RippleEffectConfig implements Serializable {
    @SerializedName("vs")
    public String mVertexShader;
    @SerializedName("fs")
    public String mFragmentShader;
    @SerializedName("radius")
    public int mRadius;
    @SerializedName("meshFactor")
    public int mMeshFactor;
    @SerializedName("rdr")
    public float mRDR = 1;
}

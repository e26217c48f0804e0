/*
 * Decode settings read from JSON by Gson, all held as strings. The defaults are "sw", "sw" and
 * "false", and the settings can only be read through getters.
 */
package com.velbeno.drabelia.media.model;

import com.google.gson.annotations.SerializedName;

public class EditorSdkDecodeConfig {

    private @SerializedName("tvdType") String mTvdType = "sw";
    private @SerializedName("cvdType") String mCvdType = "sw";
    /**
     * A string rather than a boolean, so callers compare it as text.
     */
    private @SerializedName("cvdCacheOn") String mCvdCacheOn = "false";

    public String getTvdType() {
        return mTvdType;
    }

    public String getCvdType() {
        return mCvdType;
    }

    public String getCvdCacheOn() {
        return mCvdCacheOn;
    }
}

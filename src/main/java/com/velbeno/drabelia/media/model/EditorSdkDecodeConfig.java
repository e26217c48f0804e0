package com.velbeno.drabelia.media.model;

import com.google.gson.a.c;

public class EditorSdkDecodeConfig {

    /**
     * These defaults stay when the JSON lacks a key. All three are strings, so the cache flag
     * holds the text "false", not a boolean.
     */
    private @c(a = "tvdType") String mTvdType = "sw";
    private @c(a = "cvdType") String mCvdType = "sw";
    private @c(a = "cvdCacheOn") String mCvdCacheOn = "false";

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

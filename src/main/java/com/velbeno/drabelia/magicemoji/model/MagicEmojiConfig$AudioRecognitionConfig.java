package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$AudioRecognitionConfig implements Serializable {
    private static final long serialVersionUID = 1076912274000769774L;
    /**
     * On a fresh instance this is an empty array rather than null, so it can be iterated without a
     * check.
     */
    @c(a = "checkType")
    public int[] mCheckType = new int[0];
    @c(a = "model")
    public String mModelFile;
    @c(a = "meta")
    public String mMetaFile;
    @c(a = "params")
    public String mParamsFile;
}

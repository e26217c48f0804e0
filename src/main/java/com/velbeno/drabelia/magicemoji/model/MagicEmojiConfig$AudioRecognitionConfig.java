/*
 * Names the model, meta and params files for audio recognition, plus the check types to run.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$AudioRecognitionConfig implements Serializable {
    private static final long serialVersionUID = 1076912274000769774L;
    @SerializedName("checkType")
    public int[] mCheckType = new int[0];
    @SerializedName("model")
    public String mModelFile;
    @SerializedName("meta")
    public String mMetaFile;
    @SerializedName("params")
    public String mParamsFile;
}

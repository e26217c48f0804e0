/*
 * Picture swap settings: picture and texture names as in SwapFaceConfig, a list of source file
 * names read from src, and a flag read from local that is false by default.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$SwapPicConfig implements Serializable {
    private static final long serialVersionUID = 3202844241523872582L;
    @SerializedName("picName")
    public String mPicName;
    @SerializedName("texName")
    public String mTexName;
    @SerializedName("src")
    public List<String> mFileNames;
    @SerializedName("local")
    public boolean mUseLocalSource;
}

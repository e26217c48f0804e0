package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * Same names as SwapFaceConfig, plus a source list and a "local" flag that starts false.
 */
public class MagicEmojiConfig$SwapPicConfig implements Serializable {
    private static final long serialVersionUID = 3202844241523872582L;
    @c(a = "picName")
    public String mPicName;
    @c(a = "texName")
    public String mTexName;
    @c(a = "src")
    public List<String> mFileNames;
    @c(a = "local")
    public boolean mUseLocalSource;
}

package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * A picture name and a texture name. Both start null.
 */
public class MagicEmojiConfig$SwapFaceConfig implements Serializable {
    private static final long serialVersionUID = 1553276486102473525L;
    @c(a = "picName")
    public String mPicName;
    @c(a = "texName")
    public String mTexName;
}

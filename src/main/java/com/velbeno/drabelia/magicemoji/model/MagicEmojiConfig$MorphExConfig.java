package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * A shader name plus a point index list and a coordinate system name. All start null.
 */
public class MagicEmojiConfig$MorphExConfig implements Serializable {
    private static final long serialVersionUID = -6246310833219264072L;
    @c(a = "fs")
    public String mFragmentShaderName;
    @c(a = "pointCoordinateSystem")
    public String mPointCoordinateSystem;
    @c(a = "pointsIndex")
    public List<String> mPointsIndex;
}

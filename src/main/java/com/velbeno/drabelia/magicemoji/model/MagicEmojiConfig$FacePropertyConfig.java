package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Every face property starts off. Each one is requested only by setting its flag to true.
 */
public class MagicEmojiConfig$FacePropertyConfig implements Serializable {
    private static final long serialVersionUID = 310209213429815949L;
    @c(a = "needAge")
    public boolean needAge = false;
    @c(a = "needBeauty")
    public boolean needBeauty = false;
    @c(a = "needGender")
    public boolean needGender = false;
    @c(a = "needGlass")
    public boolean needGlass = false;
    @c(a = "needSmile")
    public boolean needSmile = false;
}

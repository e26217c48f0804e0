package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * All three point phases start false.
 */
public class MagicEmojiConfig$Particle2DConfig$PointTypesInfo implements Serializable {
    @c(a = "begin")
    public boolean begin = false;
    @c(a = "move")
    public boolean move = false;
    @c(a = "end")
    public boolean end = false;
}

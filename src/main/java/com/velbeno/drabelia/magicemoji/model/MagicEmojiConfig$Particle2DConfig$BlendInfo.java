package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Blending is off by default. The factor and equation names are plain strings.
 */
public class MagicEmojiConfig$Particle2DConfig$BlendInfo implements Serializable {
    @c(a = "enableBlend")
    public boolean enableBlend = false;
    @c(a = "sRGB")
    public String srcRGB;
    @c(a = "dRGB")
    public String dstRGB;
    @c(a = "sA")
    public String srcAlpha;
    @c(a = "dA")
    public String dstAlpha;
    @c(a = "RGBEquation")
    public String RGBEquation;
    @c(a = "AEquation")
    public String AEquation;
}

/*
 * Maps a set of named blend modes to the native CGE library's texture blend modes and to GLSL
 * snippets, all by one shared integer index. Each BlendMode constant carries an index, and that
 * index selects an entry in blendModes and, for the first eleven modes, in blendShaderSources and
 * blendFunctionNames. Because the lookups are purely positional, the enum and every array must
 * keep the same order.
 */
package com.velbeno.plugin.magicemoji.filter.morph;

import org.wysaid.nativePort.CGENativeLibrary;

public interface Blendable {
    /**
     * Each constant's explicit int equals its declaration position, 0 to 28, and that int, not the
     * name, is what indexes the arrays below.
     */
    public enum BlendMode {
        NORMAL(0),
        MULTIPLY(1),
        DARKEN(2),
        COLORBURN(3),
        LINEARBURN(4),
        LIGHTEN(5),
        SCREEN(6),
        COLORDODGE(7),
        OVERLAY(8),
        SOFTLIGHT(9),
        HARDLIGHT(10),
        DISSOLVE(11),
        DARKERCOLOR(12),
        LINEARDODGE(13),
        LIGHTERCOLOR(14),
        VIVIDLIGHT(15),
        LINEARLIGHT(16),
        PINLIGHT(17),
        HARDMIX(18),
        DIFFERENCE(19),
        EXCLUDE(20),
        SUBTRACT(21),
        DIVIDE(22),
        HUE(23),
        SATURATION(24),
        COLOR(25),
        LUMINOSITY(26),
        ADD(27),
        COLORBW(28);

        private int value;
        BlendMode(int v) {
            value = v;
        }
        /**
         * Result depends only on array position, e.g. COLORDODGE(7) returns blendModes[7],
         * CGE_BLEND_COLORDODGE; inserting or reordering a constant or array entry without the
         * other shifts every later mapping.
         */
        public CGENativeLibrary.TextureBlendMode toCGEBlendMode() {
            return blendModes[value];
        }
        /**
         * Exposes the same index the arrays are keyed by, so callers can index blendShaderSources
         * or blendFunctionNames directly.
         */
        public int value() { return value; }
    }

    // The order must match with BlendMode enum above
    static CGENativeLibrary.TextureBlendMode[] blendModes = {
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_ADDREV,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_MULTIPLY,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_DARKEN,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_COLORBURN,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_LINEARBURN,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_LIGHTEN,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_SCREEN,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_COLORDODGE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_OVERLAY,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_SOFTLIGHT,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_HARDLIGHT,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_DISSOLVE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_DARKER_COLOR,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_LINEARDODGE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_LIGHTERCOLOR,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_VIVIDLIGHT,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_LINEARLIGHT,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_PINLIGHT,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_HARDMIX,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_DIFFERENCE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_EXCLUDE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_SUBTRACT,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_DIVIDE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_HUE,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_SATURATION,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_COLOR,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_LUMINOSITY,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_ADD,
            CGENativeLibrary.TextureBlendMode.CGE_BLEND_COLORBW
    };

    /**
     * Each entry is one GLSL statement that writes gl_FragColor from a blend of source and target;
     * the eleven entries follow BlendMode order NORMAL(0) through HARDLIGHT(10), so only values 0
     * to 10 have an entry here.
     */
    static final String[] blendShaderSources = {
            "gl_FragColor = blendNormal(source, target);",
            "gl_FragColor = multiplyBlend(source, target);",
            "gl_FragColor = darkenBlend(source, target);",
            "gl_FragColor = colorBurn(source, target);",
            "gl_FragColor = linearBurn(source, target);",
            "gl_FragColor = lightenBlend(source, target);",
            "gl_FragColor = screenBlend(source, target);",
            "gl_FragColor = colorDodgeBlend(source, target);",
            "gl_FragColor = overlayBlend(source, target);",
            "gl_FragColor = softLightBlend(source, target);",
            "gl_FragColor = hardLightBlend(source, target);"
    };

    /**
     * Lists the bare function names called in blendShaderSources, with the same order and count,
     * so one index picks the same function in both, e.g. index 8 gives overlayBlend.
     */
    static final String[] blendFunctionNames = {
            "blendNormal",
            "multiplyBlend",
            "darkenBlend",
            "colorBurn",
            "linearBurn",
            "lightenBlend",
            "screenBlend",
            "colorDodgeBlend",
            "overlayBlend",
            "softLightBlend",
            "hardLightBlend"
    };
}

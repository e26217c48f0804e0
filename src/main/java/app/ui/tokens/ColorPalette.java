/*
 * Holds a fixed table of long color values, each built once at class load by ColorKt.fromRgb from
 * red, green and blue components. Instance getters on INSTANCE expose some of them. The constants
 * fall into runs: Color01–14, Color15–38, Color39–51, Color52–64, Color65–77 and Color78–90, with
 * Color91 alone. Each run opens with (0,0,0), a dark entry and (255,255,255), after which the
 * components mostly grow toward near-white. Equal values are separate calls rather than aliases,
 * so editing one constant leaves its twins unchanged.
 */
package app.ui.tokens;

import androidx.compose.runtime.internal.StabilityInferred;

import app.graphics.ColorKt;

@StabilityInferred(parameters = 1)
public final class ColorPalette {

    /**
     * The getters only read static fields, so they return the same values whichever instance calls
     * them.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();

    // Colors built from red, green and blue components; alpha is left at its default
    public static final long Color01 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    /**
     * Color02 repeats Color01's (0,0,0), and the first run is the only one with two black entries.
     * That run ends at (255,251,249), while the later runs end at (255,251,254) or (255,251,250).
     */
    public static final long Color02 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    /**
     * Color03 (65,14,11) is the darkest non-black entry of its run. From Color05 to Color14, every
     * component rises at each step; red, for example, goes 96, 140, 179, 220, 228, 236, 242, 249,
     * 252, 255.
     */
    public static final long Color03 = ColorKt.fromRgb(65, 14, 11, 0, 8, null);
    /**
     * Color04 is (255,255,255), as are Color17, Color41, Color54, Color67, Color80 and Color91. In
     * every run after the first, white comes third, after black and the run's dark entry.
     */
    public static final long Color04 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);
    public static final long Color05 = ColorKt.fromRgb(96, 20, 16, 0, 8, null);
    public static final long Color06 = ColorKt.fromRgb(140, 29, 24, 0, 8, null);
    public static final long Color07 = ColorKt.fromRgb(179, 38, 30, 0, 8, null);
    public static final long Color08 = ColorKt.fromRgb(220, 54, 46, 0, 8, null);
    public static final long Color09 = ColorKt.fromRgb(228, 105, 98, 0, 8, null);
    public static final long Color10 = ColorKt.fromRgb(236, 146, 142, 0, 8, null);
    public static final long Color11 = ColorKt.fromRgb(242, 184, 181, 0, 8, null);
    public static final long Color12 = ColorKt.fromRgb(249, 222, 220, 0, 8, null);
    public static final long Color13 = ColorKt.fromRgb(252, 238, 238, 0, 8, null);
    public static final long Color14 = ColorKt.fromRgb(255, 251, 249, 0, 8, null);
    /**
     * Color15 opens the longest run, 24 entries up to Color38. It is the only run whose red falls
     * after its white entry: 72 at Color23 drops to 14 at Color24, and 120 at Color26 drops to 20
     * at Color27.
     */
    public static final long Color15 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    /**
     * Color16 (28,27,31) is the dark opener. Color18 to Color23 never fall, going from (32,31,35)
     * to (72,70,73).
     */
    public static final long Color16 = ColorKt.fromRgb(28, 27, 31, 0, 8, null);
    public static final long Color17 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);
    public static final long Color18 = ColorKt.fromRgb(32, 31, 35, 0, 8, null);
    public static final long Color19 = ColorKt.fromRgb(43, 41, 45, 0, 8, null);
    public static final long Color20 = ColorKt.fromRgb(49, 48, 51, 0, 8, null);
    /**
     * Color20, Color21 and Color22 are all (49,48,51).
     */
    public static final long Color21 = ColorKt.fromRgb(49, 48, 51, 0, 8, null);
    public static final long Color22 = ColorKt.fromRgb(49, 48, 51, 0, 8, null);
    public static final long Color23 = ColorKt.fromRgb(72, 70, 73, 0, 8, null);
    /**
     * Color24 (14,14,17) and Color27 (20,19,23) are both darker than Color16, the run's opening
     * dark entry.
     */
    public static final long Color24 = ColorKt.fromRgb(14, 14, 17, 0, 8, null);
    public static final long Color25 = ColorKt.fromRgb(96, 93, 98, 0, 8, null);
    public static final long Color26 = ColorKt.fromRgb(120, 117, 121, 0, 8, null);
    public static final long Color27 = ColorKt.fromRgb(20, 19, 23, 0, 8, null);
    /**
     * From Color28 to Color38, every component rises at each step, from (147,144,148) to
     * (255,251,254).
     */
    public static final long Color28 = ColorKt.fromRgb(147, 144, 148, 0, 8, null);
    public static final long Color29 = ColorKt.fromRgb(174, 170, 174, 0, 8, null);
    public static final long Color30 = ColorKt.fromRgb(201, 197, 202, 0, 8, null);
    public static final long Color31 = ColorKt.fromRgb(221, 216, 221, 0, 8, null);
    public static final long Color32 = ColorKt.fromRgb(230, 225, 229, 0, 8, null);
    public static final long Color33 = ColorKt.fromRgb(236, 231, 236, 0, 8, null);
    public static final long Color34 = ColorKt.fromRgb(241, 236, 241, 0, 8, null);
    public static final long Color35 = ColorKt.fromRgb(244, 239, 244, 0, 8, null);
    public static final long Color36 = ColorKt.fromRgb(247, 242, 247, 0, 8, null);
    public static final long Color37 = ColorKt.fromRgb(253, 248, 253, 0, 8, null);
    /**
     * Color51, Color64 and Color77 close their runs with the same (255,251,254) as Color38.
     */
    public static final long Color38 = ColorKt.fromRgb(255, 251, 254, 0, 8, null);
    /**
     * Color39 to Color51 is a 13-entry run; from Color42 on, every component rises at each step.
     */
    public static final long Color39 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    public static final long Color40 = ColorKt.fromRgb(29, 26, 34, 0, 8, null);
    public static final long Color41 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);
    public static final long Color42 = ColorKt.fromRgb(50, 47, 55, 0, 8, null);
    public static final long Color43 = ColorKt.fromRgb(73, 69, 79, 0, 8, null);
    public static final long Color44 = ColorKt.fromRgb(96, 93, 102, 0, 8, null);
    public static final long Color45 = ColorKt.fromRgb(121, 116, 126, 0, 8, null);
    public static final long Color46 = ColorKt.fromRgb(147, 143, 153, 0, 8, null);
    public static final long Color47 = ColorKt.fromRgb(174, 169, 180, 0, 8, null);
    public static final long Color48 = ColorKt.fromRgb(202, 196, 208, 0, 8, null);
    public static final long Color49 = ColorKt.fromRgb(231, 224, 236, 0, 8, null);
    public static final long Color50 = ColorKt.fromRgb(245, 238, 250, 0, 8, null);
    public static final long Color51 = ColorKt.fromRgb(255, 251, 254, 0, 8, null);
    /**
     * In the Color52 to Color64 run, red and green rise from Color55 on. Blue reaches 255 at
     * Color61, holds through Color63 and ends at 254.
     */
    public static final long Color52 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    public static final long Color53 = ColorKt.fromRgb(33, 0, 93, 0, 8, null);
    public static final long Color54 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);
    public static final long Color55 = ColorKt.fromRgb(56, 30, 114, 0, 8, null);
    public static final long Color56 = ColorKt.fromRgb(79, 55, 139, 0, 8, null);
    public static final long Color57 = ColorKt.fromRgb(103, 80, 164, 0, 8, null);
    public static final long Color58 = ColorKt.fromRgb(127, 103, 190, 0, 8, null);
    public static final long Color59 = ColorKt.fromRgb(154, 130, 219, 0, 8, null);
    public static final long Color60 = ColorKt.fromRgb(182, 157, 248, 0, 8, null);
    public static final long Color61 = ColorKt.fromRgb(208, 188, 255, 0, 8, null);
    public static final long Color62 = ColorKt.fromRgb(234, 221, 255, 0, 8, null);
    /**
     * Color63 and Color76 are both (246,237,255).
     */
    public static final long Color63 = ColorKt.fromRgb(246, 237, 255, 0, 8, null);
    public static final long Color64 = ColorKt.fromRgb(255, 251, 254, 0, 8, null);
    /**
     * The Color65 to Color77 run has the same shape as the Color52 run: blue hits 255 at Color76,
     * then Color77 has 254.
     */
    public static final long Color65 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    public static final long Color66 = ColorKt.fromRgb(29, 25, 43, 0, 8, null);
    public static final long Color67 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);
    public static final long Color68 = ColorKt.fromRgb(51, 45, 65, 0, 8, null);
    public static final long Color69 = ColorKt.fromRgb(74, 68, 88, 0, 8, null);
    public static final long Color70 = ColorKt.fromRgb(98, 91, 113, 0, 8, null);
    public static final long Color71 = ColorKt.fromRgb(122, 114, 137, 0, 8, null);
    public static final long Color72 = ColorKt.fromRgb(149, 141, 165, 0, 8, null);
    public static final long Color73 = ColorKt.fromRgb(176, 167, 192, 0, 8, null);
    public static final long Color74 = ColorKt.fromRgb(204, 194, 220, 0, 8, null);
    public static final long Color75 = ColorKt.fromRgb(232, 222, 248, 0, 8, null);
    public static final long Color76 = ColorKt.fromRgb(246, 237, 255, 0, 8, null);
    public static final long Color77 = ColorKt.fromRgb(255, 251, 254, 0, 8, null);
    /**
     * In the Color78 to Color90 run, red reaches 255 at Color88 and holds, while green and blue
     * keep rising to (255,251,250).
     */
    public static final long Color78 = ColorKt.fromRgb(0, 0, 0, 0, 8, null);
    public static final long Color79 = ColorKt.fromRgb(49, 17, 29, 0, 8, null);
    public static final long Color80 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);
    public static final long Color81 = ColorKt.fromRgb(73, 37, 50, 0, 8, null);
    public static final long Color82 = ColorKt.fromRgb(99, 59, 72, 0, 8, null);
    public static final long Color83 = ColorKt.fromRgb(125, 82, 96, 0, 8, null);
    public static final long Color84 = ColorKt.fromRgb(152, 105, 119, 0, 8, null);
    public static final long Color85 = ColorKt.fromRgb(181, 131, 146, 0, 8, null);
    public static final long Color86 = ColorKt.fromRgb(210, 157, 172, 0, 8, null);
    public static final long Color87 = ColorKt.fromRgb(239, 184, 200, 0, 8, null);
    public static final long Color88 = ColorKt.fromRgb(255, 216, 228, 0, 8, null);
    public static final long Color89 = ColorKt.fromRgb(255, 236, 241, 0, 8, null);
    public static final long Color90 = ColorKt.fromRgb(255, 251, 250, 0, 8, null);
    /**
     * Color91 stands outside every run and has no getter, so it is reachable only as a static
     * field.
     */
    public static final long Color91 = ColorKt.fromRgb(255, 255, 255, 0, 8, null);

    /**
     * 38 getters expose part of the table. A color without one, such as Color01, Color02 or
     * Color05, must be read from its static field.
     */
    public final long getColor03() { return Color03; }
    public final long getColor04() { return Color04; }
    public final long getColor07() { return Color07; }
    public final long getColor12() { return Color12; }
    /**
     * Among the getters, only getColor15 returns (0,0,0); getColor04, getColor17, getColor54,
     * getColor67 and getColor80 all return white.
     */
    public final long getColor15() { return Color15; }
    public final long getColor16() { return Color16; }
    public final long getColor17() { return Color17; }
    public final long getColor20() { return Color20; }
    /**
     * getColor31 through getColor38 cover eight consecutive entries, from (221,216,221) to
     * (255,251,254).
     */
    public final long getColor31() { return Color31; }
    public final long getColor32() { return Color32; }
    public final long getColor33() { return Color33; }
    public final long getColor34() { return Color34; }
    public final long getColor35() { return Color35; }
    public final long getColor36() { return Color36; }
    public final long getColor37() { return Color37; }
    public final long getColor38() { return Color38; }
    public final long getColor43() { return Color43; }
    public final long getColor45() { return Color45; }
    public final long getColor48() { return Color48; }
    public final long getColor49() { return Color49; }
    public final long getColor53() { return Color53; }
    public final long getColor54() { return Color54; }
    public final long getColor56() { return Color56; }
    public final long getColor57() { return Color57; }
    public final long getColor61() { return Color61; }
    public final long getColor62() { return Color62; }
    public final long getColor66() { return Color66; }
    public final long getColor67() { return Color67; }
    public final long getColor69() { return Color69; }
    public final long getColor70() { return Color70; }
    public final long getColor74() { return Color74; }
    public final long getColor75() { return Color75; }
    public final long getColor79() { return Color79; }
    public final long getColor80() { return Color80; }
    public final long getColor82() { return Color82; }
    public final long getColor83() { return Color83; }
    public final long getColor87() { return Color87; }
    public final long getColor88() { return Color88; }
}

// Stand-in for the subtitle effect of the wysaid GPU image library (org.wysaid.nativePort), which no
// registry here serves. The project's code only names its effect kinds and text directions (stored
// by name in subtitle configs), so the stand-in holds those two enums; no effect is rendered.
package org.wysaid.nativePort;

public class CGESubTitleEffect {

    public enum EffectType {
        NONE,
        HYPER_COLOR,
        FLIP,
        ROLLING,
        FALL,
        SHADOW,
        MESSIN,
        TYPEWRITER,
        SUPERCOOL,
        STARSSHINING,
        BROKENSTYLE,
        PROGRESSCOLOR,
        FLYINWITHFADE,
        FADEWITHBLUR,
        FLY_IN_WITH_BLUR,
        GRADUAL,
        GRADUALAPPEAR,
        GRADUALIN,
        JUMPAPPEAR,
        APPEAR_IN_TURN,
        ENLARGE_IN_TURN,
        ROTATEAPPEARUP,
        ROTATEAPPEARDOWN,
        STAR
    }

    public enum CGETextDirection {
        Horizontal,
        Vertical
    }
}

// Stand-in for the NotchFit library (com.wcl.notchfit), which no reachable registry serves: how a
// screen treats a display cutout.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    /** Content draws into the cutout area. */
    TRANSLUCENT,
    /** Content stays below the cutout. */
    FULL_SCREEN,
    /** The cutout area is left to the status bar. */
    CUSTOM
}

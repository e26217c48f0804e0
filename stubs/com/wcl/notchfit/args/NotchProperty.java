// Stand-in for the NotchFit library (com.wcl.notchfit): the cutout found on a screen.
package com.wcl.notchfit.args;

public class NotchProperty {
    public final int notchHeight;

    public NotchProperty(int notchHeight) {
        this.notchHeight = notchHeight;
    }
}

// Stand-in for the NotchFit library (com.wcl.notchfit): told whether the screen has a cutout.
package com.wcl.notchfit.core;

public interface OnNotchStateChangedListener {
    void onNotchStateChanged(boolean notched);
}

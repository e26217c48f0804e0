/*
 * Reports a click as rapid when it comes within 500 ms of the last accepted click; only accepted
 * clicks move the single static timestamp that all callers share.
 */
package com.kwai.sun.hisense.util;

public class ClickDebouncer {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < 500)
            return true;

        lastClickTime = time;
        return false;
    }
}

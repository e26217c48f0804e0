/*
 * Rejects repeated taps by comparing the current time with one shared lastClickTime. The short,
 * medium and long checks return true for a tap inside their window (500, 1000 or 1500 ms).
 * Otherwise they record the tap's time and return false.
 */
package app.util6;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ClickThrottle {
    public static final int SHORT_INTERVAL_MS = 500;
    public static final int MEDIUM_INTERVAL_MS = 1000;
    public static final int LONG_INTERVAL_MS = 1500;
    /**
     * All three checks share this field, so a tap accepted by one also starts the window of the
     * others. It starts at 0, so the first check passes.
     */
    public static long lastClickTime;

    public static boolean isShortInterval() {
        // In each check, a non-marker PatchProxy result replaces the whole check, and
        // lastClickTime is left untouched.
        Object applyObject = PatchProxy.apply(null, null, ClickThrottle.class, "1");
        if (applyObject != PatchProxyResult.class) {
            boolean booleanValue = ((Boolean) applyObject).booleanValue();
            return booleanValue;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Because of Math.abs, a clock set back by under 500 ms also counts as a repeat. Example:
        // the last tap was accepted at 10000 and a tap comes at 10400; 400 < 500, so the result is
        // true and lastClickTime stays 10000.
        if (Math.abs(currentTimeMillis - lastClickTime) < 500) {
            return true;
        }
        // Only accepted taps move the mark, so rejected taps never extend the window; in the
        // example, a tap at 10600 passes.
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * The check that most click handlers make: a tap within the short interval of the last one let
     * through is a repeat.
     */
    public static boolean isFastClick() {
        return isShortInterval();
    }

    public static boolean isLongInterval() {
        Object applyObject = PatchProxy.apply(null, null, ClickThrottle.class, "4");
        if (applyObject != PatchProxyResult.class) {
            boolean booleanValue = ((Boolean) applyObject).booleanValue();
            return booleanValue;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastClickTime) < 1500) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    public static boolean isMediumInterval() {
        Object applyObject = PatchProxy.apply(null, null, ClickThrottle.class, "3");
        if (applyObject != PatchProxyResult.class) {
            boolean booleanValue = ((Boolean) applyObject).booleanValue();
            return booleanValue;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastClickTime) < 1000) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
}

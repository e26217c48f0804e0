/*
 * Tells whether a position differs from the previous call's or the previous call was over 10 ms
 * ago, recording each call's position and time.
 */
package zalnedex.scroll;

import android.os.SystemClock;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ChangeThrottle {
    public static final int THROTTLE_MS = 10;
    public int lastX = Integer.MIN_VALUE;
    public int lastY = Integer.MIN_VALUE;
    /**
     * Starting at -11 makes the first call report a change, since any uptime minus -11 exceeds 10.
     */
    public long lastTime = -11;

    public boolean hasChanged(int x, int y) {
        if (PatchProxy.isSupport(ChangeThrottle.class)) {
            Object result = PatchProxy.applyTwoRefs(Integer.valueOf(x), Integer.valueOf(y), this, ChangeThrottle.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        long now = SystemClock.uptimeMillis();
        boolean changed = (now - this.lastTime) > 10 || this.lastX != x || this.lastY != y;
        this.lastTime = now;
        this.lastX = x;
        this.lastY = y;
        return changed;
    }
}

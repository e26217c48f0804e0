/*
 * Wall-clock rate limiter: isThrottled returns false at most once per interval and records that
 * time.
 */
package app.util7;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class Throttler {

    public long intervalMillis;
    public long lastTime;

    public Throttler() {
        this(100);
    }

    public Throttler(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public boolean isThrottled() {
        Object result = PatchProxy.apply(null, this, Throttler.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        long now = System.currentTimeMillis();
        // Throttled calls leave lastTime alone. With 100 ms, calls at 1000, 1050 and 1100 give
        // false, true and false.
        if (now - lastTime < intervalMillis) {
            return true;
        } else {
            lastTime = now;
            return false;
        }
    }
}

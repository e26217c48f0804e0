/*
 * Exposes the current time through one shared instance: currentMillis returns
 * System.currentTimeMillis and nanoTime returns System.nanoTime. The exception is when
 * PatchProxy.apply returns something other than PatchProxyResult.class, in which case that
 * result's long value is returned instead.
 */
package util.clock;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class Clock {
    @NotNull
    public static final Clock instance = new Clock();

    public final long currentMillis() {
        Object result = PatchProxy.apply(null, this, Clock.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return System.currentTimeMillis();
    }

    public final long nanoTime() {
        Object result = PatchProxy.apply(null, this, Clock.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return System.nanoTime();
    }
}

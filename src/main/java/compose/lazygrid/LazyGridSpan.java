/*
 * Checks that a requested span is at least 1 and converts it to a long through a_2.b. Before that,
 * PatchProxy may supply the value instead, which is then read as a Number.
 */
package compose.lazygrid;

import androidx.annotation.IntRange;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class LazyGridSpan {
    public static final long span(
            @IntRange(from = 1L) int max
    ) {
        if (PatchProxy.isSupport(LazyGridSpan.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(
                    Integer.valueOf(max),
                    null,
                    LazyGridSpan.class,
                    "1"
            );
            if (patchProxyResult != PatchProxyResult.class) {
                return ((Number) patchProxyResult).longValue();
            }
        }
        boolean positive = true;
        // Zero and negative values throw IllegalArgumentException. For example, span(3) reaches
        // a_2.b(3) and span(0) throws. The @IntRange annotation alone does not stop such values at
        // run time.
        if (max <= 0) {
            positive = false;
        }
        if (!positive) {
            throw new IllegalArgumentException(
                    "The span value should be higher than 0".toString());
        } else {
            return com.kwai.kcmp.compose.foundation.lazy.grid.a_2.b(max);
        }
    }
}

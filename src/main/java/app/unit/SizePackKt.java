/*
 * Packs two floats into one long, with the first in the high 32 bits and the second in the low 32
 * bits, and passes the result to l.c.
 */
package app.unit;

import androidx.compose.runtime.Stable;

import com.kwai.kcmp.compose.ui.unit.l;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class SizePackKt {
    @Stable
    public static final long packFloats(float f, float f2) {
        if (PatchProxy.isSupport(SizePackKt.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Float.valueOf(f), Float.valueOf(f2), (Object) null, SizePackKt.class, "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).longValue();
            }
        }
        // The mask keeps a negative second value from filling the high word; for example, 1.0f and
        // 2.0f give 0x3F80000040000000.
        return l.c((Float.floatToRawIntBits(f2) & 0xffffffffL) | (((long) Float.floatToRawIntBits(f)) << 32));
    }
}

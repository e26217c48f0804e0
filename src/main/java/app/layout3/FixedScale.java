/*
 * Content scale that gives the same scale for every input: toSize ignores both of its size
 * arguments and builds its result only from the stored value. Equality and hashing both work on
 * the float's bits, so the two stay consistent.
 */
package app.layout3;

import androidx.compose.runtime.Immutable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Immutable
public final class FixedScale implements ContentScale {

    private final float value;
    public static final int STABILITY_VERSION = 0;
    public FixedScale(float f) { this.value = f; }

    @Override
    public long toSize(long j, long j2) {
        // When a PatchProxy hook returns anything other than PatchProxyResult.class, that value
        // replaces the normal result; the other methods follow the same pattern.
        if (PatchProxy.isSupport(FixedScale.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(j, j2, this, FixedScale.class, "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).longValue();
            }
        }
        // The one stored value is passed as both arguments to a0_2.a.
        float f = this.value;
        return com.kwai.kcmp.compose.ui.layout.a0_2.a(f, f);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, FixedScale.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedScale)) {
            return false;
        }
        FixedScale fixedScale = (FixedScale) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==, which
        // matches floatToIntBits in hashCode.
        return Float.compare(this.value, fixedScale.value) == 0;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, FixedScale.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return Float.floatToIntBits(this.value);
    }

    @Override
    @NotNull
    public String toString() {
        Object apply = PatchProxy.apply(null, this, FixedScale.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return "FixedScale(value=" + this.value + ")";
    }
}

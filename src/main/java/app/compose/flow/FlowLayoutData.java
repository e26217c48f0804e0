/*
 * Holds one cross-axis fill fraction for a flow child and gives it value semantics. equals,
 * hashCode and toString each ask PatchProxy first. When PatchProxy returns anything other than the
 * PatchProxyResult.class sentinel, that result is returned. Otherwise the method falls back to
 * logic based on the single field.
 */
package app.compose.flow;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class FlowLayoutData {
    public static final int stabilityParameters = 8;
    public float fillCrossAxisFraction;

    public FlowLayoutData(float fillCrossAxisFraction) {
        this.fillCrossAxisFraction = fillCrossAxisFraction;
    }

    public final float getFillCrossAxisFraction() {
        return this.fillCrossAxisFraction;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        Object patched = PatchProxy.applyOneRefs(object, this, FlowLayoutData.class, "4");
        if (patched != PatchProxyResult.class) {
            return (Boolean)patched;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlowLayoutData)) {
            return false;
        }
        FlowLayoutData other = (FlowLayoutData) object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==. So
        // instances holding 0.0f and -0.0f are not equal.
        return Float.compare(this.fillCrossAxisFraction, other.fillCrossAxisFraction) == 0;
    }

    @Override
    public int hashCode() {
        Object object = PatchProxy.apply(null, this, FlowLayoutData.class, "3");
        if (object != PatchProxyResult.class) {
            return ((Number)object).intValue();
        }
        // floatToIntBits agrees with the Float.compare equality above: equal fractions hash alike,
        // and every NaN collapses to one bit pattern.
        return Float.floatToIntBits(this.fillCrossAxisFraction);
    }

    @Override
    @NotNull
    public String toString() {
        Object object = PatchProxy.apply(null, this, FlowLayoutData.class, "2");
        if (object != PatchProxyResult.class) {
            return (String)object;
        }
        // Example: a fraction of 0.5f renders as FlowLayoutData(fillCrossAxisFraction=0.5).
        return "FlowLayoutData(fillCrossAxisFraction=" + this.fillCrossAxisFraction + ")";
    }
}

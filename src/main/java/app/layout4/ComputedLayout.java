/*
 * Immutable rectangle of left, top, width and height floats, returned by LayoutNode2.getLayout,
 * with value equality, hashing and a readable toString.
 */
package app.layout4;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComputedLayout {

    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public ComputedLayout(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A PatchProxy hook may answer before any field is compared.
        Object result = PatchProxy.applyOneRefs(obj, this, ComputedLayout.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else if (this == obj) {
            return true;
        } else if (!(obj instanceof ComputedLayout)) {
            return false;
        } else {
            ComputedLayout other = (ComputedLayout)obj;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            if (Float.compare(this.left, other.left) != 0) {
                return false;
            } else if (Float.compare(this.top, other.top) != 0) {
                return false;
            } else if (Float.compare(this.width, other.width) != 0) {
                return false;
            } else {
                return Float.compare(this.height, other.height) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply((Object[])null, this, ComputedLayout.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            // floatToIntBits agrees with that equality, so equal objects give equal bits. The
            // fields are combined as ((left*31 + top)*31 + width)*31 + height, with int overflow
            // wrapping.
            int bits = Float.floatToIntBits(this.left);
            int hash = (bits * 31 + Float.floatToIntBits(this.top)) * 31;
            bits = Float.floatToIntBits(this.width);
            hash = (hash + bits) * 31;
            bits = Float.floatToIntBits(this.height);
            return hash + bits;
        }
    }

    @Override
    @NotNull
    public String toString() {
        Object result = PatchProxy.apply((Object[])null, this, ComputedLayout.class, "2");
        if (result != PatchProxyResult.class) {
            return (String)result;
        } else {
            return "ComputedLayout(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ")";
        }
    }
}

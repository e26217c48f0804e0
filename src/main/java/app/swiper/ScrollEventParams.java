/*
 * Immutable value of one scroll position plus two float offsets, compared and hashed field by
 * field. Each of equals, hashCode and toString first asks PatchProxy for a result, and computes
 * its own only when the PatchProxyResult.class sentinel comes back.
 */
package app.swiper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScrollEventParams {

    public final int position;
    public final float offset;
    public final float contentOffset;

    public ScrollEventParams(int position, float offset, float contentOffset) {
        this.position = position;
        this.offset = offset;
        this.contentOffset = contentOffset;
    }


    /**
     * Returns {@link #contentOffset}.
     */
    public final float getContentOffset() {
        return this.contentOffset;
    }

    /**
     * Returns {@link #offset}.
     */
    public final float getOffset() {
        return this.offset;
    }

    /**
     * Returns {@link #position}.
     */
    public final int getPosition() {
        return this.position;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A non-sentinel result from PatchProxy is taken as the answer, and the comparison below
        // is skipped.
        Object apply = PatchProxy.applyOneRefs(obj, this, ScrollEventParams.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ScrollEventParams)) {
            return false;
        }

        ScrollEventParams scrollEventParams = (ScrollEventParams) obj;
        if (this.position != scrollEventParams.position) {
            return false;
        } else if (Float.compare(this.offset, scrollEventParams.offset) != 0) {
            return false;
        } else if (Float.compare(this.contentOffset, scrollEventParams.contentOffset) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ScrollEventParams.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Uses the usual multiplier of 31. For position 1 with both offsets 0f the result is
        // 1*31+0 = 31, then 31*31+0 = 961.
        int result = this.position;
        result = result * 31 + Float.floatToIntBits(this.offset);
        result = result * 31 + Float.floatToIntBits(this.contentOffset);
        return result;
    }


    @Override
    @NotNull
    public String toString() {
        Object apply = PatchProxy.apply(null, this, ScrollEventParams.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Produces text such as "ScrollEventParams(position=1, offset=0.5, contentOffset=12.0)".
        StringBuilder sb = new StringBuilder("ScrollEventParams(");
        sb.append("position=").append(this.position);
        sb.append(", ").append("offset=").append(this.offset);
        sb.append(", ").append("contentOffset=").append(this.contentOffset);
        sb.append(")");
        return sb.toString();
    }

}

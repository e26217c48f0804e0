/*
 * Immutable value holding a line count plus ascent and descent floats, with value-based equality,
 * hashing and text form. Each of toString, hashCode and equals first asks PatchProxy and returns
 * its answer whenever that answer is not the PatchProxyResult.class marker. Only otherwise does
 * the local logic run.
 */
package app.ui.view;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FontMetrics {
    public final int lineCount;
    public final float ascent;
    public final float descent;


    public FontMetrics(int lineCount, float ascent, float descent) {
        this.lineCount = lineCount;
        this.ascent = ascent;
        this.descent = descent;
    }

    public final int getLineCount() {
        return this.lineCount;
    }

    @Override
    @NotNull
    public String toString() {
        Object apply = PatchProxy.apply(null, this, FontMetrics.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Prints a leading space, then the three values separated by spaces, for example 2, 10.5f
        // and 3f give " 2 10.5 3.0".
        return " " + this.lineCount + ' ' + this.ascent + ' ' + this.descent;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, FontMetrics.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int hashCode = Integer.hashCode(this.lineCount);
        // Folds the fields with multiplier 31 in the order lineCount, ascent, descent:
        // (lineCount*31 + hash(ascent))*31 + hash(descent). For example, lineCount 2 contributes
        // 62 before the ascent hash is added.
        return Float.hashCode(this.descent) + ((Float.hashCode(this.ascent) + (hashCode * 31)) * 31);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        Object apply = PatchProxy.applyOneRefs(other, this, FontMetrics.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontMetrics)) {
            return false;
        }
        FontMetrics fontMetrics = (FontMetrics) other;
        if (this.lineCount != fontMetrics.lineCount) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // matches Float.hashCode, so equal objects always get equal hashes.
        if (Float.compare(this.ascent, fontMetrics.ascent) != 0) {
            return false;
        }
        return Float.compare(this.descent, fontMetrics.descent) == 0;
    }
}

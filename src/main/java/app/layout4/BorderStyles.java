/*
 * Holds an optional BorderStyle for each of the four edges in mutable public fields, with
 * value-style equality, hashing, copying and printing. The mask constructor and copyDefault let
 * callers supply only some edges. Each edge has one bit (left=1, top=2, right=4, bottom=8), and a
 * set bit picks a fallback instead of the argument.
 */
package app.layout4;

import com.kwai.kcmp.component.kwui.android.component.base.layout.BorderStyle;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z22.u_2;

public final class BorderStyles {

    @Nullable
    public BorderStyle left;

    @Nullable
    public BorderStyle top;

    @Nullable
    public BorderStyle right;

    @Nullable
    public BorderStyle bottom;

    public BorderStyles() {
        // Mask 15 sets all four bits, so every edge is null whatever is passed.
        this(null, null, null, null, 15, (u_2) null);
    }

    public BorderStyles(@Nullable BorderStyle left, @Nullable BorderStyle top, @Nullable BorderStyle right, @Nullable BorderStyle bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Each set bit of mask replaces the matching argument with null.
    public BorderStyles(BorderStyle left, BorderStyle top, BorderStyle right, BorderStyle bottom, int mask, u_2 defaultConstructorMarker) {
        // For example, mask 6 keeps left and bottom from the arguments and sets top and right to
        // null.
        this((mask & 1) != 0 ? null : left, (mask & 2) != 0 ? null :  top, (mask & 4) != 0 ? null :  right, (mask & 8) != 0 ? null : bottom);
    }

    // Each set bit of mask keeps the matching value of borderStyles instead of the argument.
    public static BorderStyles copyDefault( BorderStyles borderStyles,BorderStyle left, BorderStyle top,BorderStyle right, BorderStyle bottom, int mask, Object unused) {
        // For example, mask 5 keeps left and right from borderStyles and takes top and bottom from
        // the arguments; the result is a new object made by copy.
        return borderStyles.copy((mask & 1) != 0 ? borderStyles.left : left,(mask & 2) != 0 ? borderStyles.top : top,(mask & 4) != 0 ? borderStyles.right : right, (mask & 8) != 0 ? borderStyles.bottom : bottom);
    }

    @Nullable
    public final BorderStyle getLeft() {
        return this.left;
    }

    @Nullable
    public final BorderStyle getTop() {
        return this.top;
    }

    @Nullable
    public final BorderStyle getRight() {
        return this.right;
    }

    @Nullable
    public final BorderStyle getBottom() {
        return this.bottom;
    }

    @NotNull
    public final BorderStyles copy(@Nullable BorderStyle left, @Nullable BorderStyle top, @Nullable BorderStyle right, @Nullable BorderStyle bottom) {

        Object applyFourRefs = PatchProxy.applyFourRefs(left, top, right,bottom,this,BorderStyles.class,"1");
        if (applyFourRefs != PatchProxyResult.class) {
            return (BorderStyles) applyFourRefs;
        }
        // Builds a new object unless PatchProxy supplies one; this object is left unchanged.
        return new BorderStyles(left, top, right,bottom);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BorderStyles)) {
            return false;
        } else {
            BorderStyles other = (BorderStyles)obj;
            // Edges are compared with ==, so they match only when they are the same BorderStyle
            // reference or both null.
            if (this.left != other.left) {
                return false;
            } else if (this.top != other.top) {
                return false;
            } else if (this.right != other.right) {
                return false;
            } else {
                return this.bottom == other.bottom;
            }
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply((Object[])null, this, BorderStyles.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            // Computes ((left*31 + top)*31 + right)*31 + bottom, with null edges counted as 0, so
            // all-null gives 0. The value changes whenever a public field is reassigned.
            int leftHash = this.left == null ? 0 : this.left.hashCode();
            int combined = (leftHash * 31 + (this.top == null ? 0 : this.top.hashCode())) * 31;
            int rightHash = this.right == null ? 0 : this.right.hashCode();
            int withRight = (combined + rightHash) * 31;
            int bottomHash = this.bottom == null ? 0 : this.bottom.hashCode();
            return withRight + bottomHash;
        }
    }

    @Override
    @NotNull
    public String toString() {
        Object result = PatchProxy.apply((Object[])null, this, BorderStyles.class, "2");
        if (result != PatchProxyResult.class) {
            return (String)result;
        } else {
            return "BorderStyles(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
        }
    }

}

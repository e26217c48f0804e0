/*
 * Style object with a corner radius that starts at 8, plus scale and alpha floats. Setting alpha
 * to a new value refreshes the owning ListWidget if there is one, and an empty Companion is
 * created at class load.
 */
package app.ui.view;

import com.kwai.kcmp.core.base.ClickParams;
import com.kwai.robust.PatchProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public class StickerLayer extends ScrollStyle {

    public static final int DEFAULT_LEVEL = 1;

    public int radius = 8;

    public float scale;

    public float alpha;

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {

        public Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }



    public final int getRadius() {
        return this.radius;
    }
    public final float getScale() {
        return this.scale;
    }
    public final float getAlpha() {
        return this.alpha;
    }
    public final void setAlpha(float value) {
        if (PatchProxy.isSupport(StickerLayer.class) && PatchProxy.applyVoidOneRefs(value, this, StickerLayer.class, "2")) {
            return;
        }
        // The ternary is a three-way compare that is 0 only when alpha == value, so an equal value
        // skips both the write and the refresh. NaN never compares equal, so setting NaN always
        // writes and refreshes, while 0.0 against -0.0 counts as equal and is skipped.
        if(!((this.alpha > value ? 1 : (this.alpha == value ? 0 : -1)) == 0)){
            this.alpha = value;
            ListWidget listWidget = null;
            ClickParams params = getOwner();
            // Only an owner that is a ListWidget gets refreshed; with any other owner, or none,
            // the new alpha is stored without a refresh.
            if (params instanceof ListWidget) {
                listWidget = (ListWidget) params;
            }
            if(listWidget!=null)
                listWidget.refresh();
        }
    }

    /**
     * Unlike setAlpha, this stores the value directly and never triggers a refresh.
     */
    public final void setRadius(int radius) {
        this.radius = radius;
    }
}

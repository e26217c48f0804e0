/*
 * Extends the single-drawable sticker with a key, an index, a label, mirror and flip flags and a
 * base matrix, and carries every one of them into the duplicate that b() builds.
 */
package app.sticker;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public class TaggedDrawableSticker extends BaseDrawableSticker {
    public String label;
    public String key;
    /**
     * This sticker owns its matrix: setBaseMatrix copies values into it, so neither the caller's
     * matrix nor a copy from b() shares this instance.
     */
    public Matrix baseMatrix = new Matrix();

    public int index = 0;

    public boolean mirrored;

    public boolean flipped;

    public TaggedDrawableSticker(Drawable drawable, String str, int i) {
        super(drawable);
        key = str;
        index = i;
    }

    public void setFlipped(boolean z) {
        this.flipped = z;
    }

    @Override
    public TaggedDrawableSticker b() {
        // Going through the constructor passes key and index and rebuilds the copy's bounds from
        // the shared drawable.
        TaggedDrawableSticker taggedDrawableSticker = new TaggedDrawableSticker(getDrawable(), key, index);
        taggedDrawableSticker.t = this.t;
        taggedDrawableSticker.R(q());
        taggedDrawableSticker.S(new Matrix(v()), "Copy");
        taggedDrawableSticker.N(B());
        taggedDrawableSticker.O(C());
        taggedDrawableSticker.M(n());
        taggedDrawableSticker.W(F());
        taggedDrawableSticker.setMirrored(mirrored);
        taggedDrawableSticker.setBaseMatrix(baseMatrix);
        taggedDrawableSticker.setFlipped(flipped);
        taggedDrawableSticker.setLabel(label);
        return taggedDrawableSticker;
    }

    public void setMirrored(boolean z) {
        this.mirrored = z;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setBaseMatrix(Matrix matrix) {
        this.baseMatrix.set(matrix);
    }
}

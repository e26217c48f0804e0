/*
 * Draws one Drawable as a sticker sized by that drawable's intrinsic width and height. setDrawable
 * stores the drawable and builds bounds, d() draws into them under the sticker matrix v(), I()
 * drops the drawable, and b() builds a duplicate that shares it.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.xiaopo.flying.sticker.Sticker;

public class BaseDrawableSticker extends Sticker {
    public Rect bounds;
    @Deprecated
    public String decoyText;

    public Drawable drawable;

    public BaseDrawableSticker(Drawable drawable) {
        setDrawable(drawable);
    }

    public BaseDrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // A() and o() read this.drawable, so it must be assigned first. Bounds are set only here
        // and do not follow later size changes.
        this.bounds = new Rect(0, 0, A(), o());
        return this;
    }

    @Override
    public void d(@NonNull Canvas canvas) {
        // save and restore bracket the concat so the sticker matrix does not stay on the canvas
        // for later drawing.
        canvas.save();
        canvas.concat(v());
        Drawable current = this.drawable;
        if (current != null) {
            if (current instanceof BitmapDrawable) {
                ((BitmapDrawable) current).getPaint().setAntiAlias(true);
            }
            this.drawable.setBounds(this.bounds);
            this.drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int o() {
        Drawable current = this.drawable;
        if (current != null) {
            return current.getIntrinsicHeight();
        }
        return 0;
    }

    @Override
    public int A() {
        Drawable current = this.drawable;
        if (current != null) {
            return current.getIntrinsicWidth();
        }
        return 0;
    }

    @Override
    public void I() {
        super.I();
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    @Override
    public BaseDrawableSticker b() {
        // The copy reuses the same Drawable instance, while new Matrix copies the transform so
        // moving one sticker leaves the other in place.
        BaseDrawableSticker drawableSticker = new BaseDrawableSticker(getDrawable());
        drawableSticker.t = this.t;
        drawableSticker.R(q());
        c(drawableSticker);
        drawableSticker.S(new Matrix(v()), "Copy");
        drawableSticker.N(B());
        drawableSticker.O(C());
        drawableSticker.M(n());
        drawableSticker.W(F());
        drawableSticker.Q(p());
        drawableSticker.w = this.w;
        return drawableSticker;
    }

    @NonNull
    public Drawable getDrawable() {
        return this.drawable;
    }
}

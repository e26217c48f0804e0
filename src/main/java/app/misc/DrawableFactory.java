/*
 * Builds a solid-color drawable with per-corner radii, and falls back to a plain ColorDrawable
 * when the inputs do not fit.
 */
package app.misc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.process2.ResourcesHelper;

public class DrawableFactory {

    /**
     * radii must hold eight floats, an x and y radius for each of GradientDrawable's four corners;
     * a null context, null radii, another array length, or a Throwable while building gives the
     * unrounded ColorDrawable.
     */
    public static Drawable createRoundedDrawable(Context context, @ColorInt int color, float[] radii) {
        // When PatchProxy reports support and returns something other than PatchProxyResult.class,
        // that object is returned in place of the built drawable.
        if (PatchProxy.isSupport(DrawableFactory.class)) {
            Object o = PatchProxy.applyThreeRefs(context, color, radii, null, DrawableFactory.class, "5");
            if (o != PatchProxyResult.class) {
                return (Drawable) o;
            }

        }
        try {
            if (context != null && radii != null && radii.length == 8) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(color);
                drawable.setCornerRadii(radii);

                return drawable;
            }

        } catch (Throwable e) {
        }

        // Fallback without rounding. The color is used as given.
        ColorDrawable colorDrawable = new ColorDrawable(color);

        return colorDrawable;
    }
}

/*
 * Static Android resource helpers for bitmaps, colors, drawables and strings, each read from a
 * Context. Every method first offers the call to PatchProxy and returns its result when that
 * result is not PatchProxyResult.class; otherwise the plain Android call runs.
 * decodeResourceBitmap, getColor2 and getString5 obtain Resources through getResources, so a
 * patched getResources affects them too.
 */
package app.util4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@kotlin.Deprecated(message = "使用com.kwai.common.android.ResourceUtils")
public class ResourceUtils2 {
    public static Bitmap decodeResourceBitmap(Context context, int i) {
        if (PatchProxy.isSupport(ResourceUtils2.class)) {
            // isSupport is checked before applyTwoRefs, while getResources calls applyOneRefs
            // without that check.
            Object x = PatchProxy.applyTwoRefs(context, Integer.valueOf(i), null, ResourceUtils2.class, "5");
            if (x != PatchProxyResult.class) {
                return (Bitmap) x;
            }
        }
        // Ids of zero or below return null without decoding; a positive id that cannot be decoded
        // also gives null from BitmapFactory.
        if (i <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 uses four bytes per pixel, so a 100×100 image takes 40000 bytes.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(getResources(context), i, options);
    }

    public static int getColor2(Context context, int i) {
        if (PatchProxy.isSupport(ResourceUtils2.class)) {
            Object x = PatchProxy.applyTwoRefs(context, Integer.valueOf(i), null, ResourceUtils2.class, "3");
            if (x != PatchProxyResult.class) {
                return ((Number) x).intValue();
            }
        }
        // Uses the single-argument Resources.getColor, which ignores the context theme and throws
        // Resources.NotFoundException for an unknown id.
        return getResources(context).getColor(i);
    }

    public static Drawable getDrawable(Context context, int i) {
        if (PatchProxy.isSupport(ResourceUtils2.class)) {
            Object x = PatchProxy.applyTwoRefs(context, Integer.valueOf(i), null, ResourceUtils2.class, "4");
            if (x != PatchProxyResult.class) {
                return (Drawable) x;
            }
        }
        return ContextCompat.getDrawable(context, i);
    }

    public static Resources getResources(Context context) {
        Object x = PatchProxy.applyOneRefs(context, null, ResourceUtils2.class, "1");
        if (x != PatchProxyResult.class) {
            return (Resources) x;
        }
        return context.getResources();
    }

    public static String getString5(Context context, int i) {
        if (PatchProxy.isSupport(ResourceUtils2.class)) {
            Object x = PatchProxy.applyTwoRefs(context, Integer.valueOf(i), null, ResourceUtils2.class, "2");
            if (x != PatchProxyResult.class) {
                return (String) x;
            }
        }
        return getResources(context).getString(i);
    }
}

/*
 * Static shortcuts for reading strings, colors, dimensions, drawables, bitmaps, identifiers and
 * assets, all resolved through the single shared sContext. The TextView helpers fetch a drawable,
 * set its bounds themselves and install it as a compound drawable, replacing whatever was on the
 * other three sides. Because sContext is set during class initialization, GlobalData.app() must
 * already return a usable context the first time any member is touched.
 */
package com.kwai.module.component.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


public class ResourceUtils {
    /**
     * Taken from GlobalData.app() once at class initialization, and every method here resolves through it.
     * The field is public and non-final, so it can be reassigned.
     */
    public static Context sContext = GlobalData.app();

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getResources().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(sContext, id);
    }

    // Builds an android.resource:// URI for the given resource id
    public static String getDrawableUri(int resId) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE
            + "://" + resources.getResourcePackageName(resId)
            + '/' + resources.getResourceTypeName(resId)
            + '/' + resources.getResourceEntryName(resId);
        return uriPath;
    }

    public static String getStringFromRes(int resId) {
        String string = getResources().getString(resId);
        return string;
    }

    public static final AssetManager getAssets() {
        return sContext.getAssets();
    }

    /**
     * Sets the drawable as top compound drawable with the given bounds size.
     *
     * @param id     drawable id
     * @param width  drawable width
     * @param height drawable height
     */
    public static void setTvTopDrawable(TextView tv, int id, int width, int height) {
        // setCompoundDrawables draws nothing useful without bounds, which is why bounds are set
        // explicitly to the requested size; passing null for the other sides clears any left,
        // right or bottom drawable already present.
        if (tv == null) {
            return;
        }
        Drawable drawable = getDrawable(id);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setTextViewTopDrawable(TextView textView, int id) {
        setTextViewTopDrawable(textView, id, 1.0f);
    }

    /**
     * The cast truncates, so a 45 px minimum width at scale 0.7 gives 31, not 32; scale 1.0 keeps
     * the drawable's minimum size.
     */
    public static void setTextViewTopDrawable(TextView textView, int id, float scale) {
        if (textView == null) {
            return;
        }
        Drawable drawable = getDrawable(id);
        if (drawable != null) {
            // Bounds use the drawable's minimum size multiplied by the scale.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * scale),
                    (int) (drawable.getMinimumHeight() * scale));
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setTextViewBottomDrawable(TextView textView, int id) {
        if (textView == null) {
            return;
        }
        // An id of 0 is treated as no drawable and clears all four sides instead of looking up a
        // resource.
        if (id == 0) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getDrawable(id);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }

    public static void setTextViewLeftDrawable(TextView textView, int id) {
        if (textView == null) {
            return;
        }
        // There is no id 0 shortcut here, so the id must name an existing drawable.
        Drawable drawable = getDrawable(id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setTextViewRightDrawable(TextView textView, int id) {
        if (textView == null) {
            return;
        }
        if (id == 0) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getDrawable(id);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /**
     * Returns 0 when no resource matches the name, type and package, so callers should test for 0
     * before using the result.
     */
    public static int getIdentifier(String name, String resType, String pkgName) {
        return getResources().getIdentifier(name, resType, pkgName);
    }

    /**
     * Looks up in the app's own package, e.g. getIdentifier("icon", "drawable") searches for the
     * drawable named icon in sContext's package.
     */
    public static int getIdentifier(String name, String resType) {
        return getIdentifier(name, resType, sContext.getPackageName());
    }

    public static int getColorIdentifier(String name) {
        return ResourceUtils.getIdentifier(name, "color");
    }

    public static int getDrawableIdentifier(String name) {
        return getIdentifier(name, "drawable");
    }

    public static ColorStateList getColorStateList(int id) {
        return getResources().getColorStateList(id);
    }

    /**
     * @param resId the resource identifier
     * @return the decoded bitmap, or null if resId is not positive
     */
    public static Bitmap getBitmap(int resId) {
        Bitmap bitmap = null;
        // Zero and negative ids skip decoding and return null. ARGB_8888 asks the decoder for 4
        // bytes per pixel with full alpha. decodeResource can also return null when the resource
        // is not a decodable image.
        if (resId > 0) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeResource(getResources(), resId, decodeOptions);
        }

        return bitmap;
    }

    public static String[] getStringArray(int id) {
        return sContext.getResources().getStringArray(id);
    }

    /**
     * Null TextViews are ignored. color is a resolved ARGB value, not a resource id, so pass
     * getColor(id) for a resource.
     */
    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }


}

/*
 * Provides static shortcuts that fetch strings, colors, drawables and resource URIs from the
 * context held by app.util6.AppContextHolder, plus a helper that puts a drawable on the right of a
 * TextView. Every method first offers the call to PatchProxy and returns its result unless that
 * result is the PatchProxyResult.class sentinel. All methods except getResources check
 * PatchProxy.isSupport before doing so. getString, getFormattedString, getColor and getResourceUri
 * go through getResources, while getDrawable reads the context directly.
 */
package app.process2;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util6.AppContextHolder;

/**
 * 资源操作帮助类
 * <p>
 *
 * @Deprecated 使用com.kwai.common.android.ResourceUtils
 */
@kotlin.Deprecated(message = "使用com.kwai.common.android.ResourceUtils")
public class ResourcesHelper {

    public static Resources getResources() {
        Object result = PatchProxy.apply(null, null, ResourcesHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Resources)result;
        }
        return AppContextHolder.getContext().getResources();
    }

    public static String getString(int resId) {
        if (PatchProxy.isSupport(ResourcesHelper.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(resId), null, ResourcesHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        return getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        if (PatchProxy.isSupport(ResourcesHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(Integer.valueOf(resId), formatArgs, null, ResourcesHelper.class, "3");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        // formatArgs follow String.format rules against the resource text, e.g. "%1$d items" with
        // 3 gives "3 items".
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int id) {
        if (PatchProxy.isSupport(ResourcesHelper.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(id), null, ResourcesHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number)result).intValue();
            }
        }
        // Resources.getColor(int) resolves without a theme, so colors that depend on theme
        // attributes are not resolved through any theme.
        return getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        if (PatchProxy.isSupport(ResourcesHelper.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(id), null, ResourcesHelper.class, "5");
            if (result != PatchProxyResult.class) {
                return (Drawable)result;
            }
        }
        // ContextCompat chooses the theme-aware lookup on newer API levels and the plain one on
        // older ones.
        return ContextCompat.getDrawable(AppContextHolder.getContext(), id);
    }

    public static String getResourceUri(@DrawableRes int id) {
        if (PatchProxy.isSupport(ResourcesHelper.class)) {
            Object result = PatchProxy.applyOneRefs(Integer.valueOf(id), null, ResourcesHelper.class, "6");
            if (result != PatchProxyResult.class) {
                return (String)result;
            }
        }
        Resources resources = getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/'
                + resources.getResourceEntryName(id);
    }

    public static void setCompoundDrawableRight(TextView view, int drawableResId) {
        if (PatchProxy.isSupport(ResourcesHelper.class) && PatchProxy.applyVoidTwoRefs(view, Integer.valueOf(drawableResId), null, ResourcesHelper.class, "7")) {
            return;
        }
        if (view == null) {
            return;
        }
        // Id 0 clears all four compound drawables, not just the right one.
        if (drawableResId == 0) {
            view.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getDrawable(drawableResId);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first, e.g. 0,0,24,24 for a 24x24 icon; without this step it may be
            // drawn at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // The left, top and bottom slots are also set to null, so any drawable already placed
        // there is removed.
        view.setCompoundDrawables(null, null, drawable, null);
    }
}

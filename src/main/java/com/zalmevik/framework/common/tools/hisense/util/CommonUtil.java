/*
 * Static helpers that read the application's resources (strings, dimensions, colors, drawables)
 * through the context held by AppContextHolder, convert dp to pixels, parse color strings and
 * blend two colors. Every method first consults PatchProxy, some only when PatchProxy.isSupport
 * reports the class. When that call returns anything other than the PatchProxyResult.class
 * sentinel, the returned object is cast and returned in place of the method body's own result. The
 * resource getters all resolve through getContext, so AppContextHolder must already hold a context
 * before the first call.
 */
package com.zalmevik.framework.common.tools.hisense.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;

import app.util8.AppContextHolder;

/**
 * 工具类
 */
public class CommonUtil {

    public static final java.lang.String EMPTY = "";
    public static final java.lang.String ELLIPSIS = "…";

    public enum MediaFileType {
        IMAGE_FILE_TYPE,
        VIDEO_FILE_TYPE
    }

    /**
     * 获取context
     */
    public static Context getContext() {
        // Unlike most methods here, this one calls PatchProxy.apply directly, with no isSupport
        // check first.
        Object result = PatchProxy.apply(null, null, CommonUtil.class, "1");
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }
        return AppContextHolder.getAppContext();
    }

    /**
     * 获取Resources
     */
    public static Resources getResources() {
        Object result = PatchProxy.apply(null, null, CommonUtil.class, "2");
        if (result != PatchProxyResult.class) {
            return (Resources) result;
        }
        // Goes through getContext rather than the holder directly, so a PatchProxy result for
        // getContext also decides which Resources are used here.
        return getContext().getResources();
    }

    /**
     * 获取字符资源
     * @param id
     * @return
     */
    public static String getString(@StringRes int id) {
        if (PatchProxy.isSupport(CommonUtil.class)) {
            Object result = PatchProxy.applyOneRefs(id, null, CommonUtil.class, "5");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        Context context = getContext();
        return context.getResources().getString(id);
    }

    /**
     * 获取尺寸资源
     * @param id
     * @return
     */
    public static int getDimensionOffset(@DimenRes int id) {
        if (PatchProxy.isSupport(CommonUtil.class)) {
            Object result = PatchProxy.applyOneRefs(id, null, CommonUtil.class, "4");
            if (result != PatchProxyResult.class) {
                // The proxy result is accepted as any Number and narrowed with intValue, so a Long
                // or Float result works as well as an Integer.
                return ((Number) result).intValue();
            }
        }
        Context context = getContext();
        // getDimensionPixelOffset converts the dimension to pixels and truncates toward zero, so
        // 10.7 px becomes 10.
        return context.getResources().getDimensionPixelOffset(id);
    }

    /**
     * dp转换为px
     * @param dpValue
     * @return
     */
    public static int dpToPx(float dpValue) {
        if (PatchProxy.isSupport(CommonUtil.class)) {
            Object result = PatchProxy.applyOneRefs(dpValue, null, CommonUtil.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return ScreenUtils.dpToPx(dpValue);
    }

    /**
     * 获取颜色资源
     * @param id
     * @return
     */
    public static int getColor(@ColorRes int id) {
        if (PatchProxy.isSupport(CommonUtil.class)) {
            Object result = PatchProxy.applyOneRefs(id, null, CommonUtil.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // ContextCompat picks the platform call that suits the running API level and returns the
        // color as an ARGB int.
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 获取Drawable资源
     * @param id
     * @return
     */
    public static Drawable getDrawable(@DrawableRes int id) {
        if (PatchProxy.isSupport(CommonUtil.class)) {
            Object result = PatchProxy.applyOneRefs(id, null, CommonUtil.class, "9");
            if (result != PatchProxyResult.class) {
                return (Drawable) result;
            }
        }
        return ContextCompat.getDrawable(getContext(), id);
    }



    /**
     * 将16进制表示的颜色转换为int型（为空或不以#开头时返回0）
     */
    @ColorInt
    public static int parseColorSafe(String color) {
        Object result = PatchProxy.applyOneRefs(color, null, CommonUtil.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Null, empty or no leading '#' gives 0, fully transparent black. Once '#' is present the
        // rest goes to Color.parseColor, and anything that is not a valid hex color also gives 0.
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            return 0;
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Blends the ARGB components of two {@code int} colors.
     */
    public static int blendColors(int startColor, int endColor, float ratio) {
        if (PatchProxy.isSupport(CommonUtil.class)) {
            Object result = PatchProxy.applyThreeRefs(startColor, endColor, ratio, null, CommonUtil.class, "23");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Clamping keeps the ratio within 0 to 1, so a ratio of 1.5 returns endColor and -0.2
        // returns startColor.
        float m = ratio;
        if (m < 0.0F) {
            m = 0.0F;
        }
        if (m > 1.0F) {
            m = 1.0F;
        }
        // The deltas are signed ints, so each channel can move down as well as up.
        final int aDelta = Color.alpha(endColor) - Color.alpha(startColor);
        final int rDelta = Color.red(endColor) - Color.red(startColor);
        final int gDelta = Color.green(endColor) - Color.green(startColor);
        final int bDelta = Color.blue(endColor) - Color.blue(startColor);

        // Each channel is start + m × delta, rounded to nearest: blending 0xFF000000 into
        // 0xFFFFFFFF at 0.5 gives 127.5 per color channel, rounded to 128, so the result is
        // 0xFF808080, while alpha stays 255 because its delta is 0.
        return Color.argb(
                Math.round(Color.alpha(startColor) + m * aDelta),
                Math.round(Color.red(startColor) + m * rDelta),
                Math.round(Color.green(startColor) + m * gDelta),
                Math.round(Color.blue(startColor) + m * bDelta)
        );
    }

}

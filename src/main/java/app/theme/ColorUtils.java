/*
 * Color helpers for theming that resolve color attributes from a theme or view through
 * MaterialAttributes, adjust the alpha channel, and composite one color over another.
 * blendViewColors chains them: it resolves two attributes, fades one by a ratio, then composites.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {

    public static final float OPAQUE = 1.0f;
    public static final float MEDIUM_OPACITY = 0.54f;             // #8a
    public static final float DISABLED_OPACITY = 0.38f;           // #61
    public static final float HINT_OPACITY = 0.32f;               // #52
    public static final float DIVIDER_OPACITY = 0.12f;

    @ColorInt
    public static int withAlpha(@ColorInt int baseColor, @IntRange(from = 0, to = 255) int alpha) {
        // Scales the existing alpha instead of replacing it, using integer division. Base alpha
        // 128 with alpha 128 gives 128 * 128 / 255 = 64, while a fully opaque base keeps alpha as
        // given.
        final int originalAlpha = Color.alpha(baseColor);
        return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, originalAlpha * alpha / 255);
    }

    @ColorInt
    public static int resolveThemeColor(
            @NonNull Context context,
            @AttrRes int attribute,
            @ColorInt int fallbackColor) {
        // An attribute that cannot be resolved yields null and so the fallback. Otherwise the raw
        // data field is returned as the color.
        TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
        if (typedValue == null) {
            return fallbackColor;
        } else {
            return typedValue.data;
        }
    }

    @ColorInt
    public static int resolveThemeColorByName(Context context,
                                              @AttrRes int attri,
                                              String styleName) {
        // Unlike resolveThemeColor, this has no fallback for a missing attribute. styleName is
        // handed to MaterialAttributes along with the attribute.
        return MaterialAttributes.resolveOrThrow(context, attri, styleName);
    }

    @ColorInt
    public static int resolveViewColor(@NonNull View view, @AttrRes int attribute) {
        return MaterialAttributes.resolveOrThrow(view, attribute);
    }

    @ColorInt
    public static int resolveViewColorOrDefault(
            @NonNull View view,
            @AttrRes int attribute,
            @ColorInt int defaultValue) {
        return resolveThemeColor(view.getContext(), attribute, defaultValue);
    }

    @ColorInt
    public static int overlayColor(@ColorInt int overlayColor, @ColorInt int originColor) {
        // compositeColors takes the foreground first, so originColor is drawn on top of
        // overlayColor as the background.
        return androidx.core.graphics.ColorUtils.compositeColors(originColor, overlayColor);
    }

    @ColorInt
    public static int blendWithAlpha(
            @ColorInt int overlayColor,
            @ColorInt int originColor,
            @FloatRange(from = 0.0, to = 1.0f) float alphaRatio) {
        int originAlpha = Color.alpha(originColor);
        // Only the origin's own alpha is scaled. An opaque origin with ratio 0.12 gives round(255
        // * 0.12) = 31, and that faded origin is then composited over overlayColor.
        int overlayAlpha = Math.round(originAlpha * alphaRatio);
        int translucentOrigin = androidx.core.graphics.ColorUtils.setAlphaComponent(originColor, overlayAlpha);
        return overlayColor(overlayColor, translucentOrigin);
    }

    @ColorInt
    public static int blendViewColors(
            @NonNull View view,
            @AttrRes int overlayColorAttr,
            @AttrRes int originColorAttr,
            @FloatRange(from = 0.0, to = 1.0f) float alphaRatio) {
        int overlayColor = resolveViewColor(view, overlayColorAttr);
        int originColor = resolveViewColor(view, originColorAttr);
        return blendWithAlpha(overlayColor, originColor, alphaRatio);
    }
}

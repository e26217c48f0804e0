/*
 * Converts density-independent and scale-independent sizes to whole pixels using a context's
 * display metrics. The context-free variants delegate to the app context from AppContextHolder,
 * and each method returns a PatchProxy result when one is supplied.
 */
package app.util8;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class DimenUtils {
    public static int dpToPx(float dpValue) {
        if (PatchProxy.isSupport(DimenUtils.class)) {
            Object pointcutResult = PatchProxy.applyOneRefs(dpValue, null, DimenUtils.class, "1");
            if (pointcutResult != PatchProxyResult.class) {
                return ((Number) pointcutResult).intValue();
            }
        }

        return dpToPxInContext(AppContextHolder.getAppContext(), dpValue);
    }

    public static int dpToPxInContext(Context context, float dpValue) {
        if (PatchProxy.isSupport(DimenUtils.class)) {
            Object pointcutResult = PatchProxy.applyTwoRefs(context, dpValue, null, DimenUtils.class, "2");
            if (pointcutResult != PatchProxyResult.class) {
                return ((Number) pointcutResult).intValue();
            }
        }

        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // is 27.5 + 0.5, giving 28px. Negative values truncate toward zero, so -10dp gives -27.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        if (PatchProxy.isSupport(DimenUtils.class)) {
            Object pointcutResult = PatchProxy.applyOneRefs(spValue, null, DimenUtils.class, "9");
            if (pointcutResult != PatchProxyResult.class) {
                return ((Number) pointcutResult).intValue();
            }
        }

        return spToPxInContext(AppContextHolder.getAppContext(), spValue);
    }

    public static int spToPxInContext(Context context, float spValue) {
        if (PatchProxy.isSupport(DimenUtils.class)) {
            Object pointcutResult = PatchProxy.applyTwoRefs(context, spValue, null, DimenUtils.class, "10");
            if (pointcutResult != PatchProxyResult.class) {
                return ((Number) pointcutResult).intValue();
            }
        }

        // scaledDensity also folds in the user's font size setting, so the same sp value grows
        // when the system font is enlarged. Rounding works as in dpToPxInContext.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}

package com.velbeno.utility;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers for screens: showing or hiding a view, closing the soft keyboard, and dp to pixels.
 */
public final class ScreenUtil {
    private static final long FADE_MS = 200;

    private ScreenUtil() {
    }

    /** dp to pixels on this screen (the app's DimenUtils.dpToPx). */
    public static float dpToPx(float dp) {
        return app.util8.DimenUtils.dpToPx(dp);
    }

    /**
     * Sets a view's visibility; with animate, a view that appears fades in and one that goes away
     * fades out before it is hidden. A null view is left alone; one already in that state only has
     * any running fade stopped and its alpha restored.
     */
    public static void setVisibility(final View view, final int visibility, boolean animate) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() == visibility) {
            view.setAlpha(1f);
            return;
        }
        if (!animate) {
            view.setAlpha(1f);
            view.setVisibility(visibility);
            return;
        }
        if (visibility == View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(FADE_MS).start();
        } else {
            view.animate().alpha(0f).setDuration(FADE_MS)
                    .withEndAction(() -> {
                        view.setVisibility(visibility);
                        view.setAlpha(1f);
                    })
                    .start();
        }
    }

    /**
     * Closes the soft keyboard that the window's focused view (or its decor view) holds.
     */
    public static void hideSoftInput(Window window) {
        if (window == null) {
            return;
        }
        View focus = window.getCurrentFocus();
        View target = focus != null ? focus : window.getDecorView();
        InputMethodManager imm = (InputMethodManager) target.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}

package com.velbeno.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers under the name the screens call: sizes and visibility come from DensityUtil,
 * DisplayUtils and ScreenUtil.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }

    public static boolean isFullScreen(Activity activity) {
        return DisplayUtils.isFullScreen(activity);
    }

    public static void setVisibility(View view, int visibility, boolean animate) {
        ScreenUtil.setVisibility(view, visibility, animate);
    }

    /** Inflates the layout without attaching it, sized by the parent's layout params. */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Sets the typeface style (Typeface.NORMAL, BOLD, ...) and whether the paint fakes bold. */
    public static void setTextStyle(TextView view, int style, boolean fakeBold) {
        view.setTypeface(Typeface.create(view.getTypeface(), style));
        view.getPaint().setFakeBoldText(fakeBold);
    }
}

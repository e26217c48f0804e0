package uiutil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window and view helpers.
 */
public class DensityUtils {

    /**
     * Drops the dim a dialog's window puts behind it, so the area behind is clear at once when the
     * dialog goes.
     */
    public static void clearWindowFlags(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** The activity a view is shown in, found through its context's wrappers; null when there is none. */
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The width in pixels of the activity's window; 0 without an activity. */
    public static int getWindowWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** The status bar's height in pixels (-1 when it can't be read). */
    public static int getStatusBarHeight(Context context) {
        return com.kwai.sun.hisense.util.util.ScreenUtils.getStatusBarHeight(context);
    }

    /** A size in pixels as scaled pixels (sp) on the context's display. */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Whether the event's screen position lies inside the view's rectangle on screen. */
    public static boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
            && y >= location[1] && y < location[1] + view.getHeight();
    }

    /** A size in dp as whole pixels on the context's display, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

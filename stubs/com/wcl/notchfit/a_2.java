// Stand-in for the NotchFit library (com.wcl.notchfit): applies a cutout mode to an activity's
// window and reports the cutout found, or null when the display has none.
package com.wcl.notchfit;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.d;

public class a_2 {

    public interface Callback {
        void onNotchReady(NotchProperty args);
    }

    public static void a(Activity activity, NotchScreenType type, Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && type == NotchScreenType.TRANSLUCENT) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
        int height = d.height(activity);
        if (callback != null) {
            callback.onNotchReady(height > 0 ? new NotchProperty(height) : null);
        }
    }
}

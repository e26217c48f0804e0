// Stand-in for the maker's common library (com.kwai.common.android): lays the content out behind
// the status bar, keeping the bar visible.
package com.kwai.common.android;

import android.app.Activity;
import android.view.View;

public class WindowUtils {

    public static void applyFullScreenLayout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}

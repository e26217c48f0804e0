/*
 * Stand-in for a helper that the app imports from the MagicIndicator library's package under a
 * shortened name (b_2, not served anywhere): only the members the app calls, written from its
 * callers (seek bar and crop labels that show a time in seconds, and a dp length in pixels).
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

public final class b_2 {
    private b_2() {
    }

    /** Shows seconds as minutes and seconds: 75.4 as "01:15". */
    public static void a(TextView view, double seconds) {
        int whole = (int) seconds;
        view.setText(String.format(Locale.US, "%02d:%02d", whole / 60, whole % 60));
    }

    public static float a(Context context, double dp) {
        return (float) (dp * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Callback contract: takes a Context on attach and the Activity on resume, and reports whether it
 * is active.
 */
package app.bridge6;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ActivityCallbacks {
    void onAttach(@NotNull Context context);
    void onResume(@NotNull Activity activity);

    boolean isActive();
}

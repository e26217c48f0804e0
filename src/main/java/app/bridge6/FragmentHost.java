/*
 * Declares a host that binds to an Activity, creates its Fragment, opens pages and shows dialogs;
 * getHandler, getConfig and getState return plain Objects that callers must cast.
 */
package app.bridge6;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface FragmentHost {
    void bindActivity(@NotNull Activity activity);

    @NotNull
    Fragment createFragment();

    boolean isReady();

    void openPage(@NotNull Activity activity, @NotNull String value);

    @NotNull
    Object getHandler();

    @NotNull
    Object getConfig();

    void release();

    void showDialog(@NotNull Context context, int type, @NotNull Function0<Unit> callback);

    @NotNull
    Object getState();
}

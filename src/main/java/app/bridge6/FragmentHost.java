package app.bridge6;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface FragmentHost {
    void attach(@NotNull Activity activity);

    @NotNull
    Fragment createFragment();

    boolean isReady();

    void open(@NotNull Activity activity, @NotNull String value);

    @NotNull
    Object getHandler();

    @NotNull
    Object getConfig();

    void init();

    /**
     * The callback is a Kotlin Function0. Java callers return Unit.INSTANCE from it.
     */
    void request(@NotNull Context context, int type, @NotNull Function0<Unit> callback);

    @NotNull
    Object getState();
}

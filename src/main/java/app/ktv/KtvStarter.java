package app.ktv;

import android.content.Context;

import app.tuples.c1_2;

import org.jetbrains.annotations.NotNull;

/**
 * Takes a context and a callback, neither of which may be null.
 */
public interface KtvStarter {
    void start(@NotNull Context context, @NotNull y22.a_2<c1_2> callback);
}

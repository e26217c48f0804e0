/*
 * Single-method start hook that takes a context and a Kotlin callback to invoke.
 */
package app.ktv;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface KtvStarter {
    void start(@NotNull Context context, @NotNull Function0<Unit> callback);
}

/*
 * Declares a named task run on an Android Context: run needs a non-null context, while runIfNeeded
 * accepts null, takes an onFinish callback and returns a boolean.
 */
package app.bridge6;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContextTask {
    void run(@NotNull Context context);

    boolean runIfNeeded(@Nullable Context context, @NotNull Function0<Unit> onFinish);

    @NotNull
    String getName();
}

/*
 * Takes a zero-argument Kotlin task for the implementation to run.
 */
package media.player;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface MainThreadRunner {

    void post(@NotNull final Function0<Unit> task);
}

/*
 * Declares a single cancel operation, plus a Companion singleton exposed as the interface constant
 * INSTANCE.
 */
package util.geometry;

import org.jetbrains.annotations.NotNull;

public interface Cancellable2 {

    @NotNull
    Companion INSTANCE = Companion.$$INSTANCE;

    /**
     * 取消任务
     */
    void cancel();

    final class Companion {

        public static final Companion $$INSTANCE = new Companion();
    }
}

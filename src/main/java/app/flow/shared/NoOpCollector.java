/*
 * Singleton FlowCollector that drops every emitted value and returns Unit at once, so emit never
 * suspends.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpCollector implements FlowCollector<Object> {
    @Nullable
    public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> ux) {
        return Unit.INSTANCE;
    }

    static {
        NoOpCollector instance = new NoOpCollector();
        INSTANCE = instance;
    }

    @NotNull
    public static final NoOpCollector INSTANCE;
}

/*
 * Shared CoroutineScope whose entire context is CoroutineErrorHandler.instance, so coroutines
 * launched through it use that element as their context.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class AppCoroutineScope implements CoroutineScope {
    @NotNull
    public static final AppCoroutineScope instance = new AppCoroutineScope();

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return CoroutineErrorHandler.instance;
    }
}

/*
 * Exposes a lazy list's visible window, its total item count and a fraction for each index, plus
 * entry points that prefetch items through a ScrollScope.
 */
package compose.lazy;

import kotlin.Unit;

import gestures.ScrollScope;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ExperimentalFoundationApi
public interface LazyPrefetcher {
    int getVisibleCount();

    int getFirstIndex();

    int getLastIndex();

    int getItemCount();

    float getFraction(int index);

    void prefetch(@NotNull ScrollScope scope, int index, int distance);

    /**
     * Kotlin suspend form: the block and continuation go in, and the Object return can carry
     * either a result or the coroutine suspension marker.
     */
    @Nullable
    Object runPrefetch(@NotNull Function2<? super ScrollScope, ? super Continuation<? super Unit>, ?
    > block, @NotNull Continuation<? super Unit> continuation);
}

/*
 * Generic loader contract that produces a T from a cache key and a time in milliseconds.
 */
package app.thumbnail;

import org.jetbrains.annotations.NotNull;

public interface Loader2<T> {
    T load(@NotNull String cacheKey, long timeMs);
}

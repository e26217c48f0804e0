/*
 * Static factories for the three pair types; each call builds a new instance, and the compiler
 * infers T from the second argument.
 */
package app.tuple;

import org.jetbrains.annotations.NotNull;

public final class PairFactory {
    @NotNull
    public static final <T> IntObjectPair<T> ofIntObject(int first, T second) {
        return new IntObjectPair<>(first, second);
    }

    @NotNull
    public static final LongPair ofLongLong(long first, long second) {
        return new LongPair(first, second);
    }

    @NotNull
    public static final <T> LongObjectPair<T> ofLongObject(long first, T second) {
        return new LongObjectPair<>(first, second);
    }
}

/*
 * Immutable pair of two long values with value-based equality and hashing.
 */
package app.tuple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getSecond() {
        return this.second;
    }

    /**
     * Two pairs are equal when both components match; the identity check short-circuits.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof LongPair) {
                LongPair longPair = (LongPair) obj;
                if (this.first == longPair.first && this.second == longPair.second) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long first = this.first;
        long second = this.second;
        // Each long folds to an int as x ^ (x >>> 32), like Long.hashCode; the first is multiplied
        // by 31 and the second added, so LongPair(1, 2) hashes to 33.
        return (int) ((first ^ (first >>> 32)) * 31) + ((int) (second ^ (second >>> 32)));
    }

    @NotNull
    public String toString() {
        // Prints, for example, "LongLongPair(first=1, second=2)".
        return "LongLongPair(first=" + this.first + ", second=" + this.second + ')';
    }
}

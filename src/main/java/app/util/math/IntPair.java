/*
 * Mutable pair of public int fields, first and second, with plain getters.
 */
package app.util.math;

public final class IntPair {
    public int first;
    public int second;

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}

/*
 * Describes a resettable start-to-end span with its size and an emptiness check.
 */
package compose.lazy;

public interface LazyScopeState {
    int getStart();

    int getEnd();

    int getSize();

    boolean isEmpty();

    void reset();
}

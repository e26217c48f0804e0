/*
 * Predicate over a primitive int, testing values without boxing them.
 */
package app.filter;

public interface IntFilter {
    boolean matches(int value);
}

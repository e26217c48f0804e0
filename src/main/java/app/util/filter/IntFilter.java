/*
 * Tests a primitive int and returns whether it is accepted.
 */
package app.util.filter;

public interface IntFilter {
    boolean accept(int value);
}

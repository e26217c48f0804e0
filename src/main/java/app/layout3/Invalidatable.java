/*
 * Declares a single invalidate operation, with no arguments and no result.
 */
package app.layout3;

public interface Invalidatable {
    void invalidate();
}

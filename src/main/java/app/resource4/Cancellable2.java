/*
 * Single-method handle offering cancel for whatever work it represents.
 */
package app.resource4;

public interface Cancellable2 {
    void cancel();
}

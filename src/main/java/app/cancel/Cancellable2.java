/*
 * A single-method callback for anything that can be cancelled.
 */
package app.cancel;

public interface Cancellable2 {
    void cancel();
}

/*
 * Single-method callback whose trigger() takes no arguments and returns nothing.
 */
package app.callback;

public interface TriggerListener {
    void trigger();
}

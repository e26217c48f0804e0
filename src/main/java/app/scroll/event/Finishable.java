/*
 * Single-method callback interface with a no-argument onFinish.
 */
package app.scroll.event;

public interface Finishable {
    void onFinish();
}

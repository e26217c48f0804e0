/*
 * Static helper whose single dispatch method never calls the given handler.
 */
package app.backpress;

public final class BackPressHelper {

    public static void dispatchBackPress(BackPressHandler handler) {
        // Intentionally does nothing.
    }
}

/*
 * Declares a static notifyFailure taking a callback, error code and message; its body is empty.
 */
package frog;

public final class ResultNotifier {

    public static void notifyFailure(ResultCallback callback, int error, String msg) {
    }
}

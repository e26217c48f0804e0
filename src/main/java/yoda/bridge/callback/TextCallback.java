/*
 * Callback with separate paths for a message and a failure, each carrying text.
 */
package yoda.bridge.callback;

public interface TextCallback {
    void onMessage(String message);

    void onFailure(String message);
}

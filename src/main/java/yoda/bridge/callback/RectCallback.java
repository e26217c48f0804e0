/*
 * Callback that reports a rectangle as integer x, y, width and height.
 */
package yoda.bridge.callback;

public interface RectCallback {
    void onRect(int x, int y, int width, int height);
}

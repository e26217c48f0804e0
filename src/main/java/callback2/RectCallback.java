/*
 * Receives a rectangle's new position and size as four integers.
 */
package callback2;

public interface RectCallback {

    void onRectChanged(int x, int y, int width, int height);
}

/*
 * Receives a view's new horizontal and vertical scroll offsets.
 */
package message;

public interface PositionListener {

    void onScrollChanged(int scrollX, int scrollY);
}

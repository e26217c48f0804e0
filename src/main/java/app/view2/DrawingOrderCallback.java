/*
 * Contract with two operations: mapping an int position to a child index for z-index drawing, and
 * refreshing that drawing order.
 */
package app.view2;

public interface DrawingOrderCallback {
    int getZIndexMappedChildIndex(int i);

    void updateDrawingOrder();
}

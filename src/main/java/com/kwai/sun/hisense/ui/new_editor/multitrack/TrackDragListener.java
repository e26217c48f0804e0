/*
 * Drag callbacks: beginDrag at the start, drag with four float positions during the move, and
 * endDrag at the finish.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack;

public interface TrackDragListener {
    void beginDrag();

    void drag(float x, float startX, float scrollerStartX, float scrollX);

    void endDrag();
}

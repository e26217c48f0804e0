/*
 * Callbacks for dragging items on a track: selection, moves and swaps between positions, removal,
 * cancellation, and drawing a preview bitmap at given coordinates.
 */
package app.editor.track;

import android.graphics.Bitmap;

/**
 * @Description 轨道拖动监听器接口
 */
public interface TrackDragListener {

    void onItemSelected(int position);

    void onItemMove(int fromPosition, int toPosition);

    void onItemSwapped(int fromPosition, int toPosition);

    void onItemRemoved(int position);

    void onDragCancelled();

    void showDragPreview(Bitmap bmp, int position, float x, float y);
}

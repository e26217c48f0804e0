/*
 * Reports a move between two positions and a click by position; SelectedPreviewAdapter implements
 * it.
 */
package com.zalmevik.features.produce.workshop.module.photo.ui;

public interface OnItemMoveListener {

    /**
     * 拖动时回调的方法
     */
    void onItemMove(int fromPosition, int toPosition);

    void onItemClick(int position);

}

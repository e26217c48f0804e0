/*
 * Callbacks a draggable list row receives when picked up and released.
 */
package com.kwai.sun.hisense.ui.photo;

public interface OnDragVHListener {

    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * 拖拽结束后回调
     */
    void onItemFinished();
}

package com.zalmevik.framework.common.ui.component.layoutmanager;

/**
 * Mirrors RecyclerView's dragging, settling and idle states, plus scrolling updates that carry a
 * progress value.
 */
public interface OnScrollListener {
    /**
     * Callback method to be invoked when RecyclerView starts to be dragging by hand
     */
    void onDragging();

    /**
     * Callback method to be invoked when RecyclerView drag operation is ended.
     */
    void onSettling();
    /**
     * Callback method to be invoked when RecyclerView becomes idle.
     * @param result the idle result
     */
    void onIdle(int result);

    /**
     * Callback method to be invoked when RecyclerView is scrolling
     * @param progress the scroll progress
     * @param dx the moving distance of the view on the x coordinate
     * @param dy the moving distance of the view on the y coordinate
     */
    void onScrolling(float progress, int dx, int dy);
}

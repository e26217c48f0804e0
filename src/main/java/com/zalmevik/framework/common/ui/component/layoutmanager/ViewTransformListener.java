package com.zalmevik.framework.common.ui.component.layoutmanager;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies per-item transforms computed from an offset and its ratio. The Pair from getScale holds
 * scaleX first and scaleY second.
 */
public interface ViewTransformListener {

    /**
     * Returns the scale to be applied to the view
     * @param ratio the ratio of the offset
     * @param offset the offset
     * @return pair of scaleX and scaleY
     */
    @NotNull
    Pair<Float,Float> getScale(float ratio, float offset);

    /**
     * @param ratio the ratio of the offset
     * @param offset the offset
     * @return alpha the view's alpha value
     */
    float getAlpha(float ratio,float offset);

    /**
     * Called on the first layout
     * @param width  the view's current width
     * @param height the view's current height
     * @param itemCount the view's number of children
     */
    void onFirstLayout(int width, int height, int itemCount);
}

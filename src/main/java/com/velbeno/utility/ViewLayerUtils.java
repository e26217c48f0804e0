package com.velbeno.utility;

import android.view.View;

/**
 * Sets a view's layer type (View.LAYER_TYPE_NONE 0, SOFTWARE 1, HARDWARE 2) with no layer paint.
 */
public final class ViewLayerUtils {
    private ViewLayerUtils() {
    }

    public static void setLayerType(View view, int layerType) {
        view.setLayerType(layerType, null);
    }
}

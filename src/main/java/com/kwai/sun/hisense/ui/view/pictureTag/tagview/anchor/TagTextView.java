/*
 * A TextView that serves as a placeable tag, carrying a direction field that getDirection returns.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.anchor;

import android.widget.TextView;

import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils;

/**
 * The TextView base already supplies layout, the measured sizes and the edge getters, so only
 * getDirection is added here.
 */
public class TagTextView extends TextView implements TagPlaceable {
    private DipConvertUtils.DIRECTION direction;

    protected TagTextView() {
        super(null);
    }

    public void reset() {
    }

    @Override
    public DipConvertUtils.DIRECTION getDirection() {
        return direction == null ? null : direction;
    }
}

/*
 * Text view that takes part in DirectionalLayoutView, inheriting layout and measurement from
 * TextView and adding only a stored placement direction.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.label;

import android.widget.TextView;

import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils$DIRECTION;

public class TagTextView extends TextView implements DirectionalLayoutView {

    protected TagTextView() {
        super(null);
    }

    private DipConvertUtils$DIRECTION direction;

    public void reset() {
    }

    @Override
    public DipConvertUtils$DIRECTION getDirection() {
        // Both branches yield the field itself, so null passes through and callers must handle it.
        return direction == null ? null : direction;
    }

}

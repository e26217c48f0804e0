package com.zalmevik.framework.common.ui.ui.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame that a TagFlowLayout puts around each tag's view; taps on the tag land on it.
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    /** The adapter's view that this frame holds. */
    public View getTagView() {
        return getChildAt(0);
    }
}

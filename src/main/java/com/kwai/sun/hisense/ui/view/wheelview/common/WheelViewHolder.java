package com.kwai.sun.hisense.ui.view.wheelview.common;

import android.widget.TextView;

import java.util.List;

/** A wheel row's holder: whether the row shows a time, and the row's text views. */
public abstract class WheelViewHolder {
    public abstract boolean hasTs();

    public abstract List<TextView> getTextView();
}

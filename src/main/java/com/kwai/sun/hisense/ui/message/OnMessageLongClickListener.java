package com.kwai.sun.hisense.ui.message;

import android.view.View;

/**
 * Callback for a long press on a row view; returning true marks the event as consumed.
 */
public interface OnMessageLongClickListener {
    boolean onItemLongClick(View view);
}

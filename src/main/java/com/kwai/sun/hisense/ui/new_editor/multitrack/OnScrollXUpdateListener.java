/*
 * Single-method callback that is handed an updated horizontal scroll offset as one int.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack;

public interface OnScrollXUpdateListener {
    void onScrollXUpdate(int scrollX);
}

/*
 * Single-method callback for horizontal scroll changes, receiving two int values named l and t.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack;

public interface OnHorizontalScrollChangeListener {
    void onHorizontalScrollChanged(int l, int t);
}

/*
 * Single-method callback that is told the new current index as an int.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view;

public interface OnCurrentIndexChangeListener {

    void onCurrentIndexChanged(int index);
}

/*
 * Callback receiving the index of a clicked item.
 */
package com.kwai.sun.hisense.ui.view;

public interface OnItemClickListener {
    void onItemClick(int index);
}

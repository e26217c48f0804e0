/*
 * Reports row moves and row taps, both identified by adapter position.
 */
package com.kwai.sun.hisense.ui.photo;

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
    void onItemClick(int position);
}

/*
 * Callback that TKLinearSnapHelper calls with the adapter position a drag settled on.
 */
package com.zalnedex.component.listview.snap;

public interface OnSnapListener {
    void onSnap(int position);
}

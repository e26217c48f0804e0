/*
 * Callback for a RecyclerView item click, receiving the clicked view, its position and holder.
 */
package com.kwai.sun.hisense.ui.view.recycvleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewItemClickListener<VH extends RecyclerView.ViewHolder> {
    void onItemClick(View view, int position, VH holder);
}

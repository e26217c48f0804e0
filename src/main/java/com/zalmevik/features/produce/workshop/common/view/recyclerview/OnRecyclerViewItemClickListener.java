package com.zalmevik.features.produce.workshop.common.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleview item 点击监听
 */
public interface OnRecyclerViewItemClickListener<VH extends RecyclerView.ViewHolder> {
    /**
     * 点击
     */
    void onItemClick(View itemView, int position, VH holder);
}

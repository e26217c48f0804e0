/*
 * Callback for a click inside a RecyclerView item, receiving the item's holder and its data.
 */
package com.zalmevik.framework.common.ui.ui.view.recycvleview;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewChildClickListener<T> {
  void onChildClick(RecyclerView.ViewHolder holder, T data);
}

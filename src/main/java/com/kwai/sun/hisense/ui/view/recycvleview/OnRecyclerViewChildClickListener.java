/*
 * Callback that receives a list child's view holder together with its bound item.
 */
package com.kwai.sun.hisense.ui.view.recycvleview;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewChildClickListener<T> {
  void onChildClick(RecyclerView.ViewHolder childvh, T item);
}

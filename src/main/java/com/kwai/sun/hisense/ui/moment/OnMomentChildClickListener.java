/*
 * Callback for a click inside a list row; the holder and the item may both be null.
 */
package com.kwai.sun.hisense.ui.moment;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public interface OnMomentChildClickListener<T> {
  boolean onChildClick(@Nullable RecyclerView.ViewHolder holder, @Nullable T item);
}

/*
 * Callback a row wrapper uses to report actions to its owner and to ask it for data. The
 * onWrapperAction overloads pass the wrapper, the view, the position, an integer action code, and
 * optional extra data, holder or touch coordinates, and return a boolean. The onWrapperGetData
 * overloads return a nullable value for a position.
 */
package com.caltetix.android.sticker.base.recycler;

import android.view.View;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;

import sticker.adapter.ChildViewHolder;

import org.jetbrains.annotations.Nullable;

public interface IViewWrapperListener {
  public boolean onWrapperAction(@Nullable ListViewBaseWrapper wrapper, @Nullable View view, final int position, int action, @Nullable Object otherData);
  public boolean onWrapperAction(@Nullable ListViewBaseWrapper wrapper, @Nullable View view, final int position, int action, @Nullable Object item, @Nullable ChildViewHolder holder, float x, float y);
  public boolean onWrapperAction(@Nullable final ListViewBaseWrapper wrapper, @Nullable final View view, final int position, int action, @Nullable ChildViewHolder holder, @Nullable Object otherData);

  @Nullable
  public Object onWrapperGetData(@Nullable final ListViewBaseWrapper wrapper, final int position);

  @Nullable
  public Object onWrapperGetData(@Nullable final ListViewBaseWrapper wrapper, final int position, @Nullable View view, int action, @Nullable Object otherData);
}

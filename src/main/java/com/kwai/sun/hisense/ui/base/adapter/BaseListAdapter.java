/*
 * Adapter backed by a caller-supplied list, kept without copying, so count and items follow
 * changes to that list.
 */
package com.kwai.sun.hisense.ui.base.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends AbstractListAdapter {

  List<T> items = new ArrayList<T>();

  public BaseListAdapter(List<T> items) {
    if (items == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    // An index outside the list returns null instead of throwing.
    return (position >= 0 && position < items.size()) ? items.get(position) : null;
  }
}

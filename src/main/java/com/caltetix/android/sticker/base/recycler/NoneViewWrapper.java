/*
 * Placeholder row wrapper that ignores the inflater and layout id, creates a bare empty View and
 * binds nothing, so its rows show no content.
 */
package com.caltetix.android.sticker.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;

public class NoneViewWrapper extends ListViewBaseWrapper {
  public static final String TAG = "NoneViewWrapper";
  public NoneViewWrapper( Context context) {
    super(context);
  }

  @Override
  public View createView(LayoutInflater inflater, int layoutId, ViewGroup parent) {
    view = new View(context);
    return view;
  }

  @Override
  public void bind(Object item, int position) {

  }
}

/*
 * Finds the title row's only text view and stores it on TitleHolder, whose constructor then sets
 * its click listener on it. unbind nulls the field and the target, and a repeat call throws
 * because the target is already null.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SearchResultAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.TitleHolder target;

  public SearchResultAdapter$TitleHolder_ViewBinding(SearchResultAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

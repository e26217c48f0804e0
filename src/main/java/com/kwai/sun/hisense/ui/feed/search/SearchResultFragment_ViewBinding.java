/*
 * Binds the fragment's five view fields by resource id and fails with the field name in the
 * message when a required view is missing from the layout. unbind sets those fields to null and
 * drops the target, so a second call to unbind throws IllegalStateException.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
    // mOtherLayout is looked up as a plain View, so no type check applies.
    target.mOtherLayout = Utils.findRequiredView(source, R.id.include_other_layout, "field 'mOtherLayout'");
    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'tvComplain'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshSrl = null;
    target.mEmptyView = null;
    target.mOtherLayout = null;
    target.tvComplain = null;
  }
}

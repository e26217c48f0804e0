/*
 * ButterKnife binding for BaseSingleRecyclerviewActivity: the constructor fills the activity's
 * five view fields from the inflated layout, and unbind nulls them again.
 */
package com.kwai.sun.hisense.ui.base.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseSingleRecyclerviewActivity_ViewBinding implements Unbinder {
  private BaseSingleRecyclerviewActivity target;

  /**
   * Each lookup needs the view to exist with the given id and type. ButterKnife throws naming the
   * field if it is absent, so the layout must define all five ids.
   */
  public BaseSingleRecyclerviewActivity_ViewBinding(BaseSingleRecyclerviewActivity target,
      View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
  }

  @Override
  public void unbind() {
    BaseSingleRecyclerviewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTv = null;
    target.mRecyclerView = null;
    target.refreshSrl = null;
    target.mEmptyView = null;
  }
}

/*
 * Binds LikedWorkPickActivity's back button, grid, refresh layout and empty view by id, and clears
 * those four fields on unbind. A lookup throws if its id is missing, or if the view has the wrong
 * class in the typed calls.
 */
package com.kwai.sun.hisense.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikedWorkPickActivity_ViewBinding implements Unbinder {
  private LikedWorkPickActivity target;

  public LikedWorkPickActivity_ViewBinding(LikedWorkPickActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.worksRv = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.works_rv, "field 'worksRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.kwai.sun.hisense.R.id.empty_view, "field 'emptyView'", GlobalEmptyView.class);
  }

  @Override
  public void unbind() {
    LikedWorkPickActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before the activity's fields are nulled.
    this.target = null;

    target.ivBack = null;
    target.worksRv = null;
    target.refreshSrl = null;
    target.emptyView = null;
  }
}

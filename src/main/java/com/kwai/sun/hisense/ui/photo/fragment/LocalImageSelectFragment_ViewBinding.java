package com.kwai.sun.hisense.ui.photo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.ui.view.NetStateView;

public class LocalImageSelectFragment_ViewBinding implements Unbinder {
  private LocalImageSelectFragment target;

  public LocalImageSelectFragment_ViewBinding(LocalImageSelectFragment target, View source) {
    this.target = target;

    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.view_net_state, "field 'mErrorView'", NetStateView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoadingView'");
  }

  @Override
  public void unbind() {
    LocalImageSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRv = null;
    target.mErrorView = null;
    target.mEmptyView = null;
    target.mLoadingView = null;
  }
}

/*
 * Binds the refresh layout, music list and empty view of an ImportNetMusicFragment into its fields
 * when constructed, and clears them in unbind.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImportNetMusicFragment_ViewBinding implements Unbinder {
  public ImportNetMusicFragment target;

  @UiThread
  public ImportNetMusicFragment_ViewBinding(ImportNetMusicFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not of the given type.
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.mMusicRv = Utils.findRequiredViewAsType(source, R.id.music_rv, "field 'mMusicRv'", PullLoadMoreRecyclerView.class);
    // The view with id empty_view is stored in mLoginView.
    target.mLoginView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mLoginView'", GlobalEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportNetMusicFragment target = this.target;
    // unbind may run only once. Because target is cleared first, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSrl = null;
    target.mMusicRv = null;
    target.mLoginView = null;
  }
}

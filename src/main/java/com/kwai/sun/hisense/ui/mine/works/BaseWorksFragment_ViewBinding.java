/*
 * ButterKnife binding for BaseWorksFragment. The constructor finds the list, refresh layout and
 * empty view in the inflated root by id and assigns them to the fragment's fields, and it throws
 * if any view is missing or has the wrong type. unbind nulls those fields and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseWorksFragment_ViewBinding implements Unbinder {
  public BaseWorksFragment target;

  @UiThread
  public BaseWorksFragment_ViewBinding(BaseWorksFragment target, View source) {
    this.target = target;

    target.worksRv = Utils.findRequiredViewAsType(source, R.id.works_rv, "field 'worksRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", GlobalEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind fails fast.
    this.target = null;

    target.worksRv = null;
    target.refreshSrl = null;
    target.emptyView = null;
  }
}

/*
 * Binds the fragment's list, refresh layout and empty view by id, on top of the base fragment's
 * bindings, and nulls them on unbind. The super constructor binds the base views first. unbind
 * clears this class's fields before calling super.unbind and throws if called a second time.
 */
package com.kwai.sun.hisense.ui.feed.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment_ViewBinding;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusFragment_ViewBinding extends BaseNetFragment_ViewBinding {

  private FocusFragment target;

  public FocusFragment_ViewBinding(FocusFragment target, View source) {
    super(target, source);

    this.target = target;

    target.feedRv = Utils.findRequiredViewAsType(source, R.id.feed_rv, "field 'feedRv'",
        RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'",
        SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'",
        GlobalEmptyView.class);
  }

  @Override
  public void unbind() {
    FocusFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.feedRv = null;
    target.refreshSrl = null;
    target.mEmptyView = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}

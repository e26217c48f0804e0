/*
 * ButterKnife binding for BaseNetFragment: the constructor assigns the fragment's netStateView
 * from the given root view, and unbind clears that field once, after which the binding is spent.
 */
package com.kwai.sun.hisense.ui.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.NetStateView;

public class BaseNetFragment_ViewBinding implements Unbinder {
  private BaseNetFragment target;

  public BaseNetFragment_ViewBinding(BaseNetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if view_net_state is absent or not a NetStateView; the quoted
    // name only labels that error.
    target.netStateView = Utils.findRequiredViewAsType(source, R.id.view_net_state, "field 'netStateView'", NetStateView.class);
  }

  @Override
  public void unbind() {
    BaseNetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netStateView = null;
  }
}

/*
 * Assigns FriendActivity's five view fields from the views found by id under a source view, and
 * sets them back to null on unbind. Utils.findRequiredViewAsType fails when a view is missing or
 * has the wrong type, and the quoted field name goes into its error message. The ids match the
 * @BindView annotations in FriendActivity.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which activity's fields to clear. It becomes null after the first
   * unbind.
   */
  private FriendActivity target;

  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", GlobalEmptyView.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.titleTv = null;
    target.userRv = null;
    target.refreshSrl = null;
    target.mEmptyView = null;
  }
}

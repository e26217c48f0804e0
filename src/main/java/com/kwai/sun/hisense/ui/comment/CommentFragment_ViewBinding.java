/*
 * Four fragment fields are filled during construction, each by a required, type-checked lookup in
 * the source view, so a layout lacking one of the ids fails when binding rather than later.
 * Unbinding clears the same four fields and releases the fragment.
 */
package com.kwai.sun.hisense.ui.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.im.widget.EmojiAtEditSingleView;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommentFragment's views from the inflated root. unbind() undoes every field set here.
 */
public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when the id is absent or its
    // view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", PullLoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", GlobalEmptyView.class);
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", EmojiAtEditSingleView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvComment = null;
    target.emptyView = null;
    target.groupBottom = null;
  }
}

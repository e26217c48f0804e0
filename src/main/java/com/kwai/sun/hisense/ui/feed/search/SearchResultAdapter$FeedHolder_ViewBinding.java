/*
 * Binds the feed row holder's five view fields by looking up each id in the row's root view and
 * casting it to the field's declared type, with ids taken from two generated resource classes. The
 * constructor must run before the holder's views are used. unbind nulls the same fields after
 * dropping the target, so a second unbind throws instead of clearing again. A missing or wrongly
 * typed view makes the lookup fail, and the field name given goes into the error.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class SearchResultAdapter$FeedHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.FeedHolder target;

  public SearchResultAdapter$FeedHolder_ViewBinding(SearchResultAdapter.FeedHolder target,
      View source) {
    this.target = target;

    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.FeedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivHead = null;
  }
}

/*
 * Wires the header row's five views into a MusicRankAdapter.HeaderHolder and clears them again.
 * The constructor looks up each id in the inflated row and stores it in the holder's field. unbind
 * nulls the same fields and may run only once.
 */
package com.kwai.sun.hisense.ui.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class MusicRankAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MusicRankAdapter.HeaderHolder target;

  public MusicRankAdapter$HeaderHolder_ViewBinding(MusicRankAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // is not the requested view type, so a layout change shows up as soon as the row is built.
    target.ivBgCover = Utils.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'ivBgCover'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_singer, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicRankAdapter.HeaderHolder target = this.target;
    // Clearing the target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgCover = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvRank = null;
  }
}

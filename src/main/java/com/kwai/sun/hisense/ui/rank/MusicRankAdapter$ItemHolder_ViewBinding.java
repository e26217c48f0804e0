/*
 * Wires the compact rank row's eight views into a MusicRankAdapter.ItemHolder. The constructor
 * finds each id in the inflated row and assigns it to the holder field of the same name. unbind
 * drops the target and nulls every field it set, and throws on a second call. The holder's own
 * click listeners are not set here; its constructor adds them after binding, so the fields must
 * already be filled.
 */
package com.kwai.sun.hisense.ui.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class MusicRankAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MusicRankAdapter.ItemHolder target;

  public MusicRankAdapter$ItemHolder_ViewBinding(MusicRankAdapter.ItemHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, fails here with a message naming the field
    // rather than later at first use.
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'", TextView.class);
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicRankAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means a repeated unbind hits the check above instead of
    // touching the holder twice.
    this.target = null;

    target.clContainer = null;
    target.ivCover = null;
    target.ivHead = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvFavor = null;
    target.ivFavor = null;
  }
}

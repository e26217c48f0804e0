/*
 * Wires the top-ranked row's views into MusicRankAdapter.TopHolder and sends taps on the play
 * button to the holder's click method. The constructor looks up each id, stores the view in the
 * holder's matching field, and keeps play_iv in playView as well. unbind clears the target, nulls
 * every field, then removes the play listener through playView, since the holder's own playIv is
 * already null by then. A second unbind throws.
 */
package com.kwai.sun.hisense.ui.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class MusicRankAdapter$TopHolder_ViewBinding implements Unbinder {
  private MusicRankAdapter.TopHolder target;

  /**
   * Only unbind reads this; without it the listener on play_iv could not be removed once the
   * holder's playIv field is nulled.
   */
  private View playView;

  public MusicRankAdapter$TopHolder_ViewBinding(final MusicRankAdapter.TopHolder target,
      View source) {
    this.target = target;

    View view;
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    target.ivBgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'ivBgHead'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.ivMvp = Utils.findRequiredViewAsType(source, R.id.iv_mvp, "field 'ivMvp'", ImageView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'", TextView.class);
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingView'", ImageView.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
    // The play view is looked up once and used both for the field and for the click wiring, and
    // the error text names both uses.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'click'");
    // castView checks the class of the view found on the previous line and fails with a message
    // naming playIv if it is not an ImageView.
    target.playIv = Utils.castView(view, R.id.play_iv, "field 'playIv'", ImageView.class);
    playView = view;
    // DebouncingOnClickListener ignores a tap that arrives before it has re-enabled itself after
    // the previous one, then calls the holder's click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.videoMaskIv = Utils.findRequiredViewAsType(source, R.id.video_mask, "field 'videoMaskIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicRankAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.clHead = null;
    target.ivHead = null;
    target.ivBgHead = null;
    target.tvRank = null;
    target.ivCrown = null;
    target.tvName = null;
    target.ivMvp = null;
    target.tvFollowStatus = null;
    target.tvDesc = null;
    target.tvComment = null;
    target.ivComment = null;
    target.tvFavor = null;
    target.ivFavor = null;
    target.ivShare = null;
    target.ivMore = null;
    target.videoContainer = null;
    target.loadingView = null;
    target.videoCover = null;
    target.playIv = null;
    target.videoMaskIv = null;

    // Clearing the listener releases the anonymous class that captured the holder as the final
    // target parameter.
    playView.setOnClickListener(null);
    playView = null;
  }
}

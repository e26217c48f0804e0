/*
 * Connects each field of a HomeListAdapter.ItemHolder to its view inside the inflated card, and
 * routes the play button's clicks to the holder's onPlayClick. The constructor looks up every view
 * under source by id and casts it to the field's type. The play button view is also kept in
 * viewPlayIv, so unbind can detach its listener after the holder's fields are nulled. unbind may
 * run only once, because its first call clears target.
 */
package com.kwai.sun.hisense.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.util.player.view.VideoSeekBar;

public class HomeListAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private HomeListAdapter.ItemHolder target;

  /**
   * Kept only so unbind can remove the click listener after it has set the holder's own playIv
   * field to null.
   */
  private View viewPlayIv;

  public HomeListAdapter$ItemHolder_ViewBinding(final HomeListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout raises an error that quotes the text
    // given here. The ids must stay in step with the holder's fields and the item layout.
    target.rootView = Utils.findRequiredView(source, R.id.cl_container, "field 'rootView'");
    target.rlUserHead = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rlUserHead'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvNewUserMark = Utils.findRequiredViewAsType(source, R.id.tv_user_is_new_user, "field 'tvNewUserMark'", TextView.class);
    target.ivMvp = Utils.findRequiredViewAsType(source, R.id.iv_mvp, "field 'ivMvp'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    // tv_desc is taken from com.kwai.hisense.R rather than this package's R, matching the id on
    // the holder's own tvDesc binding.
    target.tvDesc = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", CharactersFitMarqueeTextView.class);
    target.ivSing = Utils.findRequiredViewAsType(source, R.id.iv_sing, "field 'ivSing'", LottieAnimationView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGift'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'", TextView.class);
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.videoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'videoHolder'");
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", ViewGroup.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
    // A single lookup serves both the playIv field and the onPlayClick listener, so the cast and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onPlayClick'");
    target.playIv = Utils.castView(view, R.id.play_iv, "field 'playIv'", ImageView.class);
    viewPlayIv = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap starts playback once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick();
      }
    });
    target.seekBarContainer = Utils.findRequiredViewAsType(source, R.id.seek_bar_container, "field 'seekBarContainer'", VideoSeekBar.class);
    target.vwError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'vwError'", TextView.class);
    target.tvNewUserTooltips = Utils.findRequiredViewAsType(source, R.id.tv_user_is_new_user_tooltips, "field 'tvNewUserTooltips'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.ItemHolder target = this.target;
    // A second unbind fails here instead of touching a holder whose fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes the guard above hold for every later call.
    this.target = null;

    target.rootView = null;
    target.rlUserHead = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvNewUserMark = null;
    target.ivMvp = null;
    target.tvLevel = null;
    target.tvFollowStatus = null;
    target.tvDesc = null;
    target.tvMusicName = null;
    target.ivSing = null;
    target.tvGift = null;
    target.ivGift = null;
    target.tvComment = null;
    target.ivComment = null;
    target.tvFavor = null;
    target.ivFavor = null;
    target.ivMore = null;
    target.videoHolder = null;
    target.videoContainer = null;
    target.videoCover = null;
    target.playIv = null;
    target.seekBarContainer = null;
    target.vwError = null;
    target.tvNewUserTooltips = null;

    // Detaching the listener stops the view from keeping the holder reachable, because the
    // anonymous listener captured target.
    viewPlayIv.setOnClickListener(null);
    viewPlayIv = null;
  }
}

/*
 * Binds ItemVideoHolder's view fields by resource id from the item view after the
 * ItemHolder_ViewBinding parent binds its own; unbind clears them first and then lets the parent
 * clear its fields.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;

public class ItemVideoHolder_ViewBinding extends ItemHolder_ViewBinding {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  public ItemVideoHolder target;

  @UiThread
  public ItemVideoHolder_ViewBinding(ItemVideoHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.sbvFeedOperateProgress = Utils.findRequiredViewAsType(source, R.id.sbv_feed_operate_progress, "field 'sbvFeedOperateProgress'", SeekBarView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", ViewGroup.class);
    target.singChainsContainer = Utils.findRequiredViewAsType(source, R.id.sing_chains_container, "field 'singChainsContainer'", ViewGroup.class);
    target.shiftContainer = Utils.findRequiredViewAsType(source, R.id.shift_container, "field 'shiftContainer'", ViewGroup.class);
    target.mBarrageContainerView = Utils.findRequiredViewAsType(source, R.id.layout_barrage_container, "field 'mBarrageContainerView'", FrameLayout.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", KwaiImageView.class);
    target.vwError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'vwError'", TextView.class);
    target.clBarrageOffNotification = Utils.findRequiredViewAsType(source, R.id.cl_barrage_off_notification, "field 'clBarrageOffNotification'", ConstraintLayout.class);
    target.mSingChainsHeadView = Utils.findRequiredViewAsType(source, R.id.view_sing_chains, "field 'mSingChainsHeadView'", SingChainsHeadView.class);
    target.mSingChainsFinishLogo = Utils.findRequiredViewAsType(source, R.id.image_sing_chains_finish, "field 'mSingChainsFinishLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemVideoHolder target = this.target;
    // A second unbind throws instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbvFeedOperateProgress = null;
    target.videoContainer = null;
    target.singChainsContainer = null;
    target.shiftContainer = null;
    target.mBarrageContainerView = null;
    target.videoCover = null;
    target.vwError = null;
    target.clBarrageOffNotification = null;
    target.mSingChainsHeadView = null;
    target.mSingChainsFinishLogo = null;

    // Parent fields are cleared only after this class's own fields.
    super.unbind();
  }
}

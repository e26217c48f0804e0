/*
 * Attaches the video-specific child views of an inflated feed item to the fields of an
 * ItemVideoHolder, adding to the bindings made by ItemHolder_ViewBinding. The constructor binds
 * the base fields first and then looks up each view here by id and type. unbind nulls the same
 * fields and then hands off to the base class, so a binding can be cleared only once.
 */
package com.zalmevik.feed.main.feed.picfeed;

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
   * Non-null while the binding is live; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public ItemVideoHolder holder2;

  @UiThread
  public ItemVideoHolder_ViewBinding(ItemVideoHolder holder2, View view) {
    super(holder2, view);
    this.holder2 = holder2;
      // Each lookup throws if the id is absent from view or the view is not of the given class;
      // the quoted field name only serves that error message.
      holder2.sbvFeedOperateProgress = Utils.findRequiredViewAsType(view, R.id.sbv_feed_operate_progress, "field 'sbvFeedOperateProgress'", SeekBarView.class);
      holder2.videoContainer = Utils.findRequiredViewAsType(view, R.id.video_container, "field 'videoContainer'", ViewGroup.class);
      holder2.singChainsContainer = Utils.findRequiredViewAsType(view, R.id.sing_chains_container, "field 'singChainsContainer'", ViewGroup.class);
      holder2.shiftContainer = Utils.findRequiredViewAsType(view, R.id.shift_container, "field 'shiftContainer'", ViewGroup.class);
      holder2.mBarrageContainerView = Utils.findRequiredViewAsType(view, R.id.layout_barrage_container, "field 'mBarrageContainerView'", FrameLayout.class);
      holder2.videoCover = Utils.findRequiredViewAsType(view, R.id.video_cover, "field 'videoCover'", KwaiImageView.class);
      holder2.vwError = Utils.findRequiredViewAsType(view, R.id.tv_error, "field 'vwError'", TextView.class);
      holder2.clBarrageOffNotification = Utils.findRequiredViewAsType(view, R.id.cl_barrage_off_notification, "field 'clBarrageOffNotification'", ConstraintLayout.class);
      holder2.mSingChainsHeadView = Utils.findRequiredViewAsType(view, R.id.view_sing_chains, "field 'mSingChainsHeadView'", SingChainsHeadView.class);
      holder2.mSingChainsFinishLogo = Utils.findRequiredViewAsType(view, R.id.image_sing_chains_finish, "field 'mSingChainsFinishLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemVideoHolder holder = this.holder2;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call hits the check above.
    this.holder2 = null;

    holder.sbvFeedOperateProgress = null;
    holder.videoContainer = null;
    holder.singChainsContainer = null;
    holder.shiftContainer = null;
    holder.mBarrageContainerView = null;
    holder.videoCover = null;
    holder.vwError = null;
    holder.clBarrageOffNotification = null;
    holder.mSingChainsHeadView = null;
    holder.mSingChainsFinishLogo = null;

    // Runs last so the base class clears its own fields after these.
    super.unbind();
  }
}

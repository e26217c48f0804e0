/*
 * Wires a DetailNormalPresenter to its detail-page views and click handlers, then undoes the
 * wiring. The constructor looks up each view in source by id, casts it into a presenter field, and
 * for views that take clicks keeps the view in a field of its own and sets a
 * DebouncingOnClickListener that calls a presenter method. unbind nulls the presenter's view
 * fields and detaches each listener, and can succeed only once per binding.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.user.common.view.UserTagView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;

public class DetailNormalPresenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  public DetailNormalPresenter target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can detach it after
   * the presenter's own fields are cleared.
   */
  public View viewIconClose;

  public View viewAvatarImage;

  public View viewNickName;

  public View viewShareCount;

  public View viewShare;

  public View viewShareKwai;

  public View viewIconMore;

  @UiThread
  public DetailNormalPresenter_ViewBinding(final DetailNormalPresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field and method for that error message; castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.icon_close, "field 'mCloseIcon' and method 'close'");
    target.mCloseIcon = Utils.castView(view, R.id.icon_close, "field 'mCloseIcon'", ImageView.class);
    viewIconClose = view;
    // The anonymous listener holds the final target, which is why unbind must remove it;
    // DebouncingOnClickListener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_image, "field 'mAvatarView' and method 'clickAvatarImage'");
    target.mAvatarView = Utils.castView(view, R.id.avatar_image, "field 'mAvatarView'", KwaiImageView.class);
    viewAvatarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatarImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'clickAvatar'");
    target.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", TextView.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.view_user_tag, "field 'viewUserTag'", UserTagView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", EmojiTextView.class);
    // mIvFavor, mIvMvp and mSingChainsLabelLayout are stored as plain View, with no type check.
    target.mIvFavor = Utils.findRequiredView(source, R.id.iv_favor, "field 'mIvFavor'");
    // tv_share_count is both a field and a trigger: like iv_share, iv_share_kwai and icon_more
    // below, a click on it calls showMoreDialog, so four views share one action.
    view = Utils.findRequiredView(source, R.id.tv_share_count, "field 'mShareCount' and method 'showMoreDialog'");
    target.mShareCount = Utils.castView(view, R.id.tv_share_count, "field 'mShareCount'", TextView.class);
    viewShareCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreDialog();
      }
    });
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mMessageCount'", TextView.class);
    target.mFollowEachOther = Utils.findRequiredViewAsType(source, R.id.img_follow_each_other, "field 'mFollowEachOther'", ImageView.class);
    target.mIvMvp = Utils.findRequiredView(source, R.id.iv_mvp, "field 'mIvMvp'");
    target.ivNewUserMark = Utils.findRequiredViewAsType(source, R.id.iv_user_is_new_user, "field 'ivNewUserMark'", ImageView.class);
    target.animUserInRoom = Utils.findRequiredViewAsType(source, R.id.anim_user_in_room, "field 'animUserInRoom'", KwaiLottieAnimationView.class);
    target.tvUserInRoom = Utils.findRequiredViewAsType(source, R.id.tv_label_in_room, "field 'tvUserInRoom'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'tvFollowStatus'", KwaiLottieAnimationView.class);
    target.mSingChainsTextView = Utils.findRequiredViewAsType(source, R.id.sing_chains_label, "field 'mSingChainsTextView'", TextView.class);
    target.mSingChainsLabelLayout = Utils.findRequiredView(source, R.id.view_sing_chains_label, "field 'mSingChainsLabelLayout'");
    target.flRecommendReason = Utils.findRequiredViewAsType(source, R.id.fl_recommend_reason, "field 'flRecommendReason'", ViewGroup.class);
    target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
    target.mSingChainsFinishLogo = Utils.findRequiredViewAsType(source, R.id.image_sing_chains_finish, "field 'mSingChainsFinishLogo'", ImageView.class);
    // These three views are not stored on the presenter; only this binding keeps them, so it can
    // remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'showMoreDialog'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_kwai, "method 'showMoreDialog'");
    viewShareKwai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_more, "method 'showMoreDialog'");
    viewIconMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNormalPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIcon = null;
    target.mAvatarView = null;
    target.mNickName = null;
    target.viewUserTag = null;
    target.mDesc = null;
    target.mIvFavor = null;
    target.mShareCount = null;
    target.mMessageCount = null;
    target.mFollowEachOther = null;
    target.mIvMvp = null;
    target.ivNewUserMark = null;
    target.animUserInRoom = null;
    target.tvUserInRoom = null;
    target.tvFollowStatus = null;
    target.mSingChainsTextView = null;
    target.mSingChainsLabelLayout = null;
    target.flRecommendReason = null;
    target.tvRecommendReason = null;
    target.mSingChainsFinishLogo = null;

    // Clearing the listener drops the view's reference to the presenter held by the anonymous
    // listener; nulling the field then leaves this binding holding no view.
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;
    viewAvatarImage.setOnClickListener(null);
    viewAvatarImage = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewShareCount.setOnClickListener(null);
    viewShareCount = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShareKwai.setOnClickListener(null);
    viewShareKwai = null;
    viewIconMore.setOnClickListener(null);
    viewIconMore = null;
  }
}

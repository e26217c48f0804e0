/*
 * Connects DetailNormalPresenter's view fields to the views found under source and routes taps on
 * seven of those views to presenter methods. For each id, the constructor looks up the view, casts
 * it to the field's type and stores it on the presenter. For each clickable view it also keeps the
 * view in a field of its own and sets a debouncing listener that calls back into the presenter.
 * unbind reverses this once: it drops the presenter reference, nulls every presenter field, and
 * then detaches and forgets each stored view's listener.
 */
package com.zalmevik.feed.main.detail.presenter;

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
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;

public class DetailNormalPresenter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  public DetailNormalPresenter presenter;

  /**
   * Each clickable view is also held here so that unbind can remove its listener, including the
   * three icons that have no presenter field.
   */
  public View closeIconView;

  public View avatarImageView;

  public View nickNameView;

  public View shareCountView;

  public View shareIconView;

  public View shareKwaiIconView;

  public View moreIconView;

  /**
   * Every lookup is required. Utils.findRequiredView throws when the id is not under source, and
   * castView throws when the view is not of the stated type; in both cases the description string
   * names the field or method in the message. So source must contain all of these ids, or
   * construction fails.
   */
  @UiThread
  public DetailNormalPresenter_ViewBinding(final DetailNormalPresenter presenter, View source) {
    this.presenter = presenter;

    // Reused for each clickable lookup. The listeners call presenter methods and never read view,
    // so reassigning it leaves earlier listeners unaffected.
    View view;
    view = Utils.findRequiredView(source, R.id.icon_close, "field 'mCloseIcon' and method 'close'");
    presenter.mCloseIcon = Utils.castView(view, R.id.icon_close, "field 'mCloseIcon'", ImageView.class);
    closeIconView = view;
    // The debouncing listener filters out rapid repeated taps before doClick forwards the tap to
    // the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.close();
      }
    });
    // The avatar image calls clickAvatarImage, while the nick name below calls clickAvatar, so
    // these two taps reach different presenter methods.
    view = Utils.findRequiredView(source, R.id.avatar_image, "field 'mAvatarView' and method 'clickAvatarImage'");
    presenter.mAvatarView = Utils.castView(view, R.id.avatar_image, "field 'mAvatarView'", KwaiImageView.class);
    avatarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.clickAvatarImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'clickAvatar'");
    presenter.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.clickAvatar();
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so only the presenter field refers
    // to them.
    presenter.viewUserTag = Utils.findRequiredViewAsType(source, R.id.view_user_tag, "field 'viewUserTag'", UserTagView.class);
    presenter.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", EmojiTextView.class);
    // iv_favor is bound here as a plain View, while FavorPresenter_ViewBinding binds the same id
    // as a KwaiLottieAnimationView for FavorPresenter.
    presenter.mIvFavor = Utils.findRequiredView(source, R.id.iv_favor, "field 'mIvFavor'");
    // This count text and the three icons below all call showMoreDialog, so four views open the
    // same dialog.
    view = Utils.findRequiredView(source, R.id.tv_share_count, "field 'mShareCount' and method 'showMoreDialog'");
    presenter.mShareCount = Utils.castView(view, R.id.tv_share_count, "field 'mShareCount'", TextView.class);
    shareCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.showMoreDialog();
      }
    });
    presenter.mMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mMessageCount'", TextView.class);
    presenter.mFollowEachOther = Utils.findRequiredViewAsType(source, R.id.img_follow_each_other, "field 'mFollowEachOther'", ImageView.class);
    presenter.mIvMvp = Utils.findRequiredView(source, R.id.iv_mvp, "field 'mIvMvp'");
    presenter.ivNewUserMark = Utils.findRequiredViewAsType(source, R.id.iv_user_is_new_user, "field 'ivNewUserMark'", ImageView.class);
    presenter.animUserInRoom = Utils.findRequiredViewAsType(source, R.id.anim_user_in_room, "field 'animUserInRoom'", KwaiLottieAnimationView.class);
    presenter.tvUserInRoom = Utils.findRequiredViewAsType(source, R.id.tv_label_in_room, "field 'tvUserInRoom'", TextView.class);
    presenter.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'tvFollowStatus'", KwaiLottieAnimationView.class);
    presenter.mSingChainsTextView = Utils.findRequiredViewAsType(source, R.id.sing_chains_label, "field 'mSingChainsTextView'", TextView.class);
    presenter.mSingChainsLabelLayout = Utils.findRequiredView(source, R.id.view_sing_chains_label, "field 'mSingChainsLabelLayout'");
    presenter.flRecommendReason = Utils.findRequiredViewAsType(source, R.id.fl_recommend_reason, "field 'flRecommendReason'", ViewGroup.class);
    presenter.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
    presenter.mSingChainsFinishLogo = Utils.findRequiredViewAsType(source, R.id.image_sing_chains_finish, "field 'mSingChainsFinishLogo'", ImageView.class);
    // Found only to attach a listener. No presenter field is set, so shareIconView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'showMoreDialog'");
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.showMoreDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_kwai, "method 'showMoreDialog'");
    shareKwaiIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.showMoreDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_more, "method 'showMoreDialog'");
    moreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        presenter.showMoreDialog();
      }
    });
  }

  /**
   * Throws if called twice. After nulling the presenter fields it removes every listener, because
   * each anonymous listener captures the presenter and would otherwise keep it reachable from the
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailNormalPresenter presenter = this.presenter;
    if (presenter == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the other steps, so if a later step throws, a retry fails at the check above
    // instead of running again.
    this.presenter = null;

    presenter.mCloseIcon = null;
    presenter.mAvatarView = null;
    presenter.mNickName = null;
    presenter.viewUserTag = null;
    presenter.mDesc = null;
    presenter.mIvFavor = null;
    presenter.mShareCount = null;
    presenter.mMessageCount = null;
    presenter.mFollowEachOther = null;
    presenter.mIvMvp = null;
    presenter.ivNewUserMark = null;
    presenter.animUserInRoom = null;
    presenter.tvUserInRoom = null;
    presenter.tvFollowStatus = null;
    presenter.mSingChainsTextView = null;
    presenter.mSingChainsLabelLayout = null;
    presenter.flRecommendReason = null;
    presenter.tvRecommendReason = null;
    presenter.mSingChainsFinishLogo = null;

    // The stored views need no null check here, because the constructor either set all seven or
    // threw, and only this method nulls them.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    avatarImageView.setOnClickListener(null);
    avatarImageView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    shareCountView.setOnClickListener(null);
    shareCountView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    shareKwaiIconView.setOnClickListener(null);
    shareKwaiIconView = null;
    moreIconView.setOnClickListener(null);
    moreIconView = null;
  }
}

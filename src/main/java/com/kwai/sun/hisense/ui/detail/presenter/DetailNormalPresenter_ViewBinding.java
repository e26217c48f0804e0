/*
 * Binds a DetailNormalPresenter to the views found under a root view and wires their clicks to
 * presenter methods, then undoes all of it in unbind. The constructor looks up each required id,
 * stores cast views in the presenter's fields and installs debouncing click listeners. Views that
 * carry a listener are also kept here so unbind can detach them. unbind may run only once after
 * construction; it nulls the presenter's fields and removes every listener it added.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

public class DetailNormalPresenter_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its "already cleared"
     * marker.
     */
    private DetailNormalPresenter mTarget;

    /**
     * These references exist only so unbind can remove click listeners; views bound without a
     * listener, such as mDesc, are not kept here.
     */
    private View mCloseIconView;
    private View[] mMoreViews;
    private View mAvatarView;
    private View mNickNameView;
    private View mGiftIconView;
    private View mGiftCountView;

    /**
     * Each lookup throws IllegalStateException with the quoted description if the id is absent
     * from source, so a layout lacking one of these ids fails at bind time rather than on first
     * click.
     */
    public DetailNormalPresenter_ViewBinding(final DetailNormalPresenter target, View source) {
        mTarget = target;

        View view;
        view = Utils.findRequiredView(source, R.id.icon_close, "field 'mCloseIcon' and method 'close'");
        target.mCloseIcon = Utils.castView(view, R.id.icon_close, "field 'mCloseIcon'", ImageView.class);
        mCloseIconView = view;
        // The listener captures target, so it holds the presenter for as long as the view keeps
        // the listener; unbind clears it for that reason.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // Three different ids all open the same dialog; none is assigned to a presenter field, so
        // the array is their only reference, kept for unbind.
        mMoreViews = new View[] {Utils.findRequiredView(source, R.id.iv_more_dots, "method 'showMoreDialog'"),
            Utils.findRequiredView(source, R.id.more, "method 'showMoreDialog'"),
            Utils.findRequiredView(source, R.id.more_dot, "method 'showMoreDialog'")};
        for (View moreView : mMoreViews) {
            moreView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.showMoreDialog();
                }
            });
        }
        view = Utils.findRequiredView(source, R.id.avatar_image, "field 'mAvatarView' and method 'clickAvatar'");
        target.mAvatarView = Utils.castView(view, R.id.avatar_image, "field 'mAvatarView'", ImageView.class);
        mAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });
        // Tapping the nickname behaves the same as tapping the avatar: both call clickAvatar.
        view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'clickAvatar'");
        target.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", TextView.class);
        mNickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });
        target.mDesc = Utils.findRequiredViewAsType(source, com.kwai.hisense.R.id.tv_desc, "field 'mDesc'", EmojiTextView.class);
        target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mMessageCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'openGalvoVioPage'");
        target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
        mGiftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGalvoVioPage();
            }
        });
        // The gift icon and the gift count share one action, openGalvoVioPage.
        view = Utils.findRequiredView(source, R.id.tv_gift_count, "field 'mTvGiftCount' and method 'openGalvoVioPage'");
        target.mTvGiftCount = Utils.castView(view, R.id.tv_gift_count, "field 'mTvGiftCount'", TextView.class);
        mGiftCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGalvoVioPage();
            }
        });
        target.ivNewUserMark = Utils.findRequiredViewAsType(source, R.id.iv_user_is_new_user, "field 'ivNewUserMark'", ImageView.class);
        target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'tvFollowStatus'", KwaiLottieAnimationView.class);
        target.mFollowEachOther = Utils.findRequiredViewAsType(source, R.id.img_follow_each_other, "field 'mFollowEachOther'", ImageView.class);
        // mIvFavor and mIvMvp are taken as plain View with no cast, unlike their neighbours.
        target.mIvFavor = Utils.findRequiredView(source, R.id.iv_favor, "field 'mIvFavor'");
        target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
        target.mShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'mShareCount'", TextView.class);
        target.mIvMvp = Utils.findRequiredView(source, R.id.iv_mvp, "field 'mIvMvp'");
    }

    @Override
    public void unbind() {
        DetailNormalPresenter target = mTarget;
        // A second unbind call, or one on a binding already cleared, fails here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the guard above trips on any later call.
        mTarget = null;

        target.mCloseIcon = null;
        target.mAvatarView = null;
        target.mNickName = null;
        target.mDesc = null;
        target.mMessageCount = null;
        target.mIvGift = null;
        target.mTvGiftCount = null;
        target.ivNewUserMark = null;
        target.tvFollowStatus = null;
        target.mFollowEachOther = null;
        target.mIvFavor = null;
        target.mTvPublishTime = null;
        target.mShareCount = null;
        target.mIvMvp = null;

        // Each listener must be detached before its reference is dropped; after this method the
        // stored views are null, so the binding cannot be unbound or reused again.
        mCloseIconView.setOnClickListener(null);
        mCloseIconView = null;
        // Every one of the three more-views had its own listener, so each is reset individually.
        for (View moreView : mMoreViews) {
            moreView.setOnClickListener(null);
        }
        mMoreViews = null;
        mAvatarView.setOnClickListener(null);
        mAvatarView = null;
        mNickNameView.setOnClickListener(null);
        mNickNameView = null;
        mGiftIconView.setOnClickListener(null);
        mGiftIconView = null;
        mGiftCountView.setOnClickListener(null);
        mGiftCountView = null;
    }
}

/*
 * Binds the views of one feed item layout to the fields of an ItemHolder and later releases them.
 * The constructor looks up each view by resource id in source and assigns it to the holder. unbind
 * nulls those same fields in the same order and drops the holder reference. unbind works once
 * after construction, and a second call throws because the reference is already gone. Any field
 * added to the constructor needs a matching null assignment in unbind, or the holder keeps that
 * view after unbinding.
 */
package com.zalmevik.feed.main.feed.picfeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;

public class ItemHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder. It is set to null by unbind, which is how a
     * repeated call is detected.
     */
    public ItemHolder target;

    /**
     * Must run on the UI thread with the inflated item view as source. Each lookup throws
     * IllegalStateException naming the quoted field if the id is absent. The AsType lookups also
     * throw when the view found is not of the given class.
     */
    @UiThread
    public ItemHolder_ViewBinding(ItemHolder target, View source) {
        this.target = target;

        target.feed_bottom_button = Utils.findRequiredViewAsType(source, R.id.feed_bottom_button, "field 'feed_bottom_button'", CommentRecordButton.class);
        // Several fields are bound to ids with different names: rootView to cl_container,
        // layoutItemHeader to rl_user_head, layoutComment to v_animate_background, and
        // tvUserInRoom to tv_label_in_room.
        target.rootView = Utils.findRequiredView(source, R.id.cl_container, "field 'rootView'");
        // Checked only as a ViewGroup, so the layout may put any ViewGroup subclass at this id.
        target.flRecommendReason = Utils.findRequiredViewAsType(source, R.id.fl_recommend_reason, "field 'flRecommendReason'", ViewGroup.class);
        target.flRecommendReasonAvatar = Utils.findRequiredViewAsType(source, R.id.fl_recommend_reason_avatar, "field 'flRecommendReasonAvatar'", FrameLayout.class);
        target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", EmojiTextView.class);
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", CharactersFitMarqueeTextView.class);
        target.ivMusicTips = Utils.findRequiredViewAsType(source, R.id.iv_music_tips, "field 'ivMusicTips'", ImageView.class);
        target.ivSing = Utils.findRequiredViewAsType(source, R.id.iv_sing, "field 'ivSing'", ImageView.class);
        target.clSingSong = Utils.findRequiredView(source, R.id.cl_sing_song, "field 'clSingSong'");
        // The layout must declare a LottieAnimationView or a subclass at this id; the
        // KwaiLottieAnimationView bindings below carry the same rule for their own class.
        target.ivSingSong = Utils.findRequiredViewAsType(source, R.id.iv_sing_song, "field 'ivSingSong'", LottieAnimationView.class);
        target.tvSingSong = Utils.findRequiredViewAsType(source, R.id.tv_sing_song, "field 'tvSingSong'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGift'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShare'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivShareKwai = Utils.findRequiredViewAsType(source, R.id.iv_share_kwai, "field 'ivShareKwai'", KwaiLottieAnimationView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvComment'", TextView.class);
        target.vSingSongSplit = Utils.findRequiredView(source, R.id.v_sing_song_split, "field 'vSingSongSplit'");
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'", TextView.class);
        target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", KwaiLottieAnimationView.class);
        target.animUserInRoom = Utils.findRequiredViewAsType(source, R.id.anim_user_in_room, "field 'animUserInRoom'", KwaiLottieAnimationView.class);
        target.tvUserInRoom = Utils.findRequiredViewAsType(source, R.id.tv_label_in_room, "field 'tvUserInRoom'", TextView.class);
        // Plain findRequiredView lookups skip the type check and return a View, as here and for
        // the reply, date and divider containers further down.
        target.videoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'videoHolder'");
        target.layoutItemHeader = Utils.findRequiredView(source, R.id.rl_user_head, "field 'layoutItemHeader'");
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);

        target.iv_topic_favor = Utils.findRequiredViewAsType(source, R.id.iv_topic_favor, "field 'iv_topic_favor'", ImageView.class);
        target.tv_topic_favor = Utils.findRequiredViewAsType(source, R.id.tv_topic_favor, "field 'tv_topic_favor'", TextView.class);

        target.layoutComment = Utils.findRequiredView(source, R.id.v_animate_background, "field 'layoutComment'");
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EmojiTextView.class);

        target.tv_message_rp = Utils.findRequiredViewAsType(source, R.id.tv_message_rp, "field 'tv_message_rp'", EmojiTextView.class);

        target.rl_rp_b = Utils.findRequiredView(source, R.id.rl_rp_b, "field 'rl_rp_b'");

        target.flReplyRoot = Utils.findRequiredView(source, R.id.fl_reply_root, "field 'flReplyRoot'");
        target.ll_data_p = Utils.findRequiredView(source, R.id.ll_data_p, "field 'll_data_p'");
        target.ll_data = Utils.findRequiredView(source, R.id.ll_data, "field 'll_data'");
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_mon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tv_mon'", TextView.class);
        target.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);

        // The cast fails when binding if the layout places any class other than UserTagView or its
        // subclass at view_user_tag.
        target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.view_user_tag, "field 'viewUserTag'", UserTagView.class);

        target.viewOnLine = Utils.findRequiredView(source, R.id.view_on_line, "field 'viewOnLine'");

    }

    @Override
    @CallSuper
    public void unbind() {
        ItemHolder target = this.target;
        // A second unbind lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, while the local copy is still used to null each view of the
        // holder.
        this.target = null;

        // From here every view field of the holder is released, in the same order the constructor
        // bound them.
        target.feed_bottom_button = null;
        target.rootView = null;
        target.flRecommendReason = null;
        target.flRecommendReasonAvatar = null;
        target.tvRecommendReason = null;
        target.tvDesc = null;
        target.tvMusicName = null;
        target.ivMusicTips = null;
        target.ivSing = null;
        target.clSingSong = null;
        target.ivSingSong = null;
        target.tvSingSong = null;
        target.tvGift = null;
        target.ivGift = null;
        target.tvShare = null;
        target.ivShare = null;
        target.ivShareKwai = null;
        target.tvComment = null;
        target.vSingSongSplit = null;
        target.ivComment = null;
        target.tvFavor = null;
        target.ivFavor = null;
        target.animUserInRoom = null;
        target.tvUserInRoom = null;
        target.videoHolder = null;
        target.layoutItemHeader = null;
        target.tvPublish = null;

        target.iv_topic_favor = null;
        target.tv_topic_favor = null;

        target.layoutComment = null;
        target.tvMessage = null;

        target.tv_message_rp = null;

        target.rl_rp_b = null;

        target.flReplyRoot = null;
        target.ll_data_p = null;
        target.ll_data = null;
        target.tv_day = null;
        target.tv_mon = null;
        target.view_bottom_line = null;
        target.iv_top = null;

        target.viewUserTag = null;

        // This is the last field the constructor binds; a binding added after viewOnLine needs its
        // clearing line after this one.
        target.viewOnLine = null;
    }
}

/*
 * Connects an item holder of the feed list to the views of its row layout, and later releases
 * them. The constructor finds each required child of the given source view by resource id and
 * writes it into a field of the holder, so the holder can use those fields as soon as construction
 * returns. unbind reverses this: it clears its own reference to the holder, then sets every bound
 * field back to null. Those steps must run in that order, and unbind may run only once for each
 * binding object.
 */
package com.zalmevik.feed.main.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains.widget.SingChainsHeadView;

/**
 * Implements the library's Unbinder contract, so whoever creates this binding keeps it and calls
 * unbind when the row's views are no longer needed.
 */
public class HomeListAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose view fields are filled in. It is non-null from construction until unbind
     * and null afterwards, which is how a repeated unbind is detected.
     */
    public HomeListAdapter.ItemHolder target;

    /**
     * Must run on the main thread, after the row layout has been inflated into source. Every
     * lookup is required: if an id is missing under source, or the view found is not of the
     * requested class, the library throws an IllegalStateException whose message includes the
     * quoted field description. The lookups run in order, so a failure leaves earlier fields
     * assigned and later ones untouched.
     */
    @UiThread
    public HomeListAdapter$ItemHolder_ViewBinding(HomeListAdapter.ItemHolder target, View source) {
        this.target = target;

        // Plain findRequiredView returns an uncast View, so no class is checked here or in the
        // other plain lookups below.
        target.rootView = Utils.findRequiredView(source, R.id.cl_container, "field 'rootView'");
        // The class check is by instance: any view that is a ViewGroup passes, whatever concrete
        // layout it is.
        target.flRecommendReason = Utils.findRequiredViewAsType(source, R.id.fl_recommend_reason, "field 'flRecommendReason'", ViewGroup.class);
        target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", EmojiTextView.class);
        target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", CharactersFitMarqueeTextView.class);
        target.ivMusicTips = Utils.findRequiredViewAsType(source, R.id.iv_music_tips, "field 'ivMusicTips'", ImageView.class);
        target.ivSing = Utils.findRequiredViewAsType(source, R.id.iv_sing, "field 'ivSing'", ImageView.class);
        target.clSingSong = Utils.findRequiredView(source, R.id.cl_sing_song, "field 'clSingSong'");
        // Only looks up the animation view; binding neither loads nor starts an animation.
        target.ivSingSong = Utils.findRequiredViewAsType(source, R.id.iv_sing_song, "field 'ivSingSong'", LottieAnimationView.class);
        target.tvSingSong = Utils.findRequiredViewAsType(source, R.id.tv_sing_song, "field 'tvSingSong'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGift'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShare'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivShareKwai = Utils.findRequiredViewAsType(source, R.id.iv_share_kwai, "field 'ivShareKwai'", KwaiLottieAnimationView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvComment'", TextView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'", TextView.class);
        target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", KwaiLottieAnimationView.class);
        target.animUserInRoom = Utils.findRequiredViewAsType(source, R.id.anim_user_in_room, "field 'animUserInRoom'", KwaiLottieAnimationView.class);
        target.tvUserInRoom = Utils.findRequiredViewAsType(source, R.id.tv_label_in_room, "field 'tvUserInRoom'", TextView.class);
        // videoHolder and videoContainer come from different ids, so they are separate views, and
        // either may be missing on its own.
        target.videoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'videoHolder'");
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", ViewGroup.class);
        target.shiftContainer = Utils.findRequiredViewAsType(source, R.id.shift_container, "field 'shiftContainer'", ViewGroup.class);
        target.mBarrageContainerView = Utils.findRequiredViewAsType(source, R.id.layout_barrage_container, "field 'mBarrageContainerView'", FrameLayout.class);
        target.mSingChainsContainerView = Utils.findRequiredViewAsType(source, R.id.layout_sing_chains_container, "field 'mSingChainsContainerView'", FrameLayout.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", KwaiImageView.class);
        target.vwError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'vwError'", TextView.class);
        target.clBarrageOffNotification = Utils.findRequiredViewAsType(source, R.id.cl_barrage_off_notification, "field 'clBarrageOffNotification'", ConstraintLayout.class);
        // The field name and the id differ here. A failure message quotes the field description,
        // not the id name.
        target.layoutItemHeader = Utils.findRequiredView(source, R.id.rl_user_head, "field 'layoutItemHeader'");
        target.textPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'textPublishTime'", TextView.class);
        target.spaceBottom = Utils.findRequiredView(source, R.id.space_bottom, "field 'spaceBottom'");
        target.mSingChainsTextView = Utils.findRequiredViewAsType(source, R.id.sing_chains_label, "field 'mSingChainsTextView'", TextView.class);
        target.mSingChainsLabelLayout = Utils.findRequiredView(source, R.id.view_sing_chains_label, "field 'mSingChainsLabelLayout'");
        target.mSingChainsHeadView = Utils.findRequiredViewAsType(source, R.id.view_sing_chains, "field 'mSingChainsHeadView'", SingChainsHeadView.class);
        target.mSingChainsFinishLogo = Utils.findRequiredViewAsType(source, R.id.image_sing_chains_finish, "field 'mSingChainsFinishLogo'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", KwaiImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the holder into a local first, so the field can be cleared before the views are
        // released.
        HomeListAdapter.ItemHolder target = this.target;
        // A null target means unbind has already run. A second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so any later unbind on this object fails the check
        // above.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views. A holder that
        // outlives its layout then no longer reaches those views through these fields.
        target.rootView = null;
        target.flRecommendReason = null;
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
        target.ivComment = null;
        target.tvFavor = null;
        target.ivFavor = null;
        target.animUserInRoom = null;
        target.tvUserInRoom = null;
        target.videoHolder = null;
        target.videoContainer = null;
        target.shiftContainer = null;
        target.mBarrageContainerView = null;
        target.mSingChainsContainerView = null;
        target.videoCover = null;
        target.vwError = null;
        target.clBarrageOffNotification = null;
        target.layoutItemHeader = null;
        target.textPublishTime = null;
        target.spaceBottom = null;
        target.mSingChainsTextView = null;
        target.mSingChainsLabelLayout = null;
        target.mSingChainsHeadView = null;
        target.mSingChainsFinishLogo = null;
        target.ivHead = null;
        target.tvName = null;
    }
}

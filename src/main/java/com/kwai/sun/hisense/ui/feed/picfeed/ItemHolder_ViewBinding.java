/*
 * ButterKnife binding for ItemHolder: the constructor resolves each of the holder's view fields
 * from the given root view by resource id and assigns it, and unbind sets every one of them back
 * to null. Most lookups are required and fail fast when the layout lacks the id or the view has
 * the wrong type. Two guide animations are optional and stay null when absent. Fields, ids and
 * lookups must stay in step with the layout, and unbind may run only once per binding.
 */
package com.kwai.sun.hisense.ui.feed.picfeed;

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
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.sun.hisense.R;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView;

public class ItemHolder_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, which treats a null value as a repeat call.
   */
  public ItemHolder holder;

  @UiThread
  public ItemHolder_ViewBinding(ItemHolder holder, View source) {
    this.holder = holder;
    // The quoted field name only feeds the exception message when the view is missing or mistyped;
    // each call runs one lookup in source.
    holder.feed_bottom_button = Utils.findRequiredViewAsType(source, R.id.feed_bottom_button,
        "field 'feed_bottom_button'", CommentRecordButton.class);
    // Field and id names differ here: rootView comes from cl_container, so renaming either side
    // means changing this line too.
    holder.rootView = Utils.findRequiredView(source, R.id.cl_container, "field 'rootView'");
    // Declared as ViewGroup, so any ViewGroup subclass in the layout satisfies the cast.
    holder.flRecommendReason = Utils
        .findRequiredViewAsType(source, R.id.fl_recommend_reason, "field 'flRecommendReason'",
            ViewGroup.class);
    // Narrower FrameLayout cast: replacing that view with another container type in the layout
    // makes binding throw.
    holder.flRecommendReasonAvatar = Utils
        .findRequiredViewAsType(source, R.id.fl_recommend_reason_avatar, "field 'flRecommendReasonAvatar'",
            FrameLayout.class);
    holder.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'",
        TextView.class);
    // Emoji-capable text view type; a plain TextView under this id would fail the cast.
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'",
        EmojiTextView.class);
    holder.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'",
        CharactersFitMarqueeTextView.class);
    holder.ivMusicTips = Utils.findRequiredViewAsType(source, R.id.iv_music_tips, "field 'ivMusicTips'",
        ImageView.class);
    holder.ivSing = Utils.findRequiredViewAsType(source, R.id.iv_sing, "field 'ivSing'",
        ImageView.class);
    // Plain View lookup with no cast, so the layout may use any view type for this id.
    holder.clSingSong = Utils.findRequiredView(source, R.id.cl_sing_song, "field 'clSingSong'");
    holder.ivSingSong = Utils.findRequiredViewAsType(source, R.id.iv_sing_song, "field 'ivSingSong'",
        LottieAnimationView.class);
    holder.tvSingSong = Utils.findRequiredViewAsType(source, R.id.tv_sing_song, "field 'tvSingSong'",
        TextView.class);
    // Count text views use ids ending in _count, unlike their field names: tvGift reads
    // tv_gift_count and tvShare reads tv_share_count.
    holder.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGift'",
        TextView.class);
    holder.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'",
        ImageView.class);
    holder.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShare'",
        TextView.class);
    holder.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'",
        ImageView.class);
    holder.ivShareKwai = Utils.findRequiredViewAsType(source, R.id.iv_share_kwai, "field 'ivShareKwai'",
        KwaiLottieAnimationView.class);
    holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvComment'",
        TextView.class);
    holder.vSingSongSplit = Utils.findRequiredView(source, R.id.v_sing_song_split, "field 'vSingSongSplit'");
    holder.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'",
        ImageView.class);
    holder.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'",
        TextView.class);
    holder.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'",
        KwaiLottieAnimationView.class);
    holder.animUserInRoom = Utils.findRequiredViewAsType(source, R.id.anim_user_in_room, "field 'animUserInRoom'",
        KwaiLottieAnimationView.class);
    holder.tvUserInRoom = Utils.findRequiredViewAsType(source, R.id.tv_label_in_room, "field 'tvUserInRoom'",
        TextView.class);
    holder.videoHolder = Utils.findRequiredView(source, R.id.video_holder, "field 'videoHolder'");
    holder.tvNewUserTooltips = Utils
        .findRequiredViewAsType(source, R.id.tv_user_is_new_user_tooltips, "field 'tvNewUserTooltips'",
            TextView.class);
    // This sing-guide animation is required, unlike the two publish guides bound below.
    holder.kwaiLottieAnimationView = Utils
        .findRequiredViewAsType(source, R.id.lottie_barrage_sing_guide_view,
            "field 'kwaiLottieAnimationView'",
            KwaiLottieAnimationView.class);
    // The optional lookup returns null instead of throwing when the layout lacks this id, so code
    // using the field must check for null.
    holder.lottiePublishShareToKwaiGuideView = Utils
        .findOptionalViewAsType(source, R.id.lottie_publish_share_to_kwai_guide_view,
            "field 'lottiePublishShareToKwaiGuideView'", KwaiLottieAnimationView.class);
    // Same optional rule: may be null after binding.
    holder.lottiePublishBarrageLibraryGuideView = Utils
        .findOptionalViewAsType(source, R.id.lottie_publish_barrage_library_guide_view,
            "field 'lottiePublishBarrageLibraryGuideView'", KwaiLottieAnimationView.class);
    // Header container taken from rl_user_head and bound as a plain View.
    holder.layoutItemHeader = Utils.findRequiredView(source, R.id.rl_user_head, "field 'layoutItemHeader'");
    holder.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'",
        TextView.class);
    holder.iv_topic_favor = Utils.findRequiredViewAsType(source, R.id.iv_topic_favor, "field 'iv_topic_favor'",
        ImageView.class);
    holder.tv_topic_favor = Utils.findRequiredViewAsType(source, R.id.tv_topic_favor, "field 'tv_topic_favor'",
        TextView.class);
    // layoutComment comes from v_animate_background, another field whose name does not follow its
    // id.
    holder.layoutComment = Utils.findRequiredView(source, R.id.v_animate_background, "field 'layoutComment'");
    holder.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'",
        EmojiTextView.class);
    holder.tv_message_rp = Utils.findRequiredViewAsType(source, R.id.tv_message_rp, "field 'tv_message_rp'",
        EmojiTextView.class);
    holder.rl_rp_b = Utils.findRequiredView(source, R.id.rl_rp_b, "field 'rl_rp_b'");
    holder.flReplyRoot = Utils.findRequiredView(source, R.id.fl_reply_root, "field 'flReplyRoot'");
    holder.ll_data_p = Utils.findRequiredView(source, R.id.ll_data_p, "field 'll_data_p'");
    holder.ll_data = Utils.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    holder.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'",
        TextView.class);
    holder.tv_mon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tv_mon'",
        TextView.class);
    holder.view_bottom_line = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
    holder.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'",
        ImageView.class);
    holder.viewUserTag = Utils.findRequiredViewAsType(source, R.id.view_user_tag, "field 'viewUserTag'",
        UserTagView.class);
    // Last lookup; any field added to the holder needs a line here and a matching reset in unbind.
    holder.viewOnLine = Utils.findRequiredView(source, R.id.view_on_line, "field 'viewOnLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ItemHolder holder = this.holder;
    // A second unbind finds null here and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeat call hits the check above.
    this.holder = null;

    // Resets follow the binding order; every field set in the constructor is nulled, so the holder
    // drops its view references.
    holder.feed_bottom_button = null;
    holder.rootView = null;
    holder.flRecommendReason = null;
    holder.flRecommendReasonAvatar = null;
    holder.tvRecommendReason = null;
    holder.tvDesc = null;
    holder.tvMusicName = null;
    holder.ivMusicTips = null;
    holder.ivSing = null;
    holder.clSingSong = null;
    holder.ivSingSong = null;
    holder.tvSingSong = null;
    holder.tvGift = null;
    holder.ivGift = null;
    holder.tvShare = null;
    holder.ivShare = null;
    holder.ivShareKwai = null;
    holder.tvComment = null;
    holder.vSingSongSplit = null;
    holder.ivComment = null;
    holder.tvFavor = null;
    holder.ivFavor = null;
    holder.animUserInRoom = null;
    holder.tvUserInRoom = null;
    holder.videoHolder = null;
    holder.tvNewUserTooltips = null;
    holder.kwaiLottieAnimationView = null;
    // The optional fields are reset too, even if binding left them null.
    holder.lottiePublishShareToKwaiGuideView = null;
    holder.lottiePublishBarrageLibraryGuideView = null;
    holder.layoutItemHeader = null;
    holder.tvPublish = null;
    holder.iv_topic_favor = null;
    holder.tv_topic_favor = null;
    holder.layoutComment = null;
    holder.tvMessage = null;
    holder.tv_message_rp = null;
    holder.rl_rp_b = null;
    holder.flReplyRoot = null;
    holder.ll_data_p = null;
    holder.ll_data = null;
    holder.tv_day = null;
    holder.tv_mon = null;
    holder.view_bottom_line = null;
    holder.iv_top = null;
    holder.viewUserTag = null;
    // Last reset; keep it in step with the final lookup in the constructor.
    holder.viewOnLine = null;
  }
}

/*
 * Binds one reply row in a comment list: avatar, nickname, medal row, author tag, message,
 * relative time with its reply target, like count and icon, and an optional sticker. One click
 * listener, attached to the row, avatar, name, like views and a long-click mask, sends taps to the
 * companion's onItemClick, which picks like, profile or reply from the tapped view's id. Long
 * presses go to showCommentMenu, which builds copy, add-sticker, delete and report entries from
 * who wrote the comment and who owns the feed. Both handlers read the comment stored by bind, so
 * bind must run before any tap. fadeOutBackground plays a highlight that fades out after a delay.
 */
package app.comment2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.UserProfileProvider
import app.task3.Clipboard
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.trending.ui.TrendingCommentAdapter
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxRoundedInt
import app.feedbutton.OptionMenuPopup
import app.feedbutton.TextDisplayHelper
import app.pellelio.ClickEventReporter
import app.font2.FontManager
import service.ServiceLocator
import sticker.StickerImageLoader
import app.util6.AppContextHolder
import app.util6.ClickThrottle

class CommentViewHolder2(
    context: Context,
    itemView: View,
    listener: TrendingCommentAdapter.CommentClickListener?,
    feedInfo: FeedInfo
) : RecyclerView.ViewHolder(itemView) {

    private val animateBackground: View = itemView.findViewById(R.id.v_animate_quick_background)
    private val avatarImage: KwaiImageView = itemView.findViewById(R.id.iv_avatar_quick_insert)
    private val userNameText: TextView = itemView.findViewById(R.id.tv_user_name_quick_insert)
    private val medalList: UserMedalListView = itemView.findViewById(R.id.view_user_tag)
    private val authorTag: View = itemView.findViewById(R.id.vw_tag_author_quick_insert)
    private val likeCountText: TextView = itemView.findViewById(R.id.tv_favor)
    private val likeIcon: ImageView = itemView.findViewById(R.id.iv_favor)
    private val messageText: EmojiTextView = itemView.findViewById(R.id.tv_message_quick_insert)
    private val timeText: TextView = itemView.findViewById(R.id.tv_message_time_quick_insert)
    private val extraInfoLayout: View = itemView.findViewById(R.id.layout_extra_info)
    private val stickerImage: KwaiImageView = itemView.findViewById(R.id.image_emoji)

    /**
     * The row's current reply; every click and menu path dereferences it with !!, so it must be
     * bound first.
     */
    private var comment: CommentItem? = null

    // Switch that enables the "add sticker" entry in the long-press menu
    private val momentCmtNewFeature: Boolean = ServiceLocator.getService(UserProfileProvider::class.java)
        .getConfig("enableMomentCmtNewFeature", false)

    /**
     * Built once per holder, so the feedInfo used for the delete check is the one given at
     * construction, not one passed to bind.
     */
    private val clickListener = View.OnClickListener { v -> onItemClick(listener, this, v) }
    private val longClickListener = View.OnLongClickListener { v -> showCommentMenu(this, context, feedInfo, listener, v) }

    init {
        likeCountText.setTypeface(FontManager.getOswaldMediumFor(null))

        itemView.setOnLongClickListener(longClickListener)
        itemView.setOnClickListener(clickListener)
        avatarImage.setOnClickListener(clickListener)
        userNameText.setOnClickListener(clickListener)
        likeCountText.setOnClickListener(clickListener)
        likeIcon.setOnClickListener(clickListener)

        // The mask gets the same pair of listeners, so presses on it act like presses on the row
        // itself.
        val longClickMask = itemView.findViewById<View>(R.id.view_mask_long_click)
        longClickMask.setOnLongClickListener(longClickListener)
        longClickMask.setOnClickListener(clickListener)
    }

    fun bind(replyItem: CommentItem, position: Int) {
        comment = replyItem
        val token = replyItem.headUrl
        avatarImage.bindUrl(token)
        userNameText.text = replyItem.nickName
        medalList.setLimitedWidth(99.dpToPxRoundedInt())
        medalList.setRelationshipTagShowLevel(0)

        // A fresh AuthorInfo carries only the id and label info, which is all the medal row is
        // given here.
        val authorInfo = AuthorInfo().apply {
            id = replyItem.userId
            userLabelInfo = replyItem.userLabelInfo
        }
        medalList.bindFollowerView(authorInfo, false)
        authorTag.visibility = if (replyItem.author) View.VISIBLE else View.GONE

        TextDisplayHelper.bindComment(messageText, replyItem)

        // A reply with no text, such as a sticker-only one, hides the message view while the
        // sticker area can still show.
        if (TextUtils.isEmpty(replyItem.content)) {
            messageText.visibility = View.GONE
        } else {
            messageText.visibility = View.VISIBLE
        }

        var time = DateUtils.formatRelativeTimeFull(AppContextHolder.getContext(), replyItem.createTime)
        // The reply target is added only when replyToUid is set, e.g. a reply to Ann reads
        // "<relative time> · 回复@Ann".
        if (!TextUtils.isEmpty(replyItem.replyToUid)) {
            time = time + " · " + "回复@" + replyItem.replyToName
        }
        timeText.text = time

        val likeCount = replyItem.likeCnt
        // Zero likes shows the word label instead of "0"; 12 likes shows "12".
        if (likeCount == 0) {
            likeCountText.text = "赞"
        } else {
            likeCountText.text = likeCount.toString()
        }

        if (replyItem.like) {
            likeIcon.setImageResource(R.drawable.icon_universal_light_like_selected)
        } else {
            likeIcon.setImageResource(R.drawable.icon_universal_light_like_normal)
        }

        if (position != adapterPosition) {
            ClickEventReporter.reportUserHeadOnly(replyItem.userId, "COMMENT_DETAIL")
        }

        bindSticker(replyItem)
    }

    /**
     * A null stickerInfo hides both the extra-info area and the image; otherwise the image is
     * shown and loaded only when its path differs from the one saved in the tag.
     */
    private fun bindSticker(item: CommentItem) {
        if (item.stickerInfo == null) {
            extraInfoLayout.visibility = View.GONE
            stickerImage.visibility = View.GONE
        } else {
            extraInfoLayout.visibility = View.VISIBLE
            when (item.stickerInfo != null) {
                true -> {
                    stickerImage.visibility = View.VISIBLE
                    // Reload only when the sticker differs from the one already shown
                    if (item.stickerInfo.getEmotionGifPath() != stickerImage.tag) {
                        stickerImage.v(item.stickerInfo.getEmotionGifPath())
                        stickerImage.tag = item.stickerInfo.getEmotionGifPath()
                    } else {
                        // Returning here also skips the corner and size steps, so a holder rebound
                        // to the same sticker path keeps the values set on the earlier load. The
                        // tag is not cleared when the sticker is hidden, so the same path later
                        // returns here too.
                        return
                    }

                    // System stickers get square corners and others an 8dp radius; either change
                    // is made only when the hierarchy and its rounding params exist.
                    if (item.stickerInfo.system == true) {
                        val hierarchy = stickerImage.hierarchy
                        if (hierarchy != null) {
                            val roundingParams = hierarchy.roundingParams
                            roundingParams?.setCornersRadius(0f)
                        }
                    } else {
                        val hierarchy = stickerImage.hierarchy
                        if (hierarchy != null) {
                            val roundingParams = hierarchy.roundingParams
                            roundingParams?.setCornersRadius(8.dpToPxFloat)
                        }
                    }

                    // A sticker's own width and height are used when given; without them the image
                    // is a 68dp square.
                    if (item.stickerInfo.customInfo != null) {
                        StickerImageLoader.applySize(
                            stickerImage,
                            item.stickerInfo.customInfo!!.width,
                            item.stickerInfo.customInfo!!.height
                        )
                    } else {
                        StickerImageLoader.applySize(
                            stickerImage,
                            68.dpToPxRoundedInt(),
                            68.dpToPxRoundedInt()
                        )
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Sets the overlay fully opaque, waits 4000 ms, then fades it to 0 over 1000 ms and hides it
     * at the end, about 5 s in all. Calling it again resets alpha to 1 first.
     */
    fun fadeOutBackground() {
        animateBackground.setVisibility(View.VISIBLE)
        animateBackground.setAlpha(1f)
        animateBackground.animate().setStartDelay(4000).alpha(0f)
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animateBackground.setVisibility(View.GONE)
                }
            }).start()
    }

    companion object {
        private fun onItemClick(listener: TrendingCommentAdapter.CommentClickListener?, holder: CommentViewHolder2, view: View) {
            // A tap that the throttle marks as too fast is dropped before any routing.
            if (ClickThrottle.isFastClick()) return
            // The like icon or count calls onLike; the avatar or name opens the profile; any other
            // view, such as the row or the mask, starts a reply.
            if (view.id != R.id.iv_favor && view.id != R.id.tv_favor) {
                if (view.id != R.id.iv_avatar_quick_insert && view.id != R.id.tv_user_name_quick_insert) {
                    listener?.onReplyTo(holder.comment)
                    return
                }
                // Avatar or name: open the commenter's profile
                ServiceLocator.build("hisense://user/user_center")
                    .putString("userId", holder.comment!!.userId)
                    .start(view.context)
                // The report is sent after navigation starts, tagged with its own source label.
                ClickEventReporter.reportUserHeadSimple(holder.comment!!.userId, "COMMENT_WINDOW", null, null, null)
                return
            }
            listener?.onLike(holder.comment)
        }

        /**
         * Always returns true, so the long press is consumed even when no menu is shown.
         */
        private fun showCommentMenu(
            holder: CommentViewHolder2,
            context: Context,
            feedInfo: FeedInfo,
            listener: TrendingCommentAdapter.CommentClickListener?,
            view: View
        ): Boolean {
            val menuItems = ArrayList<OptionMenuPopup.OptionItem>()
            // Copy is offered only for contentType 0 with non-empty text; a reply that also
            // carries a sticker gets a literal title instead of the string resource.
            if (holder.comment!!.contentType == 0 && !TextUtils.isEmpty(holder.comment?.content)) {
                val copyTitle = if (holder.comment!!.stickerInfo != null) "复制" else context.getString(R.string.menu_copy)
                menuItems.add(OptionMenuPopup.OptionItem(copyTitle) { Clipboard.copyToClipboard(holder.comment!!.content) })
            }

            // Read on each long press, so the ownership checks below use the current user at that
            // moment.
            val currentUserId = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
            // Another user's custom (non-system) sticker can be saved
            if (!TextUtils.equals(holder.comment!!.userId, currentUserId) && holder.comment!!.stickerInfo != null) {
                val systemSticker = holder.comment?.stickerInfo?.system == true
                // Saving also needs the feature switch read at construction.
                if (!systemSticker && holder.momentCmtNewFeature) {
                    menuItems.add(OptionMenuPopup.OptionItem("添加表情") { listener?.onSaveEmotion(holder.comment) })
                }
            }

            // The feed author and the commenter may delete the comment
            if (TextUtils.equals(feedInfo.authorInfo.id, currentUserId) || TextUtils.equals(holder.comment!!.userId, currentUserId)) {
                menuItems.add(OptionMenuPopup.OptionItem(context.getString(R.string.menu_delete)) { listener?.delete(holder.comment) })
            }

            // Report appears only on other users' replies, so a user's own text reply gets just
            // copy and delete.
            if (!TextUtils.equals(holder.comment!!.userId, currentUserId)) {
                menuItems.add(OptionMenuPopup.OptionItem(context.getString(R.string.menu_complain)) { listener?.complain(holder.comment) })
            }

            // When no entry qualifies, no popup is shown.
            if (menuItems.size > 0) {
                OptionMenuPopup.show(view, menuItems)
            }
            return true
        }
    }
}

/*
 * Binds one comment row and turns its taps and long presses into calls on a CommentClickListener.
 * Construction looks up the child views, sets the Oswald font on the like count, and attaches one
 * shared click listener and one long-click listener. bind() must run before any tap, because the
 * handlers read comment with !!. Taps are throttled and routed by view id. Long presses build an
 * option menu from who owns the feed and who wrote the comment, and subclasses supply the view the
 * menu is anchored to.
 */
package app.comment2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.UserProfileProvider
import app.feedbutton.OptionMenuPopup
import app.feedbutton.OptionMenuPopup.OptionItem
import app.pellelio.ClickEventReporter
import app.font2.FontManager
import publish.CenteredImageSpan
import app.task3.Clipboard
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.trending.ui.TrendingCommentAdapter
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

abstract class CommentViewHolder(
    mContext: Context,
    itemView: View,
    commentListener: TrendingCommentAdapter.CommentClickListener,
    mFeedInfo: FeedInfo,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * One instance serves the row, avatar, name, like count and like icon; handleClick tells them
     * apart by view id.
     */
    val clickListener: View.OnClickListener =
        View.OnClickListener { view -> handleClick(commentListener, this, mContext, view) }
    val longClickListener: View.OnLongClickListener =
        View.OnLongClickListener { view ->
            showMenu(
                mFeedInfo,
                this,
                mContext,
                commentListener,
                view
            )
        }
    /**
     * Set by bind() and null until then. The click and menu handlers dereference it, so it must be
     * bound before any click or long press is handled.
     */
    var comment: CommentItem? = null
    var avatarView: KwaiImageView = itemView.findViewById(R.id.iv_avatar)
    var nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    var authorTag: View = itemView.findViewById(R.id.tg_user)
    var medalListView: UserMedalListView = itemView.findViewById(R.id.view_user_tag)
    var timeView: TextView = itemView.findViewById(R.id.tv_message_time)
    var likeCountView: TextView = itemView.findViewById(R.id.tv_favor)
    var likeIcon: ImageView = itemView.findViewById(R.id.iv_favor)
    var animateBackground: View = itemView.findViewById(R.id.v_animate_background)
    /**
     * The relation tag is looked up only when relationTagView is first read, and is then cached
     * for the life of the holder.
     */
    val relationTagLazy: Lazy<KwaiImageView> = lazy { findRelationTag(itemView) }
    /**
     * Read once, when the holder is constructed; it gates the add-sticker option in the long-press
     * menu.
     */
    val enableNewFeature: Boolean = ServiceLocator.getService(UserProfileProvider::class.java)
        .getConfig("enableMomentCmtNewFeature", false)

    init {
        likeCountView.typeface = FontManager.getOswaldMediumFor(mContext)
        itemView.setOnClickListener(clickListener)
        avatarView.setOnClickListener(clickListener)
        nameView.setOnClickListener(clickListener)
        likeCountView.setOnClickListener(clickListener)
        likeIcon.setOnClickListener(clickListener)
        itemView.setOnLongClickListener(longClickListener)
    }

    companion object {
        private fun findRelationTag(itemView: View): KwaiImageView {
            return itemView.findViewById(R.id.image_relation_tag)
        }

        private fun handleClick(
            listener: TrendingCommentAdapter.CommentClickListener,
            holder: CommentViewHolder,
            context: Context,
            view: View
        ) {
            // A tap that comes too soon after the previous one is dropped before any routing.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            // A tap on the row itself falls to else and becomes a reply. Only the like views and
            // the avatar or name have their own branches.
            when (view.id) {
                R.id.iv_favor, R.id.tv_favor -> listener.onLike(holder.comment)
                R.id.iv_avatar, R.id.tv_user_name -> {
                    // Opens the user center for the comment's author, then reports the avatar
                    // click with the source COMMENT_WINDOW.
                    ServiceLocator.build("hisense://user/user_center")
                        .putString("userId", holder.comment!!.userId)
                        .start(context)
                    ClickEventReporter.reportUserHeadSimple(
                        holder.comment!!.userId, "COMMENT_WINDOW", null, null, null
                    )
                }

                else -> listener.onReplyTo(holder.comment)
            }
        }

        private fun showMenu(
            info: FeedInfo,
            holder: CommentViewHolder,
            context: Context,
            listener: TrendingCommentAdapter.CommentClickListener,
            view: View
        ): Boolean {
            // Items are added in a fixed order: pin, copy, add sticker, delete, report.
            val optionItems: MutableList<OptionItem> = ArrayList()
            val uid = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
            // 展示置顶
            if (info.getAuthorInfo().getId() == uid) {
                // Only the feed's author gets the pin item, and its title depends on the comment's
                // current pinTop state.
                val title = if (holder.comment!!.pinTop) "取消置顶" else "置顶"
                optionItems.add(OptionItem(title, onPinTop(listener, holder)))
            }
            // 展示复制
            if (holder.comment!!.contentType == 0) {
                // Copy is offered only for contentType 0 with non-empty content. A comment that
                // carries a sticker gets a literal title instead of the string resource.
                if (!TextUtils.isEmpty(holder.comment?.content)) {
                    var titleCopy = context.getString(R.string.menu_copy)
                    if (holder.comment!!.stickerInfo != null) {
                        titleCopy = "复制"
                    }
                    optionItems.add(OptionItem(titleCopy, copyContent(holder)))
                }
            }
            // 展示添加表情
            if (holder.comment!!.userId != uid
                && holder.comment!!.stickerInfo != null
                && (holder.comment?.stickerInfo?.system != true)
                && holder.enableNewFeature
            ) {
                // All four conditions must hold: the comment is someone else's, it has a sticker,
                // the sticker is not flagged system, and the feature flag is on.
                optionItems.add(OptionItem("添加表情", onAddEmotion(listener, holder)))
            }
            // 展示删除
            if (info.getAuthorInfo().getId() == uid
                || holder.comment!!.userId == uid
            ) {
                // Delete is shown to the feed's author and to the comment's author. Report, below,
                // is shown to anyone except the comment's author. A feed author looking at someone
                // else's comment therefore sees both.
                val titleDel = context.getString(R.string.menu_delete)
                optionItems.add(OptionItem(titleDel, onDelete(listener, holder)))
            }
            // 展示举报
            if (holder.comment!!.userId != uid) {
                val titleReport = context.getString(R.string.menu_complain)
                optionItems.add(OptionItem(titleReport, onComplain(listener, holder)))
            }
            // The popup is anchored to the subclass's comment view. The method returns true in
            // every case, so the long press is consumed.
            if (optionItems.size > 0) {
                OptionMenuPopup.show(holder.getCommentView(), optionItems)
            }
            return true
        }

        private fun onPinTop(
            listener: TrendingCommentAdapter.CommentClickListener,
            holder: CommentViewHolder
        ): View.OnClickListener {
            // These listeners read holder.comment when the menu item is tapped, not when the menu
            // is built, so they act on whatever comment the holder has bound at that moment.
            return View.OnClickListener { view -> listener.pinTop(holder.comment) }
        }

        private fun copyContent(holder: CommentViewHolder): View.OnClickListener {
            return View.OnClickListener { view -> Clipboard.copyToClipboard(holder.comment!!.content) }
        }

        private fun onAddEmotion(
            listener: TrendingCommentAdapter.CommentClickListener,
            holder: CommentViewHolder
        ): View.OnClickListener {
            return View.OnClickListener { view -> listener.onSaveEmotion(holder.comment) }
        }

        private fun onDelete(
            listener: TrendingCommentAdapter.CommentClickListener,
            holder: CommentViewHolder
        ): View.OnClickListener {
            return View.OnClickListener { view -> listener.delete(holder.comment) }
        }

        private fun onComplain(
            listener: TrendingCommentAdapter.CommentClickListener,
            holder: CommentViewHolder
        ): View.OnClickListener {
            return View.OnClickListener { view -> listener.complain(holder.comment) }
        }
    }

    abstract fun getCommentView(): View?
    fun fadeOutBackground() {
        // Makes the highlight visible at full opacity, waits 4000 ms, fades it to transparent over
        // 1000 ms, and then sets it to GONE, about 5 seconds in all.
        animateBackground.visibility = View.VISIBLE
        animateBackground.alpha = 1f
        animateBackground.animate()
            .alpha(0f)
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animateBackground.visibility = View.GONE
                }
            })
            .setStartDelay(4000)
            .start()
    }

    /**
     * Fills every field of the row from item and stores it in comment for the click handlers. Each
     * branch below sets its view both ways, because a recycled holder may still show values from
     * an earlier row.
     */
    open fun bind(item: CommentItem, matchPosition: Int) {
        comment = item
        avatarView.bindUrl(item.headUrl)
        nameView.text = item.nickName
        // The medal width starts at 99dp. A visible relation tag replaces this with 116dp minus
        // the tag's width.
        medalListView.setLimitedWidth(99.dpToPxRoundedInt())
        medalListView.setRelationshipTagShowLevel(0)
        medalListView.drabeFenFrom = "dongtai_cmt"

        val authorInfo = AuthorInfo()
        authorInfo.setId(item.userId)
        authorInfo.userLabelInfo = item.userLabelInfo
        // The tag is shown only when the author's label info has a companion label.
        if (relationTagView != null && authorInfo.userLabelInfo != null && authorInfo.userLabelInfo
                .hasCompanion()
        ) {
            relationTagView.visibility = View.VISIBLE
            val label = authorInfo.userLabelInfo.companion!!
            val labelImage = label.image
            val url = labelImage.url
            val imgHeight = ScreenUtils.dpToPx(12f)
            // The width keeps the label image's aspect ratio at a height of 12dp. For example,
            // with imgHeight 36px and a 40x20 image, 36*40 = 1440 and 1440/20 = 72px.
            val imgWidth = ((imgHeight * labelImage.width).toFloat() / labelImage.height).toInt()
            val layoutParams = relationTagView.layoutParams
            layoutParams.width = imgWidth
            relationTagView.requestLayout()
            relationTagView.I(url)
            // This shrinks the medal list so that it and the tag together fit within 116dp.
            medalListView.setLimitedWidth(ScreenUtils.dpToPx(116f) - imgWidth)
        } else {
            // Hides the tag for rows without a companion, since a recycled row may still show one.
            relationTagView.visibility = View.GONE
        }
        medalListView.bindFollowerView(authorInfo, false)
        authorTag.visibility = if (item.author) View.VISIBLE else View.GONE
        val rawText = DateUtils.formatRelativeTimeFull(
            AppContextHolder.getContext(),
            item.createTime
        )
        // Two spaces, a middle dot and two spaces are appended after the time. Because rawText is
        // the prefix, an index found in rawText is also valid in text.
        val text = SpannableStringBuilder("$rawText  ·  ")
        val tagCopy = "[:IMV_HS]"
        // The tag is searched for case-sensitively in the formatted time. When it is found, all
        // nine of its characters are covered by a 12dp headphone icon span. If the drawable is
        // missing, the tag stays as plain text.
        val start = rawText.indexOf(tagCopy, 0, false)
        if (start >= 0) {
            val drawable: Drawable? = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.icon_comment_barrage_headphone
            )
            if (drawable != null) {
                drawable.setBounds(
                    0,
                    0,
                    ScreenUtils.dpToPx(12f),
                    ScreenUtils.dpToPx(12f)
                )
                val imageSpan = CenteredImageSpan(drawable, "")
                text.setSpan(
                    imageSpan,
                    start,
                    start + tagCopy.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        timeView.text = text
        // Zero likes shows a fixed text label instead of the digit 0.
        if (item.likeCnt == 0) {
            likeCountView.text = "赞"
        } else {
            likeCountView.text = item.likeCnt.toString()
        }
        if (item.like) {
            likeIcon.setImageResource(R.drawable.icon_universal_light_like_selected)
        } else {
            likeIcon.setImageResource(R.drawable.icon_universal_light_like_normal)
        }

        // 评论埋点
        if (matchPosition != adapterPosition) {
            // Reported only when this row's adapter position differs from matchPosition.
            ClickEventReporter.reportUserHeadOnly(item.userId, "COMMENT_WINDOW")
        }
    }

    /**
     * The first read triggers the lazy findViewById.
     */
    val relationTagView: KwaiImageView
        get() = relationTagLazy.value
}

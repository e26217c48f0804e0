/*
 * Renders one comment row in a trending-feed comment list: avatar, name, medals, an optional
 * relationship image, time and like state. The constructor looks up the row's views and attaches
 * one shared click listener and one long-click listener. `bind` stores the `CommentItem` in
 * `comment`, which the click dispatcher and long-press menu later read. So `bind` must run before
 * any tap, since most handlers dereference `comment` with `!!`. Subclasses supply `menuAnchor`,
 * the view the long-press menu is shown against.
 */
package com.zalmevik.features.feed.main.trending.ui.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.trending.ui.TrendingCommentAdapter.CommentClickListener
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.sun.hisense.R

import com.kwai.sun.hisense.util.util.ClipboardUtils
import uiutil.DensityUtils
import app.util8.DimenUtils
import app.kr.adapter.FontProvider
import locator.ServiceLocator
import menu.SegmentInfo
import report.RecordReporter
import span.ImageSpan
import user.UserService
import utils.DebugConfig
import app.util6.ClickThrottle

/**
 * The constructor parameters are not stored as properties; the click and long-click listeners
 * below capture them instead.
 */
abstract class BaseCommentViewHolder(
  mContext: Context,
  itemView: View,
  commentListener: CommentClickListener,
  mFeedInfo: FeedInfo
) : RecyclerView.ViewHolder(itemView) {
  protected lateinit var avatarView: KwaiImageView
  private lateinit var nameView: TextView
  private lateinit var userTagView: View
  private lateinit var medalListView: UserMedalListView
  private lateinit var timeView: TextView
  private lateinit var favorTextView: TextView
  private lateinit var favorIconView: ImageView
  private lateinit var animateBackgroundView: View
  /**
   * The view is looked up on first access, which happens in `bind`, rather than in `init`.
   */
  private val imageRelationTagLazy: Lazy<KwaiImageView> =
    lazy { itemView.findViewById(R.id.image_relation_tag) }
  protected var comment: CommentItem? = null
  /**
   * This flag is read once per holder at construction, so a config change does not reach holders
   * that already exist.
   */
  private val isMomentCmtNewFeatureEnabled: Boolean =
    ServiceLocator.getService(UserService::class.java)
      .getBooleanConfig("enableMomentCmtNewFeature", false)

  val imageRelationTag: KwaiImageView
    get() = imageRelationTagLazy.value

  /**
   * This is one listener for every tappable child; `handleClick` dispatches on the tapped view's
   * id.
   */
  val contentClickListener = View.OnClickListener { view ->
    handleClick(commentListener, this, mContext, view)
  }

  var contentLongClickListener = View.OnLongClickListener { view ->
    handleLongClick(mFeedInfo, this, mContext, commentListener, view)
  }
    private set

  /**
   * The view lookups must run before the listeners are attached, because the `lateinit` fields are
   * read right after.
   */
  init {
    avatarView = itemView.findViewById(R.id.iv_avatar)
    nameView = itemView.findViewById(R.id.tv_user_name)
    userTagView = itemView.findViewById(R.id.tg_user)
    medalListView = itemView.findViewById(R.id.view_user_tag)
    timeView = itemView.findViewById(R.id.tv_message_time)
    favorTextView = itemView.findViewById(R.id.tv_favor)
    favorIconView = itemView.findViewById(R.id.iv_favor)
    animateBackgroundView = itemView.findViewById(R.id.v_animate_background)

    favorTextView.typeface = FontProvider.getTypeface(mContext)

    itemView.setOnClickListener(contentClickListener)
    avatarView.setOnClickListener(contentClickListener)
    nameView.setOnClickListener(contentClickListener)
    favorTextView.setOnClickListener(contentClickListener)
    favorIconView.setOnClickListener(contentClickListener)
    itemView.setOnLongClickListener(contentLongClickListener)
  }

  /**
   * The overlay snaps to fully opaque, stays for 4000 ms, fades to transparent over 1000 ms, then
   * is set to `GONE`, so 5 seconds pass before it disappears.
   */
  fun fadeOutBackground() {
    animateBackgroundView.visibility = View.VISIBLE
    animateBackgroundView.alpha = 1f

    animateBackgroundView.animate()
      .alpha(0f)
      .setDuration(1000)
      .setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          animateBackgroundView.visibility = View.GONE
        }
      })
      .setStartDelay(4000)
      .start()
  }

  open fun bind(item: CommentItem, position: Int) {
    this.comment = item
    // The medal width limit is set to 99 dp first; it is overridden below only when a companion
    // image is shown.
    avatarView.P(item.headUrl)

    nameView.text = item.nickName
    medalListView.setLimitedWidth(DimenUtils.dpToPx(99))
    medalListView.setRelationshipTagShowLevel(0)

    val authorInfo = AuthorInfo().apply {
      id = item.userId
      userLabelInfo = item.userLabelInfo
    }

    if (imageRelationTag != null) {
      val userLabelInfo = authorInfo.userLabelInfo
      if (userLabelInfo != null && userLabelInfo.hasCompanion()) {
        imageRelationTag.visibility = View.VISIBLE
        val companion = userLabelInfo.companion
        val height = DensityUtils.dpToPx(12f)
        // The image is scaled to a 12 dp height while keeping its aspect ratio. For example, at
        // density 3, height is 36 px; a 60×20 image gives width 36×60/20 = 108. The medal limit
        // then becomes 348 − 108 = 240 px.
        val width = ((height * companion!!.image.width).toFloat() / companion.image.height).toInt()
        imageRelationTag.layoutParams.width = width

        imageRelationTag.requestLayout()
        imageRelationTag.G(companion.image.url)
        medalListView.setLimitedWidth(
          DensityUtils.dpToPx(116f) - width
        )
      } else {
        imageRelationTag.visibility = View.GONE
      }
    }

    medalListView.bindAuthor(authorInfo, false)
    userTagView.visibility = if (item.author) {
      View.VISIBLE
    } else {
      View.GONE
    }
    val timeStr = DateUtils.formatTime(DebugConfig.getContext(), item.createTime)
    // The placeholder's index is searched in `timeStr`, which sits at the start of the builder, so
    // the same offsets are valid inside `spannable`.
    val spannable = SpannableStringBuilder("$timeStr  ·  ")

    // Replace the headphone placeholder in the time text with its icon
    val index = timeStr.indexOf("[:IMV_HS]")
    if (index >= 0) {
      val digitalBarrageDrawable = ContextCompat.getDrawable(itemView.context,
        R.drawable.icon_comment_barrage_headphone)
      // If the drawable lookup returns null, the placeholder text stays visible unchanged.
      digitalBarrageDrawable?.apply {
        setBounds(0, 0, DensityUtils.dpToPx(12f),
          DensityUtils.dpToPx(12f))
        val imageSpan = ImageSpan(digitalBarrageDrawable, "")
        val start = index
        val end = start + "[:IMV_HS]".length
        spannable.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      }
    }

    timeView.text = spannable
    // A zero like count shows a fixed label instead of the digit 0.
    if (item.likeCnt == 0) {
      favorTextView.text = "赞"
    } else favorTextView.text = item.likeCnt.toString()

    if (item.like) {
      favorIconView.setImageResource(R.drawable.icon_universal_light_like_selected)
    } else {
      favorIconView.setImageResource(R.drawable.icon_universal_light_like_normal)
    }

    // The user-show event is reported only when the bound position equals the holder's current
    // adapter position.
    if (position == adapterPosition) {
      RecordReporter.reportUserShow(item.userId, "COMMENT_WINDOW")
    }
  }

  private fun onPinTopClicked(
    listener: CommentClickListener,
    holder: BaseCommentViewHolder,
    v: View
  ) {
    // The pin handler and the other menu handlers are instance methods but receive the holder
    // explicitly, because the static companion builds the menu actions.
    listener.pinTop(holder.comment)
  }

  private fun onCopyClicked(
    holder: BaseCommentViewHolder,
    v: View
  ) {
    ClipboardUtils.copy(holder.comment!!.content)
  }

  private fun onSaveEmotionClicked(
    listener: CommentClickListener,
    holder: BaseCommentViewHolder,
    v: View
  ) {
    listener.onSaveEmotion(holder.comment)
  }

  private fun onDeleteClicked(
    listener: CommentClickListener,
    holder: BaseCommentViewHolder,
    v: View
  ) {
    listener.delete(holder.comment)
  }

  private fun onComplainClicked(
    listener: CommentClickListener,
    holder: BaseCommentViewHolder,
    v: View
  ) {
    listener.complain(holder.comment)
  }

  abstract val menuAnchor: View?

  companion object {

    // `ClickThrottle.isFastClick()` drops rapid repeat taps before any dispatch. Taps on the row
    // itself or any unmatched view fall to the reply branch.
    @JvmStatic
    private fun handleClick(
      listener: CommentClickListener,
      holder: BaseCommentViewHolder,
      context: Context,
      view: View
    ) {
      if (ClickThrottle.isFastClick()) return
      when (view.id) {
        R.id.iv_favor, R.id.tv_favor -> {
          listener.onLike(holder.comment)
        }
        R.id.iv_avatar, R.id.tv_user_name -> {
          // This opens the user center for the comment's author and reports the click against the
          // same user id.
          ServiceLocator.build("hisense://user/user_center")
            .withParam("userId", holder.comment!!.userId)
            .start(context)
          RecordReporter.reportUserClick(holder.comment!!.userId, "COMMENT_WINDOW", null, null, null)
        }
        else -> {
          listener.onReplyTo(holder.comment)
        }
      }
    }

    // The menu is assembled in a fixed order: pin, copy, save emotion, delete, complain. For
    // example, a feed author long-pressing their own text comment gets pin, copy and delete, but
    // not complain.
    @JvmStatic
    private fun handleLongClick(
      info: FeedInfo,
      holder: BaseCommentViewHolder,
      context: Context,
      listener: CommentClickListener,
      v: View
    ): Boolean {
      val items: MutableList<SegmentInfo.Item> = mutableListOf()
      val currentUserId = ServiceLocator.getService(UserService::class.java).currentUserId

      // Only the feed's author may pin. The label toggles on the comment's current `pinTop` state.
      if (TextUtils.equals(info.authorInfo.id, currentUserId)) {
        val text = if (holder.comment!!.pinTop) {
          "取消置顶"
        } else {
          "置顶"
        }

        items.add(SegmentInfo.Item(text) { v ->
          holder.onPinTopClicked(listener, holder, v)
        })
      }
      // Copy is offered only for `contentType` 0 with non-empty content. Comments carrying a
      // sticker get a literal label instead of the string resource.
      if (holder.comment!!.contentType == 0 && !TextUtils.isEmpty(holder.comment?.content)) {
        val text = if (holder.comment!!.stickerInfo != null) {
          "复制"
        } else {
          context.getString(R.string.menu_copy)
        }
        items.add(SegmentInfo.Item(text) { view ->
          holder.onCopyClicked(holder, view)
        })
      }
      // Saving an emotion requires all four conditions: the comment is someone else's, it carries
      // a sticker, the sticker is not a system one, and the config flag is on.
      if (!TextUtils.equals(holder.comment!!.userId, currentUserId)
        && holder.comment!!.stickerInfo != null
        && holder.comment?.stickerInfo?.system != true
        && holder.isMomentCmtNewFeatureEnabled
      ) {

        items.add(SegmentInfo.Item("添加表情") { view ->
          holder.onSaveEmotionClicked(listener, holder, view)
        })
      }

      // Either the feed's author or the comment's author may delete.
      if (TextUtils.equals(info.authorInfo.id, currentUserId) ||
        TextUtils.equals(holder.comment!!.userId, currentUserId)
      ) {
        items.add(SegmentInfo.Item(context.getString(R.string.menu_delete)) { v ->
          holder.onDeleteClicked(listener, holder, v)
        })
      }
      if (!TextUtils.equals(holder.comment!!.userId, currentUserId)) {
        items.add(SegmentInfo.Item(context.getString(R.string.menu_complain)) { v ->
          holder.onComplainClicked(listener, holder, v)
        })
      }
      // When no item qualifies, no menu is shown. The long press is still consumed, because the
      // function returns true.
      if (items.isNotEmpty()) {
        SegmentInfo.show(holder.menuAnchor, items)
      }
      // Returning true marks the long press as handled, so Android does not also deliver a regular
      // click afterwards.
      return true
    }
  }
}

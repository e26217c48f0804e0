package viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feedbutton.OptionMenuPopup
import app.task3.Clipboard
import app.account.AccountHolder
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import app.feedbutton.TextDisplayHelper
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.model.CommentItem
import com.zalmevik.features.social.chirper.module.detail.ui.ChirpCommentAdapter
import java.util.Locale
import kotlin.math.max

/** A row that the comment list flashes after jumping to it. */
interface HighlightHolder {
    fun highlight()
}

/** A reply row that the comment list flashes after jumping to it. */
interface ExpandableHolder {
    fun highlight()
}

/**
 * One chirp comment (chirper_item_comment_text): avatar, name, text, time and likes; a tap replies
 * to it, a long press offers copy, pin (the chirp's author), delete (author or commenter) and report.
 */
open class CommentViewHolder(
    val context: Context,
    itemView: View,
    val listener: ChirpCommentAdapter.CommentClickListener?,
    val feedInfo: ChirpFeedInfo?,
) : RecyclerView.ViewHolder(itemView), HighlightHolder {
    var comment: CommentItem? = null
    private val avatar: KwaiImageView = itemView.findViewById(R.id.iv_avatar)
    private val name: TextView = itemView.findViewById(R.id.tv_user_name)
    private val message: EmojiTextView = itemView.findViewById(R.id.tv_message)
    private val time: TextView = itemView.findViewById(R.id.tv_message_time)
    private val favorIcon: ImageView = itemView.findViewById(R.id.iv_favor)
    private val favorCount: TextView = itemView.findViewById(R.id.tv_favor)

    init {
        itemView.setOnClickListener { listener?.onReplyTo(comment) }
        favorIcon.setOnClickListener { listener?.onLike(comment) }
        itemView.setOnLongClickListener { showMenu(it) }
    }

    fun bindComment(item: CommentItem, selectedPosition: Int) {
        comment = item
        avatar.bindUrl(item.getHeadUrl())
        name.text = item.getNickName()
        TextDisplayHelper.bindTextWithAt(message, ArrayList<AtParam>(item.userAtMarkInfos.orEmpty()), item.content)
        time.text = DateUtils.formatRelativeTime(AppContextHolder.getContext(), item.createTime)
        favorIcon.isSelected = item.like
        favorCount.text = if (item.likeCnt > 0) item.likeCnt.toString() else ""
    }

    override fun highlight() {
        itemView.isPressed = true
        itemView.postDelayed({ itemView.isPressed = false }, 1000L)
    }

    private fun showMenu(view: View): Boolean {
        val item = comment ?: return false
        val me = AccountHolder.getUserId()
        val items = ArrayList<OptionMenuPopup.OptionItem>()
        if (!TextUtils.isEmpty(item.content)) {
            items.add(OptionMenuPopup.OptionItem(context.getString(R.string.menu_copy)) { Clipboard.copyToClipboard(item.content) })
        }
        val isAuthor = TextUtils.equals(feedInfo?.authorInfo?.ownerInfo?.userId, me)
        if (isAuthor && item.rootCmtId == 0L) {
            items.add(OptionMenuPopup.OptionItem(if (item.pinTop) "取消置顶" else "置顶") { listener?.pinTop(item) })
        }
        if (isAuthor || TextUtils.equals(item.userId, me)) {
            items.add(OptionMenuPopup.OptionItem(context.getString(R.string.menu_delete)) { listener?.delete(item) })
        } else {
            items.add(OptionMenuPopup.OptionItem(context.getString(R.string.menu_complain)) { listener?.complain(item) })
        }
        OptionMenuPopup.show(view, items)
        return true
    }
}

/** A reply under a root comment (chirper_item_comment_sub_text). */
class SubCommentViewHolder(
    context: Context,
    itemView: View,
    listener: ChirpCommentAdapter.CommentClickListener?,
    feedInfo: ChirpFeedInfo?,
) : CommentViewHolder(context, itemView, listener, feedInfo), ExpandableHolder {
    fun bindSubComment(item: CommentItem, selectedPosition: Int) = bindComment(item, selectedPosition)
}

/**
 * The see-all / more / collapse row under a root comment's replies (item_comment_expand_operation).
 */
class CommentExpandViewHolder(
    val context: Context,
    itemView: View,
    private val listener: ChirpCommentAdapter.CommentClickListener,
    private val sourceType: Int,
) : RecyclerView.ViewHolder(itemView) {
    private var comment: CommentItem? = null
    private val seeAllText: TextView = itemView.findViewById(R.id.tv_comment_item_see_all)
    private val expandMoreText: TextView = itemView.findViewById(R.id.tv_comment_item_expand_more)
    private val collapseText: TextView = itemView.findViewById(R.id.tv_comment_item_collapse)

    init {
        seeAllText.setOnClickListener { listener.commentExpand(comment, adapterPosition, this) }
        expandMoreText.setOnClickListener { listener.commentExpand(comment, adapterPosition, this) }
        collapseText.setOnClickListener {
            val root = comment?.rootCommentItem ?: return@setOnClickListener
            root.nextCursor = ""
            root.addedCommentList.clear()
            listener.commentCollapse(comment, adapterPosition)
            updateButtons()
        }
    }

    fun bindExpandOperation(item: CommentItem) {
        comment = item
        updateButtons()
    }

    /** Called once the replies that see-all or more asked for are in the list. */
    fun onRepliesLoaded() = updateButtons()

    private fun updateButtons() {
        val root = comment?.rootCommentItem ?: return
        val none = root.addedCommentList.isEmpty()
        seeAllText.visibility = if (none) View.VISIBLE else View.GONE
        expandMoreText.visibility = if (!none && !TextUtils.equals(root.nextCursor, "-1")) View.VISIBLE else View.GONE
        collapseText.visibility = if (none) View.GONE else View.VISIBLE
        seeAllText.text = String.format(Locale.CHINA, "查看全部%d条回复", max(root.replyCnt, 0))
    }
}

package app.comment2

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.feedbutton.TextDisplayHelper
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.trending.ui.TrendingCommentAdapter
import com.kwai.sun.hisense.R

/**
 * Row for a root comment: the shared header, time and like views of CommentViewHolder plus the
 * comment text, which is also the anchor of the long-press menu. The adapter sets the listener
 * and the feed before it creates rows.
 */
class TextCommentViewHolder(
    context: Context,
    itemView: View,
    listener: TrendingCommentAdapter.CommentClickListener?,
    feedInfo: FeedInfo?
) : CommentViewHolder(context, itemView, listener!!, feedInfo!!) {

    private val messageText: EmojiTextView = itemView.findViewById(R.id.tv_message)

    override fun getCommentView(): View? = messageText

    override fun bind(item: CommentItem, matchPosition: Int) {
        super.bind(item, matchPosition)
        TextDisplayHelper.bindComment(messageText, item)
        messageText.visibility = if (TextUtils.isEmpty(item.content)) View.GONE else View.VISIBLE
    }
}

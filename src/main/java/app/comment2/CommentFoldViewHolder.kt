/*
 * Shows the fold controls under a reply thread (a see-all button, an expand-more button and a
 * collapse button) and picks which of them are visible from the state of the root comment. bind
 * stores the item, tints all three texts and their compound drawables with the theme color, then
 * works out visibility; onRepliesLoaded works it out again once more replies arrive. See-all and
 * expand-more both hand the request to the listener's commentExpand. Collapse first empties the
 * root's loaded replies and cursor, then notifies commentCollapse. Each click also reports an
 * event labelled by commentMode.
 */
package app.comment2

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.trending.ui.TrendingCommentAdapter
import com.kwai.sun.hisense.R
import java.util.Locale
import kotlin.math.max

class CommentFoldViewHolder(val context: Context, itemView: View, commentListener: TrendingCommentAdapter.CommentClickListener,  commentMode:Int) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only by bind; the click handlers in the companion read it through the holder, so bind
     * must run before any click.
     */
    private var comment: CommentItem? = null
    private val seeAllText: TextView = itemView.findViewById(R.id.tv_comment_item_see_all)
    private val expandMoreText: TextView = itemView.findViewById(R.id.tv_comment_item_expand_more)
    private val collapseText: TextView = itemView.findViewById(R.id.tv_comment_item_collapse)

    init {
        // Inside these lambdas `this` is the holder itself, so the companion handlers get the
        // holder together with the constructor's listener and mode.
        seeAllText.setOnClickListener { handleSeeAllClick(commentListener,this, commentMode, it) }
        expandMoreText.setOnClickListener { handleExpandMoreClick(commentListener,this, commentMode,  it) }
        collapseText.setOnClickListener { handleCollapseClick(this, commentListener, commentMode, it) }
    }

    fun bind(item: CommentItem?) {
        comment = item
        val color = ContextCompat.getColor(context, R.color.hs_main_theme)
        seeAllText.setTextColor(color)
        expandMoreText.setTextColor(color)
        collapseText.setTextColor(color)
        TextViewCompat.setCompoundDrawableTintList(seeAllText, ColorStateList.valueOf(color))
        TextViewCompat.setCompoundDrawableTintList(expandMoreText, ColorStateList.valueOf(color))
        TextViewCompat.setCompoundDrawableTintList(collapseText, ColorStateList.valueOf(color))
        updateButtonVisibility()
    }

    /** Called once the replies that see-all or expand-more asked for have reached the adapter. */
    fun onRepliesLoaded() {
        updateButtonVisibility()
    }

    /**
     * Three states: nothing loaded yet shows only see-all; some replies loaded with more pages
     * left shows expand-more and collapse; all pages loaded shows only collapse.
     */
    private fun updateButtonVisibility() {
        // Needs a non-null item from bind; with none the !! throws.
        val item = comment!!
        // A row with no root comment, or a holder not attached to a position, keeps whatever
        // visibility it had before.
        if (item.rootCommentItem == null || adapterPosition == RecyclerView.NO_POSITION) return
        val rootCommentItem = item.rootCommentItem

        // max clamps a negative count, so a replyCnt of -1 shows 0 in the label.
        if (rootCommentItem.addedCommentList.isEmpty()) {
            seeAllText.visibility = View.VISIBLE
            expandMoreText.visibility = View.GONE
            collapseText.visibility = View.GONE
            seeAllText.text = String.format(Locale.CHINA, "查看全部%d条回复", max(rootCommentItem.replyCnt, 0))
        } else {
            // A nextCursor of "-1" counts as no further page, so only collapse stays; any other
            // value, including "", also shows expand-more.
            if (!TextUtils.equals(rootCommentItem.nextCursor, "-1")) {
                seeAllText.visibility = View.GONE
                expandMoreText.visibility = View.VISIBLE
                collapseText.visibility = View.VISIBLE
            } else {
                seeAllText.visibility = View.GONE
                expandMoreText.visibility = View.GONE
                collapseText.visibility = View.VISIBLE
            }
        }
    }

    // Comment mode 1 is reported as "danmu", any other mode as "comment".
    companion object {
        private fun handleSeeAllClick(commentListener: TrendingCommentAdapter.CommentClickListener, holder: CommentFoldViewHolder,commentMode:Int, v: View) {
            // Passes the holder itself, so the listener has a handle back to this view along with
            // the item and its position.
            commentListener.commentExpand(holder.comment, holder.adapterPosition, holder)
            FeedLogHelper.reportDynamicEvent("ALL_REPLY_BUTTON",if (commentMode == 1) "danmu" else "comment")
        }

        private fun handleExpandMoreClick(commentListener: TrendingCommentAdapter.CommentClickListener, holder: CommentFoldViewHolder,commentMode:Int, v: View) {
            commentListener.commentExpand(holder.comment, holder.adapterPosition, holder)
            FeedLogHelper.reportDynamicEvent("UNFOLD_MORE_REPLY_BUTTON",if (commentMode == 1) "danmu" else "comment")
        }

        private fun handleCollapseClick(holder: CommentFoldViewHolder, commentListener: TrendingCommentAdapter.CommentClickListener, commentMode:Int, v: View) {
            val comment = holder.comment
            if (comment?.rootCommentItem != null) {
                // The cursor and list are reset before the listener and updateButtonVisibility
                // run, so the recomputation sees an empty list and shows see-all again with the
                // full reply count.
                holder.comment!!.rootCommentItem.nextCursor = ""
                holder.comment!!.rootCommentItem.addedCommentList.clear()
                commentListener.commentCollapse(holder.comment, holder.adapterPosition)
                holder.updateButtonVisibility()
                FeedLogHelper.reportDynamicEvent("FOLD_REPLY_BUTTON",if (commentMode == 1) "danmu" else "comment")
            }
        }
    }
}

/*
 * Feeds a list of CommentItem rows into a RecyclerView, choosing a row layout from each item's
 * contentAssistType. setComments replaces the list and redraws everything; getItemViewType maps
 * the type code to a view type, onCreateViewHolder builds the matching holder with the current
 * listener and feed info, and onBindViewHolder hands the item to it. Listener and feed info are
 * read only when holders are created, so they should be set before the list is shown.
 */
package com.zalmevik.feed.main.trending.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils

import viewholder.BaseCommentViewHolder
import viewholder.CommentViewHolder
import viewholder.ExpandCommentViewHolder
import viewholder.SubCommentViewHolder

/**
 * @Description use for comment recycle view
 */
@SuppressLint("NotifyDataSetChanged")
class TrendingCommentAdapter(private val mContext: Context, private val viewMode: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var comments: List<CommentItem> = mutableListOf()

    private var clickListener: TrendingCommentAdapter.CommentClickListener? = null

    private var feedInfo: FeedInfo? = null

    /**
     * Starts at RecyclerView.NO_POSITION and is passed unchanged into each comment and sub-comment
     * bind.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun getItem(position: Int) = comments[position]

    /**
     * True only when the list is non-empty and its first row carries the private-message code
     * (103); onBindViewHolder uses it to add a top gap.
     */
    fun firstItemIsAssist(): Boolean {
        return if (comments.isNotEmpty()) {
            comments[0].contentAssistType == CONTENT_ASSIST_TYPE_PRIVATE_MESSAGE
        } else {
            false
        }
    }

    fun setCommentClickListener(clickListener: TrendingCommentAdapter.CommentClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * A null argument keeps the old list but still triggers a full redraw; a non-null one is
     * stored by reference, not copied.
     */
    fun setComments(comments: ArrayList<CommentItem>?) {
        if (comments != null) {
            this.comments = comments
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = comments.size

    override fun getItemViewType(position: Int): Int {

        // Example: code 101 gives TYPE_SUB_COMMENT (4), 102 gives TYPE_SUB_COMMENT_AND_EXPAND
        // (10), and 103 or any other code gives TYPE_COMMENT (2).
        return when (getItem(position).contentAssistType) {
            CONTENT_ASSIST_TYPE_SUB_COMMENT -> {
                TYPE_SUB_COMMENT
            }
            CONTENT_ASSIST_TYPE_COLLAPSE_SUB_COMMENT -> {
                TYPE_SUB_COMMENT_AND_EXPAND
            }
            else -> TYPE_COMMENT
        }
    }

    fun setFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (viewHolder is BaseCommentViewHolder) {
            // After binding, the margin is written on every bind, including the reset to 0,
            // because recycled holders would otherwise keep an 18dp gap from an earlier first row.
            viewHolder.bindComment(item, selectedPosition)

            (viewHolder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                if (viewHolder.adapterPosition == 0 && firstItemIsAssist()) {
                    DisplayUtils.dpToPx(18f)
                } else {
                    0
                }

        }
        // These checks are separate ifs, so a holder that is more than one of these types gets
        // every matching bind.
        if (viewHolder is SubCommentViewHolder) {
            viewHolder.bindSubComment(item, selectedPosition)
        }
        if (viewHolder is ExpandCommentViewHolder) {
            viewHolder.bindExpandItem(item)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COMMENT -> {
                CommentViewHolder(
                    mContext,
                    LayoutInflater.from(mContext).inflate(R.layout.item_comment_text, viewGroup, false),
                    clickListener,
                    feedInfo
                )

            }
            TYPE_SUB_COMMENT -> {
                // Requires setFeedInfo to have supplied a non-null value before the first
                // sub-comment row is created; the !! throws otherwise.
                SubCommentViewHolder(
                    mContext,
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_comment_sub_text, viewGroup, false),
                    clickListener,
                    feedInfo!!
                )
            }
            TYPE_SUB_COMMENT_AND_EXPAND -> {
                // Requires a non-null listener from setCommentClickListener before any expand row
                // is created.
                ExpandCommentViewHolder(
                    mContext,
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_comment_expand_operation, viewGroup, false),
                    clickListener!!,
                    viewMode
                )
            }
            else -> {
                // Unknown view types fall back to a plain comment row.
                CommentViewHolder(
                    mContext,
                    LayoutInflater.from(mContext).inflate(R.layout.item_comment_text, viewGroup, false),
                    clickListener,
                    feedInfo
                )
            }

        }
    }

    companion object {
        private const val TYPE_COMMENT = 2
        private const val TYPE_SUB_COMMENT = 4
        private const val TYPE_SUB_COMMENT_AND_EXPAND = 10

        private const val CONTENT_ASSIST_TYPE_SUB_COMMENT = 101
        private const val CONTENT_ASSIST_TYPE_COLLAPSE_SUB_COMMENT = 102
        private const val CONTENT_ASSIST_TYPE_PRIVATE_MESSAGE = 103
    }

    interface CommentClickListener {
        fun onLike(comment: CommentItem?)
        fun onReplyTo(comment: CommentItem?)
        fun complain(comment: CommentItem?)
        fun delete(comment: CommentItem?)
        fun pinTop(comment: CommentItem?)
        fun commentExpand(comment: CommentItem?, position: Int, holder: ExpandCommentViewHolder)
        fun commentCollapse(comment: CommentItem?, position: Int)
    }
}

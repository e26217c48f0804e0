/*
 * Feeds a RecyclerView with comment rows whose layout is chosen by each item's contentAssistType.
 * A code of 101 gives a sub-text row, 102 an expand row, and 103 or any other code a plain text
 * row. Holders are built with the click listener and feed info current at creation, so both
 * setters should run before items arrive. setComments then redraws the whole list.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CommentFoldViewHolder
import app.comment2.CommentViewHolder
import app.comment2.CommentViewHolder2
import app.comment2.TextCommentViewHolder
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.kwai.sun.hisense.R
import display.ScreenUtils

@SuppressLint("NotifyDataSetChanged")
class TrendingCommentAdapter constructor(
    private val context: Context,
    private val commentLimit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var feedInfo: FeedInfo? = null
    private var comments: List<CommentItem> = arrayListOf()
    /**
     * Passed to every bind; nothing in this adapter changes it from -1.
     */
    private var selectedPosition = -1
    private var clickListener: CommentClickListener? = null

    companion object {
        const val TAG_TOP = "[:IMV_TOP]"
        const val TAG_HS = "[:IMV_HS]"

        /**
         * View type ids returned by getItemViewType, separate from the contentAssistType codes.
         */
        const val TYPE_TEXT = 2
        const val TYPE_SUB_TEXT = 4
        const val TYPE_EXPAND = 10
    }

    fun getItem(position: Int): CommentItem {
        return comments[position]
    }

    /**
     * False for an empty list; otherwise true only when the first comment has type 103.
     */
    fun hasHeaderItem(): Boolean {
        return comments.isNotEmpty() && comments[0].contentAssistType == 103
    }

    fun setClickListener(clickListener: CommentClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * A null list keeps the previous comments but still triggers a full redraw; a non-null list is
     * stored as given.
     */
    fun setComments(items: ArrayList<CommentItem>?) {
        if (items != null) {
            comments = items
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return   when (item.contentAssistType) {
             103-> TYPE_TEXT
            101 -> TYPE_SUB_TEXT
             102 -> TYPE_EXPAND
            else -> TYPE_TEXT
        }
    }

    fun setFeedInfo(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val position = index
        val item = getItem(position)
        // Row 0 gets an 18dp top margin when a header item exists. Other rows reset to 0 because
        // recycled holders keep their old layout params.
        if (holder is CommentViewHolder) {
            holder.bind(item, selectedPosition)
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                if (holder.adapterPosition == 0 && hasHeaderItem()) ScreenUtils.dpToPx(18f) else 0
        }
        // These checks are separate ifs, so a holder matching more than one type is bound by each.
        if (holder is CommentViewHolder2) {
            holder.bind(item, selectedPosition)
        }
        if (holder is CommentFoldViewHolder) holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_TEXT -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_text, parent, false)
                TextCommentViewHolder(context, itemView, clickListener,feedInfo)
            }
            TYPE_SUB_TEXT -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_sub_text, parent, false)
                // Throws if setFeedInfo has not supplied a value before the first 101 item is
                // shown.
                CommentViewHolder2(context, itemView, clickListener,feedInfo!!)
            }
            TYPE_EXPAND -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_expand_operation, parent, false)
                // Throws if no click listener was set before the first 102 item is shown.
                CommentFoldViewHolder(context, itemView, clickListener!!, commentLimit)
            }
            else -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_text, parent, false)
                TextCommentViewHolder(context, itemView, clickListener,feedInfo)
            }
        }
        return holder
    }

    /**
     * Implemented by the host and handed to each holder when it is created.
     */
    interface CommentClickListener {
        fun onLike(item: CommentItem?)
        fun onReplyTo(item: CommentItem?)
        fun pinTop(item: CommentItem?)
        fun delete(item: CommentItem?)
        fun commentExpand(item: CommentItem?, limit: Int, holder: CommentFoldViewHolder)
        fun commentCollapse(item: CommentItem?, limit: Int)
        fun complain(item: CommentItem?)
        fun onSaveEmotion(item: CommentItem?)
    }
}

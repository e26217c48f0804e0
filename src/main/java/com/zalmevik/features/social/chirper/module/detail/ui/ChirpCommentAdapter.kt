/*
 * A RecyclerView adapter shows a flat list of comment items and picks each row's type from the
 * item's contentAssistType: 101 becomes a sub-comment row, 102 an expand-replies row and anything
 * else a regular comment row. updateComments replaces the whole list and redraws every row.
 * Holders receive the click listener and feed info when they are created and report user actions
 * through CommentClickListener. A leading item of type 103 gives the first regular row a top
 * margin.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.model.CommentItem
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils

import viewholder.CommentExpandViewHolder
import viewholder.CommentViewHolder
import viewholder.SubCommentViewHolder
import java.util.ArrayList

@SuppressLint("NotifyDataSetChanged")
class ChirpCommentAdapter(private val context: Context, private val sourceType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * The value -1 stays in selectedPosition throughout this class and is passed to every
         * comment and sub-comment bind.
         */
        private const val FEED_UN_FOLDED = -1
    }
    var comments: List<CommentItem> = ArrayList()
        set
    private var selectedPosition = FEED_UN_FOLDED
    var feedInfo: ChirpFeedInfo? = null
        set

    fun getItem(position: Int): CommentItem {
        return comments[position]
    }

    // a first item of type 103 is the header
    fun hasHeaderItem(): Boolean {
        // An empty list has no header.
        return comments.isNotEmpty() && comments[0].contentAssistType == 103
    }

    private var clickListener: CommentClickListener? = null

    interface CommentClickListener {

        fun onReplyTo(item: CommentItem?)

        fun complain(item: CommentItem?)

        fun onLike(item: CommentItem?)

        fun delete(item: CommentItem?)

        fun pinTop(item: CommentItem?)

        fun commentCollapse(item: CommentItem?, position: Int)
        //展开回复
        fun commentExpand(item: CommentItem?, position: Int, holder: CommentExpandViewHolder)
    }

    fun setClickListener(clickListener: CommentClickListener?) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * For example, contentAssistType 101 gives view type 4, 102 gives 10, and 103 or any other
     * value gives 2, so a header item is drawn by the regular comment holder.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType =
        when (getItem(position).contentAssistType) {
            // sub comment
            101 -> 4
            // expand operation
            102 -> 10
            else -> 2
        }
        return viewType
    }

    fun updateComments(changed: ArrayList<CommentItem>?) {
        changed?.let {
            // A null argument keeps the current list, but the full refresh below still runs.
            this.comments = changed
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commentItem = getItem(position)
        if (holder is CommentViewHolder) {
            holder.bindComment(commentItem, selectedPosition)
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // The margin is reset to 0 in the other case because holders are recycled; with a
            // type-103 item first, only the row at adapter position 0 gets 18 dp.
            params.topMargin = if (holder.adapterPosition == 0 && hasHeaderItem()) DisplayUtils.dpToPx(18f) else 0
        }
        if (holder is SubCommentViewHolder) {
            holder.bindSubComment(commentItem, selectedPosition)
        }

        if(holder is CommentExpandViewHolder) {
            holder.bindExpandOperation(commentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders capture clickListener and feedInfo as they are at this moment, so later changes
        // to either do not reach rows that already exist.
        if (viewType == 4) {
            return SubCommentViewHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.chirper_item_comment_sub_text, parent, false),
                clickListener,feedInfo
            )
        } else if (viewType == 10) {
            return CommentExpandViewHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.item_comment_expand_operation, parent, false),
                clickListener!!,
                sourceType
            )
        }
        return CommentViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.chirper_item_comment_text, parent, false),
            clickListener,feedInfo
        )
    }
}

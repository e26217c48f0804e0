/*
 * Shows report comments in a RecyclerView, one inflated row per item, each bound through
 * ReportCommentViewHolder. setItems replaces the whole list and redraws every row. A long press on
 * a row goes to itemClickListener with the holder's message view, that item and its position.
 */
package com.kwai.hisense.features.userwork.reportcheck.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reportcheck.ReportCommentViewHolder
import com.kwai.hisense.features.userwork.reportcheck.model.MiniReportCommentModel
import com.kwai.sun.hisense.R

class CommentReportCheckAdapter :
    RecyclerView.Adapter<ReportCommentViewHolder>() {

    interface OnItemClickListener {
        fun onItemLongClick(view: View, data: MiniReportCommentModel, position: Int)
    }

    /**
     * 具体事件监听
     */
    var itemClickListener: OnItemClickListener? = null

    val items = ArrayList<MiniReportCommentModel>()

    override fun onBindViewHolder(holder: ReportCommentViewHolder, position: Int) {
        holder.bind(items[position], position)
        // The listener is set again on every bind because holders are reused. Returning true marks
        // the long press as handled.
        holder.itemView.setOnLongClickListener { v ->
            itemClickListener?.onItemLongClick(holder.messageText, items[position], position)
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCommentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.uw_item_report_commemt, parent, false)
        return  ReportCommentViewHolder(view)
    }

    override fun getItemCount() = items.size

    /**
     * A null list only empties the adapter.
     */
    fun setItems(list: List<MiniReportCommentModel>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
}

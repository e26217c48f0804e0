/*
 * Shows feedback options in a RecyclerView where tapping a row flips that option's selected flag.
 * The selection state is kept on the FeedbackModel objects, not on the views, so getSelectedItems
 * can read it no matter which rows are on screen. updateItems either replaces or extends the list.
 * A redraw of every row is needed because the tips line's visibility depends on which row is last.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.more.model.FeedbackModel
import com.kwai.sun.hisense.R

class FeedbackListAdapter(var context: Context) :
    RecyclerView.Adapter<FeedbackListAdapter.FeedbackViewHolder>() {

    /**
     * Backing list for the adapter. Rows read it by index in onBindViewHolder.
     */
    var items: MutableList<FeedbackModel> = mutableListOf()

    inner class FeedbackViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        // Set by bind. It must be set before the row can be clicked, because the click handler in
        // init reads it.
        lateinit var info: FeedbackModel

        private val descView by lazy {
            containerView.findViewById<TextView>(
                R.id.text_room_feedback_desc
            )
        }
        private val selectView by lazy {
            containerView.findViewById<ImageView>(
                R.id.image_room_feedback_select
            )
        }
        private val tipsView by lazy { containerView.findViewById<TextView>(R.id.text_feedback_tips) }

        init {
            // Flips the flag on the model and the view together. The next bind shows the same
            // state, and getSelectedItems sees the change.
            itemView.setOnClickListener {
                info.selected = !info.selected
                selectView.isSelected = info.selected
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: FeedbackModel) {
            this.info = model
            descView.text = model.desc
            selectView.isSelected = model.selected
            // 只在最后一项显示提示
            tipsView.visibility =
                if (adapterPosition == itemCount - 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(itemList: List<FeedbackModel>?, append: Boolean) {
        // With append false the old rows are dropped first. With append true, new models go after
        // the existing ones.
        if (!append) {
            items.clear()
        }
        if (itemList != null) {
            items.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the models whose flag is set, in list order, as a list separate from items.
     */
    fun getSelectedItems() = items.filter { it.selected }.toList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return FeedbackViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.ktv_item_room_feedback_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.bind(items[position])
    }

}

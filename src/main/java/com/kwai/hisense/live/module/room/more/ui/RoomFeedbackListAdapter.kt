/*
 * Shows a selectable list of feedback options, each row with a description and a selection mark,
 * plus a tips line under the last row. Rows come in through updateItems, which either replaces or
 * appends to the list and then refreshes every row. Selection is kept as a flag on each
 * FeedbackModel and flipped in place when a row is tapped, so it survives rebinding.
 * getSelectedItems reads those flags to collect the choices. Each method first lets PatchProxy
 * answer the call, and uses the proxy's result in place of its own when one is returned.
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
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class RoomFeedbackListAdapter(private val context: Context) : RecyclerView.Adapter<RoomFeedbackListAdapter.ItemHolder>() {

    private val feedbackList = arrayListOf<FeedbackModel>()

    /**
     * Builds a new read-only list in display order. Because selection lives on the models, it
     * includes taps made since the last updateItems, and models dropped by a replacing update are
     * no longer counted.
     */
    fun getSelectedItems(): List<FeedbackModel> {
        val proxy = PatchProxy.apply(null, this, RoomFeedbackListAdapter::class.java, "5")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as List<FeedbackModel>
        }
        val list = mutableListOf<FeedbackModel>()
        feedbackList.forEach {
            if (it.selected) {
                list.add(it)
            }
        }
        return list.toList()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        if (PatchProxy.isSupport(RoomFeedbackListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(holder, position, this, RoomFeedbackListAdapter::class.java, "3")
        ) {
            return
        }
        // The position indexes feedbackList directly, and getItemCount reports that list's size.
        holder.bind(feedbackList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        if (PatchProxy.isSupport(RoomFeedbackListAdapter::class.java)) {
            val proxy =
                PatchProxy.applyTwoRefs(parent, viewType, this, RoomFeedbackListAdapter::class.java, "2")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as ItemHolder
            }
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ktv_item_room_feedback_list, parent, false)
        return ItemHolder(view)
    }

    /**
     * With isAppend false the list is cleared first. For example, with 3 rows, passing 2 models
     * and false leaves 2 rows, while passing true leaves 5. The refresh runs only when data is
     * non-null. A full refresh also re-runs bind on the previous last row, so its tips line is
     * hidden after an append.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<FeedbackModel>?, isAppend: Boolean) {
        if (PatchProxy.isSupport(RoomFeedbackListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(data, isAppend, this, RoomFeedbackListAdapter::class.java, "6")
        ) {
            return
        }
        if (!isAppend) {
            feedbackList.clear()
        }
        data?.let {
            this.feedbackList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.apply(null, this, RoomFeedbackListAdapter::class.java, "4")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }
        return feedbackList.size
    }

    inner class ItemHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val textRoomFeedbackDesc by lazy {
            containerView.findViewById<TextView>(R.id.text_room_feedback_desc)
        }
        private val imageRoomFeedbackSelect by lazy {
            containerView.findViewById<ImageView>(R.id.image_room_feedback_select)
        }

        private val textFeedbackTips by lazy {
            containerView.findViewById<TextView>(R.id.text_feedback_tips)
        }
        /**
         * Assigned in bind. toggleSelection reads it, so a holder must be bound before it is
         * tapped.
         */
        private lateinit var feedbackModel: FeedbackModel

        init {
            // The listener is attached once per holder. It acts on whichever model was bound last,
            // so a recycled holder toggles its current item.
            itemView.setOnClickListener { view -> toggleSelection(view) }
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: FeedbackModel) {
            if (PatchProxy.applyVoidOneRefs(model, this, RoomFeedbackListAdapter.ItemHolder::class.java, "4")) {
                return
            }
            feedbackModel = model
            textRoomFeedbackDesc.text = model.desc
            imageRoomFeedbackSelect.isSelected = model.selected
            // The tips line is only shown under the last item
            textFeedbackTips.visibility = if (adapterPosition == itemCount - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun toggleSelection(view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, view, null, RoomFeedbackListAdapter.ItemHolder::class.java, "5")) {
                return
            }
            // The row is updated directly through the image instead of through the adapter. The
            // flag change is what getSelectedItems later reads.
            feedbackModel.selected = !feedbackModel.selected
            imageRoomFeedbackSelect.isSelected = feedbackModel.selected
            PatchProxy.onMethodExit(RoomFeedbackListAdapter.ItemHolder::class.java, "5")
        }
    }
}

/*
 * Shows a list of feed exposure history entries in a RecyclerView. Each row shows the exposure
 * count, the source and a state label. Data arrives through setData, which hands the list to
 * ListAdapter. ListAdapter diffs it against the current list using DIFF_CALLBACK, which matches
 * rows by id and compares the shown fields. Each created holder is a FeedExposeViewHolder, which
 * binds one entry at a time.
 */
package feed.expose.history

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.feed.main.detail.model.FeedExposeHistoryResponse
import com.kwai.sun.hisense.R
import text.bidi.HtmlText

class FeedExposeHistoryAdapter: ListAdapter<FeedExposeHistoryResponse.FeedExposeHistory, RecyclerView.ViewHolder>(
    DIFF_CALLBACK) {


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload-only updates are ignored
        if(!payloads.isNullOrEmpty()) return
        // With no payloads, the base implementation falls through to the two-argument
        // onBindViewHolder below, which performs a full rebind.
        super.onBindViewHolder(holder, position, payloads)
    }


    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.feed_item_expose_history_list, parent, false)
        return FeedExposeViewHolder(view)
    }

    fun setData(list: List<FeedExposeHistoryResponse.FeedExposeHistory>) {
        // submitList computes the diff in the background, so the rows update after the call
        // returns and not during it.
        submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns FeedExposeViewHolder, so this check passes for
        // every row.
        if (holder is FeedExposeViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class FeedExposeViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val nameView: TextView = itemView.findViewById(R.id.text_name)
        val descView: TextView = itemView.findViewById(R.id.text_desc)
        val stateView: TextView = itemView.findViewById(R.id.text_state)

        /**
         * Reassigned on every bind, so a recycled holder always refers to the entry it currently
         * shows.
         */
        lateinit var info: FeedExposeHistoryResponse.FeedExposeHistory

        @SuppressLint("SetTextI18n")
        fun bind(history: FeedExposeHistoryResponse.FeedExposeHistory) {
            info = history
            // For example, a showCnt of 100 shows as "100曝光".
            nameView.text = info.showCnt.toString() + "曝光"
            descView.text = info.source

            // A row counts as finished only when progress exactly equals showCnt. Progress above
            // showCnt takes the else branch, for example "生效中(120/100)".
            if (info.progress == info.showCnt) {
                stateView.alpha = 0.5f
                stateView.text = HtmlText.fromHtml("<font color=#8965FF>已完成</font>", 0)

            } else {
                stateView.alpha = 1f
                // For example, progress 30 with showCnt 100 gives "生效中(30/100)" with the 30 in
                // purple, at full opacity.
                stateView.text = HtmlText.fromHtml("生效中(<font color=#8965FF>" + info.progress + "</font>/" + info.showCnt + ")", 0)
            }
        }
    }


    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<FeedExposeHistoryResponse.FeedExposeHistory> =
            object : DiffUtil.ItemCallback<FeedExposeHistoryResponse.FeedExposeHistory>() {
                override fun areItemsTheSame(
                    oldItem: FeedExposeHistoryResponse.FeedExposeHistory,
                    newItem: FeedExposeHistoryResponse.FeedExposeHistory
                ): Boolean {
                    // TextUtils.equals treats two null ids as equal, so entries with no id all
                    // match one another.
                    return TextUtils.equals(oldItem.id, newItem.id)
                }

                override fun areContentsTheSame(
                    oldItem: FeedExposeHistoryResponse.FeedExposeHistory,
                    newItem: FeedExposeHistoryResponse.FeedExposeHistory
                ): Boolean {
                    // Contents are compared on the fields shown in the row, so new progress for the
                    // same id rebinds that row.
                    return TextUtils.equals(oldItem.id, newItem.id) &&
                        oldItem.showCnt == newItem.showCnt &&
                        oldItem.progress == newItem.progress &&
                        oldItem.source == newItem.source
                }
            }
    }


}

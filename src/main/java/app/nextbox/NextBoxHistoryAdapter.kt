/*
 * Lists next-box draw history records through ListAdapter diffing. setData submits a new list. The
 * diff callback never reports two items as the same, so each submit removes every old row and
 * inserts every new one instead of moving or updating rows. Each row shows the roll count, time,
 * 1-based order, gift and icon. The group holding the name is visible only at adapter position 0.
 * Binds that carry payloads are ignored, so only full binds update a row.
 */
package app.nextbox

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory
import com.kwai.sun.hisense.R

class NextBoxHistoryAdapter(var context: Context) :
    ListAdapter<NextBoxHistory.NextBoxResult, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    inner class HistoryViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        private var itemContainer: ViewGroup? = null
        private var boundResult: NextBoxHistory.NextBoxResult? = null
        private val nameView: TextView = itemView.findViewById(R.id.text_next_box_history_record_name)
        private val timeView: TextView = itemView.findViewById(R.id.text_next_box_history_record_time)
        private val orderView: TextView = itemView.findViewById(R.id.text_next_box_history_detail_order)
        private val countView: TextView = itemView.findViewById(R.id.text_next_box_history_detail_count)
        private val previewImage: KwaiImageView =
            itemView.findViewById(R.id.image_next_box_history_detail_preview)

        init {
            // The header group is the direct parent of the name view. The cast throws if that
            // parent is not a ViewGroup.
            itemContainer = nameView.parent as ViewGroup
        }

        @SuppressLint("SetTextI18n")
        fun bind(result: NextBoxHistory.NextBoxResult) {
            // Only the first row shows the group: position 0 is visible and position 1 and later
            // are gone. Visibility is set in both cases so recycled rows do not keep a stale
            // state.
            itemContainer?.visibility = if (adapterPosition == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            nameView.text = "开奖${result.rollTimes}次"
            // actionTime is shown as month-day hour:minute.
            timeView.text = DateUtils.formatDatePattern(result.actionTime, "MM-dd HH:mm")
            // Order is 1-based, so position 0 reads 第1次 and position 4 reads 第5次.
            orderView.text = "第${adapterPosition + 1}次"
            countView.text = "${result.giftName}x${result.amount}"
            previewImage.I(result.icon)
        }
    }


    /**
     * A bind with non-empty payloads changes nothing. An empty payload list falls through to
     * super, which ends in the two-argument bind below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ktv_item_room_next_box_history_detail_list, parent, false)
        return HistoryViewHolder(view)
    }

    /**
     * Holders of any other type are left unbound. onCreateViewHolder only creates
     * HistoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryViewHolder) {
            holder.bind(getItem(position))
        }
    }

    fun setData(list: List<NextBoxHistory.NextBoxResult>) {
        // ListAdapter ignores a second submit of the same list instance, so a changed list has to
        // be passed as a new list object to refresh.
        submitList(list)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NextBoxHistory.NextBoxResult> =
            object : DiffUtil.ItemCallback<NextBoxHistory.NextBoxResult>() {
                override fun areItemsTheSame(
                    oldItem: NextBoxHistory.NextBoxResult,
                    newItem: NextBoxHistory.NextBoxResult,
                ): Boolean {
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: NextBoxHistory.NextBoxResult, newItem: NextBoxHistory.NextBoxResult,
                ): Boolean {
                    return false
                }
            }
    }

}

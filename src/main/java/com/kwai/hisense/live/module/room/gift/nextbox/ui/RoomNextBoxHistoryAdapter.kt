/*
 * Shows a RecyclerView list of next-box history entries that mixes two row kinds, picked by each
 * item's type. Type 1 becomes a plain TextView tip row built in code. Every other type inflates a
 * record row showing the roll count, the time and up to three result previews. setData hands the
 * list to ListAdapter's diffing, which matches items by rollId. Tapping a record row passes its
 * item to the optional listener.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory
import com.kwai.sun.hisense.R
import display.ScreenUtils

class RoomNextBoxHistoryAdapter(
    val context: Context, var listener: ItemListener?
) : ListAdapter<NextBoxHistory, RecyclerView.ViewHolder>(diffCallback) {

    interface ItemListener {
        fun onItemSelect(history: NextBoxHistory, view: View)
    }

    /**
     * The view type is the item's own type field, so onCreateViewHolder's check against 1 decides
     * which holder a row gets.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Binds that carry payloads do nothing, so a partial update leaves the row as it was. Only
        // a full bind with empty payloads reaches the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val context = parent.context
            val view = TextView(context)
            view.textSize = 10f
            view.setTextColor(ContextCompat.getColor(parent.context, R.color.white_50))
            // Tip rows get a fixed 32dp height and a 7dp gap below, set here because there is no
            // layout file for them.
            val params = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(32f)
            )
            params.bottomMargin = ScreenUtils.dpToPx(7f)
            view.layoutParams = params
            TipViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.ktv_item_room_next_box_history_list, parent, false)
            RecordViewHolder(view!!)
        }
    }

    fun setData(list: List<NextBoxHistory>) {
        submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TipViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is RecordViewHolder) {
            holder.bind(getItem(position))
        }
    }

    inner class RecordViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val nameView = itemView.findViewById<TextView>(R.id.text_next_box_history_record_name)
        val timeView = itemView.findViewById<TextView>(R.id.text_next_box_history_record_time)
        val image1 = itemView.findViewById<KwaiImageView>(R.id.image_next_box_history_preview_1)
        val text1 = itemView.findViewById<TextView>(R.id.text_next_box_history_preview_1)
        val image2 = itemView.findViewById<KwaiImageView>(R.id.image_next_box_history_preview_2)
        val text2 = itemView.findViewById<TextView>(R.id.text_next_box_history_preview_2)
        val image3 = itemView.findViewById<KwaiImageView>(R.id.image_next_box_history_preview_3)
        val text3 = itemView.findViewById<TextView>(R.id.text_next_box_history_preview_3)

        /**
         * Holds the item from the last bind, and notifySelect reads it. A click before any bind
         * would hit an uninitialised lateinit.
         */
        lateinit var info: NextBoxHistory

        init {
            itemView.setOnClickListener { notifySelect() }
            text1.typeface = FontManager.getOswaldRegular()
            text2.typeface = FontManager.getOswaldRegular()
            text3.typeface = FontManager.getOswaldRegular()
        }

        @SuppressLint("SetTextI18n")
        fun bind(history: NextBoxHistory) {
            info = history
            nameView.text = "开${history.rollTimes}次"
            timeView.text = DateUtils.formatDatePattern(history.actionTime, "MM-dd HH:mm")
            // results are shown in reverse order: the last slot holds the first result
            if (history.rollResult.size >= 3) {
                // With two results, for example, slot 1 is hidden, slot 2 shows rollResult[1] and
                // slot 3 shows rollResult[0]. Entries past index 2 are never shown.
                bindPreview(history.rollResult[2], image1, text1, true)
            } else {
                bindPreview(null, image1, text1, false)
            }
            if (history.rollResult.size >= 2) {
                bindPreview(history.rollResult[1], image2, text2, true)
            } else {
                bindPreview(null, image2, text2, false)
            }
            if (history.rollResult.size >= 1) {
                bindPreview(history.rollResult[0], image3, text3, true)
            } else {
                bindPreview(null, image3, text3, false)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindPreview(
            result: NextBoxHistory.NextBoxResult?, image: KwaiImageView, text: TextView, show: Boolean
        ) {
            // Hidden slots use GONE, so they take no room in the row. When show is true but result
            // is null, the slot is made visible without touching its image or text.
            if (show) {
                image.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                result?.run {
                    image.bindUrl(icon)
                    text.text = "x${amount}"
                }
            } else {
                image.visibility = View.GONE
                text.visibility = View.GONE
            }
        }

        fun notifySelect() {
            // The listener gets the parent of the name view, not itemView, as the view argument.
            listener?.onItemSelect(info, this@RecordViewHolder.nameView.parent as View)
        }
    }

    class TipViewHolder(containerView: TextView) : RecyclerView.ViewHolder(containerView) {
        var tv = containerView
        fun bind(history: NextBoxHistory) {
            tv.text = history.desc
            // Only the first row uses CENTER_VERTICAL, which keeps the default horizontal
            // alignment. Every other tip row is centred both ways.
            if (adapterPosition == 0) {
                tv.gravity = Gravity.CENTER_VERTICAL
            } else {
                tv.gravity = Gravity.CENTER
            }
        }

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<NextBoxHistory>() {
            override fun areItemsTheSame(
                oldItem: NextBoxHistory,
                newItem: NextBoxHistory
            ): Boolean {
                // TextUtils.equals treats two null rollIds as equal, so items without an id all
                // count as the same item.
                return TextUtils.equals(oldItem.rollId, newItem.rollId)
            }

            override fun areContentsTheSame(
                oldItem: NextBoxHistory,
                newItem: NextBoxHistory
            ): Boolean {
                // Contents count as equal when rollId and actionTime match. A change only to other
                // fields, such as rollResult or desc, does not rebind the row.
                return TextUtils.equals(oldItem.rollId, newItem.rollId) && oldItem.actionTime == newItem.actionTime
            }
        }
    }
}

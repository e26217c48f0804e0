/*
 * Shows selectable room types, keeping at most one marked current through selectItem. The adapter
 * does not change the selection when a row is tapped. It reports the tapped type, its position and
 * the index of the other current type to OnItemClickListener. Any rebind of the current row, full
 * or partial, plays the selection animation through the payload overload of onBindViewHolder.
 */
package com.kwai.hisense.live.module.room.more.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle

class LiveTypeListAdapter : RecyclerView.Adapter<LiveTypeListAdapter.LiveTypeViewHolder>() {

    val items = ArrayList<RoomType>()
    var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Positions outside 0 until itemCount are ignored. Example: with A current and B, C not,
     * selectItem(2) sets A false, notifies 0, then sets C true and notifies 2.
     */
    fun selectItem(position: Int) {
        if (position > -1 && position < itemCount) {
            items.forEachIndexed { index, roomType ->
                if (roomType.current && position != index) {
                    roomType.current = false
                    notifyItemChanged(index)
                }
            }
            items[position].current = true
            notifyItemChanged(position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(type: RoomType, position: Int, currentPosition: Int)
    }

    fun setData(list: List<RoomType>?) {
        items.clear()
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: LiveTypeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation forwards to the two-argument overload, so bind runs first. The
        // animation then starts on top of the static state that bind set.
        super.onBindViewHolder(holder, position, payloads)
        val type = items[position]
        if (type.current) {
            holder.showSelected()
        }
    }

    override fun onBindViewHolder(holder: LiveTypeViewHolder, position: Int) {
        val type = items[position]
        holder.bind(type, position)
        // Captures the position at bind time. A row that moves keeps this value until it is
        // rebound.
        holder.itemView.setOnClickListener {
            handleItemClick(
                type, position, it
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_live_room_type, parent, false)
        return LiveTypeViewHolder(itemView)
    }

    private fun handleItemClick(type: RoomType, position: Int, view: View) {
        //限制连续点击
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Stays -1 if nothing is current or only the tapped type is. Otherwise it takes the last
        // index whose current type differs from the tapped one.
        var currentPosition = -1
        items.forEachIndexed { index, roomType ->
            if (roomType.current && type.type != roomType.type) {
                currentPosition = index
            }
        }
        itemClickListener?.onItemClick(type, position, currentPosition)
    }

    inner class LiveTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameText: TextView = itemView.findViewById(R.id.text_type_name)
        private val animSelect: KwaiLottieAnimationView = itemView.findViewById(R.id.anim_select)
        private val unselectImage: ImageView = itemView.findViewById(R.id.image_unselect)

        fun bind(type: RoomType, position: Int) {
            if (type.current) {
                animSelect.visibility = View.VISIBLE
                // Progress 1 shows the animation's final frame without playing it. Progress 0
                // resets it for rows that are not selected.
                animSelect.setProgress(1.0f)
                unselectImage.visibility = View.GONE
            } else {
                animSelect.visibility = View.GONE
                animSelect.setProgress(0.0f)
                unselectImage.visibility = View.VISIBLE
            }

            nameText.text = type.typeName
        }

        /**
         * Plays the animation from wherever its progress stands. After bind on a current row, that
         * is the value 1 bind just set.
         */
        fun showSelected() {
            unselectImage.visibility = View.GONE
            animSelect.visibility = View.VISIBLE
            animSelect.playAnimation()
        }
    }

}

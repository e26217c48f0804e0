/*
 * Adapter for a list of podcast user labels that the user toggles by tapping. Each tap flips
 * isSelect on the shared label object and updates that row on the spot with a pulse animation and
 * colour and visibility swaps, without a rebind. getSelectedLabels later reads those flags back.
 * setLabels replaces the whole list and redraws every row.
 */
package com.kwai.sun.hisense.ui.podcast.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.podcast.model.PodcastUserLabel
import podcastlabel.PodcastLabelHolder
import viewext.setOnThrottledClickListener

class PodcastLabelAdapter : RecyclerView.Adapter<PodcastLabelHolder>() {
    private val labels = arrayListOf<PodcastUserLabel>()

    /**
     * Returns a new list, but its elements are the same label objects, so later toggles still
     * change them.
     */
    fun getSelectedLabels() : ArrayList<PodcastUserLabel>{
        val list = ArrayList<PodcastUserLabel>()
        labels.forEach { label ->
            if (label.isSelect)
                list.add(label)
        }
        return list
    }

    override fun onBindViewHolder(holder: PodcastLabelHolder, position: Int) {
        holder.bind(labels[position])
        holder.itemView.setOnThrottledClickListener {
            val label = labels[position]
            label.isSelect = !label.isSelect
            if (label.isSelect) {
                // Shrinks the content to 80% over 140 ms, then restores it to full size over
                // another 140 ms.
                holder.contentView().animate().scaleX(0.8f).scaleY(0.8f).setDuration(140).withEndAction {
                    holder.contentView().animate().scaleX(1f).scaleY(1f).setDuration(140).start()
                }.start()
                holder.nameView().setTextColor(Color.parseColor("#8965ff"))
                holder.unselectedView().setVisibility(View.INVISIBLE)
                holder.selectAnimView().setVisibility(View.VISIBLE)
                holder.selectAnimView().y()
            } else {
                holder.nameView().setTextColor(Color.parseColor("#1F2A36"))
                holder.selectAnimView().setBackgroundResource(R.drawable.icon_preview_item_unselected)
                holder.selectAnimView().setVisibility(View.INVISIBLE)
                holder.unselectedView().setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastLabelHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_podcast_user_label,parent , false)
        return PodcastLabelHolder(view)
    }

    override fun getItemCount() = labels.size

    fun setLabels(list : List<PodcastUserLabel>?) {
        // A null argument just empties the adapter. The caller's label objects are kept by
        // reference, so selection changes show up on the caller's side too.
        labels.clear()
        list?.let { labels.addAll(list) }
        notifyDataSetChanged()
    }
}

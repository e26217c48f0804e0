/*
 * RecyclerView adapter that shows a list of album cover backgrounds and marks one of them as
 * selected. Each row is bound through TeamBackgroundViewHolder, and clicks on the row or on its
 * refresh view are passed to onItemClickListener. Any change to the list or to the selection
 * rebinds every row.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.album.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.team.ui.TeamBackgroundViewHolder
import com.zalmevik.framework.common.model.userinfo.DrabeFenBackground
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

/**
 * 超级团队相册封面
 */
class DrabeFenAlbumCoverAdapter : RecyclerView.Adapter<TeamBackgroundViewHolder>(){

    /**
     * Null entries are kept and passed unchanged to the holder and to the listener.
     */
    val backgrounds = ArrayList<DrabeFenBackground?>()
    /**
     * -1 means no row is selected, because no adapter position equals it.
     */
    private var selectedPosition = -1

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {

        // 点击封面
        fun onItemClick(background: DrabeFenBackground?, position: Int)

        // 点击重新上传
        fun onItemReUploadClick(background: DrabeFenBackground?, position: Int)
    }

    override fun getItemCount(): Int {
        return backgrounds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamBackgroundViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.st_item_album_cover, parent, false)
        return TeamBackgroundViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamBackgroundViewHolder, position: Int) {
        val background = backgrounds[position]
        // The holder gets the total row count and whether this row is the selected one.
        holder.bindBackground(background, itemCount, selectedPosition == position)
        holder.itemView.clickWithTrigger {
            // The click reports the position captured at bind time. This stays accurate because
            // every change to the list or selection rebinds all rows.
            onItemClickListener?.onItemClick(background, position)
        }
        holder.refreshView.clickWithTrigger {
            onItemClickListener?.onItemReUploadClick(background, position)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh rebinds both the previously selected row and the newly selected row.
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the adapter empty.
     */
    fun setBackgrounds(list: List<DrabeFenBackground?>?) {
        backgrounds.clear()
        list?.let {
            backgrounds.addAll(it)
        }
        notifyDataSetChanged()

    }

}

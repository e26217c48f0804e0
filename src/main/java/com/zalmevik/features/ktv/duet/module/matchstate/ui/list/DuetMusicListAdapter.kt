/*
 * Adapts a list of DuetMusicInfo items into song rows, keeping its own mutable copy that setData
 * replaces, appendData extends and clearData empties. Row callbacks go through the optional
 * OnItemClickListener. The dark theme, matchStatus and hint settings are read only in
 * onCreateViewHolder, so they must be set before rows are created. Rows created earlier keep the
 * values they were built with. updateWantDuet changes one stored item in place and redraws just
 * that row.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.ui.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import app.duet3.DuetMusicViewHolder
import app.duet3.DuetSongListAdapter

/**
 *@description: 匹配中歌曲列表
 */
class DuetMusicListAdapter : DuetSongListAdapter<DuetMusicViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<DuetMusicInfo> {
    /**
     * getDataList hands out this same list as a read-only List view, so callers see later changes
     * made by the adapter.
     */
    private val dataList: MutableList<DuetMusicInfo> = mutableListOf()
    private var onItemClickListener: OnItemClickListener? = null
    private var darkTheme = false
    /**
     * Read at row creation. A value of 1 shows operatorIcon and any other value hides it, and the
     * value is also copied into the holder's mode.
     */
    private var matchStatus: Int = 1
    private var hint: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun setData(newList: List<DuetMusicInfo>?) {
        this.dataList.clear()
        if (!newList.isNullOrEmpty()) {
            dataList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun appendData(newList: List<DuetMusicInfo>?) {
        if (newList.isNullOrEmpty()) {
            return
        }
        // The old size is where the new rows begin. For example, 10 items plus 5 appended gives
        // notifyItemRangeInserted(10, 5).
        val preSize = dataList.size
        dataList.addAll(newList)
        notifyItemRangeInserted(preSize, newList.size)
    }

    override fun getDataList(): List<DuetMusicInfo> {
        return dataList
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: DuetMusicViewHolder, position: Int) {
        val duetMusicInfo = dataList[position]
        holder.bind(duetMusicInfo)
        // Listeners are set again on every bind, replacing those of a recycled holder, and capture
        // this bind's item and position. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener {
            onItemClickListener?.onItemLongClickListener(duetMusicInfo, position)
            true
        }
        // clickWithTrigger sends the operators area to addWantSing and the start-match icon to
        // removeWantSing.
        holder.operatorsLayout.clickWithTrigger {
            onItemClickListener?.addWantSing(duetMusicInfo, position)
        }
        holder.startMatchIcon.clickWithTrigger {
            onItemClickListener?.removeWantSing(duetMusicInfo, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuetMusicViewHolder {
        var view = LayoutInflater.from(parent.context)
                .inflate(R.layout.duet_item_match_state_music_info, parent, false)
        // The theme is applied only when the row view is inflated. Rows inflated before
        // setDarkTheme keep the default look until they are created anew.
        if (darkTheme){
            view.findViewById<ViewGroup>(R.id.cl_container).setBackgroundColor(Color.parseColor("#181623"))
            view.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#FFFFFF"))
            view.findViewById<TextView>(R.id.tv_operate).setTextColor(Color.parseColor("#FFFFFF"))
            DrawableCompat.setTint(view.findViewById<ImageView>(R.id.iv_operator).drawable, Color.WHITE)
            view.findViewById<LinearLayout>(R.id.ll_operators).background = ContextCompat.getDrawable(parent.context, R.drawable.duet_bg_8965ff_radius_14)
            view.findViewById<ImageView>(R.id.ic_start_match).apply {
                DrawableCompat.setTint(drawable, Color.WHITE)
                background = ContextCompat.getDrawable(parent.context, R.drawable.shape_4d8965ff_corner_14)
            }

        }
        // The hint and matchStatus are fixed per holder here rather than in onBindViewHolder.
        return DuetMusicViewHolder(view).apply {
            operatorIcon.visibility =
                if (matchStatus == 1) View.VISIBLE else View.GONE
            operateText.text = hint
            mode = matchStatus
        }
    }

    fun setMatchStatus(matchStatus: Int) {
        this.matchStatus = matchStatus
    }

    fun setHint(hint:String) {
        this.hint = hint
    }

    fun setDarkTheme(isDarkTheme: Boolean) {
        darkTheme = isDarkTheme
    }

    /**
     * Finds the first item whose id equals songId, stores the new value on that object and
     * refreshes only its row. If no item matches, nothing happens.
     */
    fun updateWantDuet(songId: String, wantDuet: Int) {
        dataList.forEachIndexed { index, duetMusicInfo ->
            if (duetMusicInfo.id == songId) {
                duetMusicInfo.wantDuet = wantDuet
                notifyItemChanged(index)
                return
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * The adapter passes each callback the item and the position captured when the row was last
     * bound.
     */
    interface OnItemClickListener {
        fun addWantSing(musicInfo: DuetMusicInfo?, pos: Int)
        fun onItemLongClickListener(musicInfo: DuetMusicInfo?, pos: Int)
        fun removeWantSing(musicInfo: DuetMusicInfo?, pos: Int)
    }

}

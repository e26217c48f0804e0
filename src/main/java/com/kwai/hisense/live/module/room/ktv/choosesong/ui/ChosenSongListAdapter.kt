/*
 * Adapter for the queue of chosen songs: it keeps its own copy of the list, binds each row through
 * ValbeTecViewHolder, and forwards delete and move-up taps to the listener along with the row's
 * bound position. Edits from the host (setData, moveToTop, removeMusic) change that copy and then
 * notify the RecyclerView.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.sun.hisense.R
import ktv.queue.ui.ValbeTecViewHolder

class ChosenSongListAdapter : RecyclerView.Adapter<ValbeTecViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(music: ValbeTec?, position: Int)
        fun onUpMusicClick(music: ValbeTec?, position: Int)
        fun onDeleteClick(music: ValbeTec?, position: Int)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var selectedMusic: ValbeTec? = null

    private val musics = ArrayList<ValbeTec>()

    fun setData(musics: List<ValbeTec>?) {
        this.musics.clear()
        musics?.let { this.musics.addAll(it) }
        notifyDataSetChanged()
    }

    fun moveToTop(music: ValbeTec?) {
        if (music == null) return
        val index = musics.indexOf(music)
        // Index 0 is never moved, and a song at index 1 is already in place. For example, [A, B,
        // C, D] with D becomes [A, D, B, C]. A song not in the list (index -1) is ignored.
        if (index > 1) {
            musics.removeAt(index)
            musics.add(1, music)
            notifyDataSetChanged()
        }
    }

    fun removeMusic(valbeTec: ValbeTec?) {
        if (valbeTec == null) return
        val index = musics.indexOf(valbeTec)
        if (index != -1) {
            musics.removeAt(index)
            notifyItemRemoved(index)
            // Rows after the removed one are rebound so the positions their click handlers
            // captured shift down. For example, removing index 2 of 5 leaves 4 items and refreshes
            // the range starting at 2 with count 2.
            notifyItemRangeChanged(index, itemCount - index)
        }
    }

    fun isEmpty(): Boolean = musics.size == 0

    fun setSelectedMusic(music: ValbeTec?) {
        this.selectedMusic = music
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return musics.size
    }

    override fun onBindViewHolder(holder: ValbeTecViewHolder, position: Int) {
        val music = musics[position]
        // With no song selected, the first row is flagged; otherwise the row whose pickId matches
        // the selection is flagged.
        val isMix = if (selectedMusic == null) position == 0
                else selectedMusic?.pickId == music.pickId

        holder.bind(music, position, isMix)

        holder.getDeleteButton().clickWithTrigger {
            itemClickListener?.onDeleteClick(music, position)
        }

        holder.getUpButton().clickWithTrigger {
            itemClickListener?.onUpMusicClick(music, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValbeTecViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ktv_item_chosen_song,
            parent,
            false)
        return ValbeTecViewHolder(view)
    }
}

/*
 * Backs a RecyclerView of the chosen duet songs. setData replaces the whole list, and removeMusic
 * and removeMusicById drop single entries. onBindViewHolder copies each entry into the live room's
 * pick type so the shared queue holder can draw it. The highlighted row follows the song given to
 * setSelectedMusic, matched by pickId. Delete taps go to the registered listener.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

import ktv.queue.ui.ValbeTecViewHolder

class DuetChosenSongListAdapter : RecyclerView.Adapter<ValbeTecViewHolder>() {

    /**
     * The adapter's own list. setData clears and refills it, so the caller's list object itself is
     * not kept.
     */
    private val songs = ArrayList<ValbeTec>()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * This is read only in onBindViewHolder, so setSelectedMusic affects rows bound after the
     * call. The setter calls no notify method.
     */
    private var selectedMusic: ValbeTec? = null

    interface OnItemClickListener {
        fun onItemClick(music: ValbeTec?, position: Int)
        fun onDeleteClick(music: ValbeTec?, position: Int)
    }

    override fun getItemCount() = songs.size

    override fun onBindViewHolder(holder: ValbeTecViewHolder, position: Int) {
        val music = songs[position]
        // Without a selected song, the first item counts as the current one
        val isCurrentPlaying = if (selectedMusic == null) position == 0 else selectedMusic?.pickId == music.pickId
        // The shared queue holder binds the live room's pick, which carries the same fields.
        holder.bind(com.kwai.hisense.live.data.model.ValbeTec().also {
            it.pickId = music.pickId; it.singBegin = music.singBegin; it.singEnd = music.singEnd
            it.musicInfo = music.musicInfo; it.singer = music.singer
        }, position, isCurrentPlaying)
        // The handler is set again on every bind and captures this row's song and its position at
        // bind time.
        holder.getDeleteButton().clickWithTrigger {
            onItemClickListener?.onDeleteClick(music, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValbeTecViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.duet_item_chosen_song, parent, false)
        return ValbeTecViewHolder(v)
    }

    fun setSelectedMusic(music: ValbeTec?) {
        selectedMusic = music
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * A null argument leaves the list empty, and the whole view is redrawn in either case.
     */
    fun setData(songs: List<ValbeTec>?) {
        this.songs.clear()
        if (songs != null) {
            this.songs.addAll(songs)
        }
        notifyDataSetChanged()
    }

    fun removeMusic(music: ValbeTec?) {
        if (music == null) {
            return
        }
        // indexOf compares with equals on ValbeTec, so only the first equal entry is removed.
        val index = songs.indexOf(music)
        if (index == -1) {
            return
        }
        songs.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeRemoved(index, itemCount - index)
    }

    fun removeMusicById(id: String) {
        var index = -1
        // The loop keeps going after a match, so with duplicate ids the last match wins. For
        // example, with ids [a, b, a] and id a, index 2 is removed.
        songs.forEachIndexed { i, e ->
            if (e.musicInfo?.id == id) {
                index = i
            }
        }
        if (index == -1) {
            return
        }
        songs.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeRemoved(index, itemCount - index)
    }

    fun isEmpty() = songs.size == 0

}

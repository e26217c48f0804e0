/*
 * Backs a RecyclerView of a playlist's songs, binding each row through PlayListViewHolder with the
 * current playing id and playing flag. setPlayingId and setPlaying rebind only the rows whose
 * highlight can change, while setData replaces everything. Click, long-click and add-to-playlist
 * handlers are attached on every bind and report the item, with its bound position, to the
 * listener.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

class PlayListDetailAdapter() :
  RecyclerView.Adapter<PlayListViewHolder>() {
  private var playingId = ""
  private var playing = false
  private var listener: OnItemClickListener? = null
  private val items = mutableListOf<MusicInfo>()

  fun getDataList(): MutableList<MusicInfo>? {
    return items
  }

  /**
   * Rows after the removed one are rebound because their click handlers captured their old
   * positions; with 5 items and position 1, positions 1 to 3 are refreshed.
   */
  fun removeAt(position: Int) {
    items.removeAt(position)
    notifyItemRemoved(position)
    notifyItemRangeChanged(position, itemCount - position)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(viewHolder: PlayListViewHolder, position: Int) {
    val item = items[position]
    viewHolder.bind(item, playingId, playing)
    // Handlers are replaced on each bind so they capture the current item and position.
    viewHolder.addPlayListView.clickWithTrigger {
      listener?.onAddPlayListMusic(item)
    }
    viewHolder.itemView.setOnLongClickListener {
      listener?.onItemLongClickListener(item, position)
      true
    }
    viewHolder.itemView.clickWithTrigger {
        listener?.onChooseMusic(item, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.ktv_item_play_list_song, parent, false)
    return PlayListViewHolder(view)
  }

  fun setOnItemClickListener(listener: OnItemClickListener?) {
    this.listener = listener
  }

  fun setPlayingId(id: String) {
    var lastIndex = -1
    var currentIndex = -1
    // One pass finds both the row for the old playingId and the row for the new id before
    // playingId is overwritten.
    items.forEachIndexed { index, musicInfo ->
      if (musicInfo.id == playingId) {
        lastIndex = index
      }
      if (musicInfo.id == id) {
        currentIndex = index
      }
    }
    playingId = id
    if (lastIndex != -1) {
      notifyItemChanged(lastIndex)
    }
    if (currentIndex != -1) {
      notifyItemChanged(currentIndex)
    }
  }

  fun setPlaying(isPlaying: Boolean) {
    // Skips the scan and the rebind when the flag is unchanged.
    if (isPlaying == playing) {
      return
    }
    var updateIndex = -1
    // Only the playing song's row depends on the flag, so only that index is notified; if no row
    // matches, the flag is still stored.
    items.forEachIndexed { index, musicInfo ->
      if (musicInfo.id == playingId) {
        updateIndex = index
      }
    }
    playing = isPlaying
    if (updateIndex != -1) {
      notifyItemChanged(updateIndex)
    }
  }

  /**
   * A null or empty list leaves the adapter empty; elements are copied into items, so later
   * changes to the passed list are not seen.
   */
  fun setData(list: List<MusicInfo>?) {
    items.clear()
    if (list?.isNotEmpty() == true) {
      items.addAll(list)
    }
    notifyDataSetChanged()
  }

  interface OnItemClickListener {

    fun onAddPlayListMusic(musicInfo: MusicInfo?)

    fun onChooseMusic(musicInfo: MusicInfo?, position: Int)

    fun onItemLongClickListener(musicInfo: MusicInfo?, pos: Int)
  }
}

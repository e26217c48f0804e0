/*
 * Backs a RecyclerView of pending songs, each row showing cover, title, singer and the play state
 * of the one song whose id matches playingId. The list changes through clearAll, appendData,
 * prependData and removeById, and each uses the narrowest notify call that fits. setPlayingId
 * forces a full rebind of the old and new rows so the title color changes. refreshPlayingItem
 * sends playingPayload, so only the play indicators are redrawn, using the audio status read from
 * the view model at bind time. Row taps and delete taps go to listener with the bound MusicInfo.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHolder
import app.util8.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import com.kwai.sun.hisense.R

class PendingListAdapter(
  val livePlayMusicViewModel: RoomPlayMusicViewModel
) : RecyclerView.Adapter<PendingListAdapter.PendingListViewHolder>() {

  val dataList: ArrayList<MusicInfo> = ArrayList()
  /**
   * Marker that refreshPlayingItem passes to notifyItemChanged; the three-argument
   * onBindViewHolder compares against it to choose a partial update.
   */
  private var playingPayload: String = "PLAYING_PAYLOAD"
  /**
   * Empty until setPlayingId is called, so no row counts as playing before then.
   */
  private var playingId = ""
  var listener: PendingListListener?=null


  @SuppressLint("NotifyDataSetChanged")
  fun clearAll() {
    dataList.clear()
    notifyDataSetChanged()
  }

  fun appendData(list: List<MusicInfo>) {
    // Read before addAll so the notified range starts at the first new item; with 3 existing and 2
    // new items, positions 3 and 4 are notified.
    val startIndex = dataList.size
    dataList.addAll(list)
    notifyItemRangeInserted(startIndex, list.size)
  }

  fun prependData(list: List<MusicInfo>) {
    // Inserted at the head, so existing rows shift down by list.size.
    dataList.addAll(0, list)
    notifyItemRangeInserted(0, list.size)
  }

  fun removeById(id: String) {
    // Only the first row with a matching id is removed; an unknown id does nothing.
    val indexToRemove = dataList.indexOfFirst { it.id == id }
    if (indexToRemove >= 0) {
      dataList.removeAt(indexToRemove)
      notifyItemRemoved(indexToRemove)
    }
  }

  override fun getItemCount(): Int {
    return dataList.size
  }

  override fun onBindViewHolder(holder: PendingListViewHolder, position: Int) {
    val data = dataList[position]
    holder.bind(data)
  }

  override fun onBindViewHolder(
    holder: PendingListViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // With no payload the base implementation falls through to the two-argument overload for a
    // full bind; a payload other than playingPayload is ignored and the row keeps its current
    // views.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      val payload = payloads[0]
      if (payload == playingPayload) {
        holder.updatePlayState(dataList[position])
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingListViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.ktv_item_playlist_pending_list, parent, false)
    return PendingListViewHolder(view)
  }

  fun setPlayingId(id: String) {
    // Looked up with the previous id before it is replaced, so the old row is rebound without the
    // highlight.
    val oldIndex = dataList.indexOfFirst { it.id == playingId }
    if (oldIndex >= 0) {
      notifyItemChanged(oldIndex)
    }

    this.playingId = id
    val newIndex = dataList.indexOfFirst { it.id == playingId }
    if (newIndex >= 0) {
      notifyItemChanged(newIndex)
    }
  }

  /**
   * For when the audio status changes but the playing song stays the same; the payload makes only
   * updatePlayState run, leaving title and cover untouched.
   */
  fun refreshPlayingItem() {
    val playingIndex = dataList.indexOfFirst { it.id == playingId }
    if (playingIndex >= 0) {
      notifyItemChanged(playingIndex, playingPayload)
    }
  }

  inner class PendingListViewHolder(val containerView: View) :
      RecyclerView.ViewHolder(containerView) {

    /**
     * Set by bind; the click listeners read it at tap time, so they act on whatever item the
     * holder currently shows.
     */
    private lateinit var musicInfo: MusicInfo

    private val coverView: KwaiImageView by lazy { containerView.findViewById(R.id.iv_cover) }
    private val playingAnimView: KwaiLottieAnimationView by lazy { containerView.findViewById(R.id.image_anim_playing) }
    private val titleView: TextView by lazy { containerView.findViewById(R.id.tv_title) }
    private val authorView: TextView by lazy { containerView.findViewById(R.id.tv_author) }
    private val deleteView: ImageView by lazy { containerView.findViewById(R.id.image_delete) }
    private val playView: ImageView by lazy { containerView.findViewById(R.id.image_play_music_play) }

    init {
      containerView.setOnClickListener {
        listener?.onClick(musicInfo)
      }
      // Touching deleteView here resolves its lazy lookup while the holder is being constructed.
      deleteView.setOnClickListener {
        listener?.onDeleteClick(musicInfo)
      }
    }

    private val activeStatuses =
      arrayOf(AudioStatus.PREPARING, AudioStatus.PREPARED, AudioStatus.PLAY)

    @SuppressLint("SetTextI18n")
    fun bind(musicInfo: MusicInfo) {
      this.musicInfo = musicInfo
      coverView.I(musicInfo.coverUrl)
      // For one fixed account id the title is prefixed with the 1-based row position, so position
      // 0 shows "1" before the name; otherwise only the name is shown.
      titleView.text = (if (AccountHolder.getUserId() == "9228") (adapterPosition + 1).toString() else "")+ musicInfo.name
      if (musicInfo.id == playingId){
        titleView.setTextColor(
          ContextCompat.getColor(AppContextHolder.getContext(), R.color.hs_main_theme)
        )
      } else {
        titleView.setTextColor(
          ContextCompat.getColor(AppContextHolder.getContext(), R.color.hs_text_main)
        )
      }
      authorView.text = musicInfo.singer
      updatePlayState(musicInfo)
    }

    fun updatePlayState(musicInfo: MusicInfo) {
      // The animation shows only for the playing song in PLAY; the play icon shows for that song
      // in any other status except PREPARING, including PREPARED or no value.
      playingAnimView.isVisible =
        musicInfo.id == playingId && livePlayMusicViewModel.audioStatusLiveData.value == AudioStatus.PLAY
      playView.isVisible =
        musicInfo.id == playingId && livePlayMusicViewModel.audioStatusLiveData.value != AudioStatus.PLAY && livePlayMusicViewModel.audioStatusLiveData.value != AudioStatus.PREPARING

      if (playingAnimView.isVisible) {
        // Posted so playback begins on a later pass of the main thread's queue, after the
        // visibility change has been applied.
        playingAnimView.post {
          startPlayingAnim()
        }
      }
    }

    private fun startPlayingAnim() {
      playingAnimView.playAnimation()
    }

  }

  interface PendingListListener {
    fun onClick(musicInfo: MusicInfo)

    fun onDeleteClick(musicInfo: MusicInfo)
  }

}

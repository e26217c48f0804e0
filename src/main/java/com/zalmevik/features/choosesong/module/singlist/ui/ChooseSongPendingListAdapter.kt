/*
 * Shows the picked-song entries as rows: each row has the singer's avatar, the singer's nickname
 * as the title and the song name beneath it. Callers fill `items` through setData, which replaces
 * the list, or appendList, which adds to it; both then rebind every row. Binding colours the title
 * with the theme colour when the song's id equals currentSongId. It shows the delete icon and the
 * entry code only when the entry's singer is the signed-in account. Row taps and delete taps pass
 * the bound entry to the registered PendingListListener.
 */
package com.zalmevik.features.choosesong.module.singlist.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHolder
import app.util8.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.choosesong.module.singlist.model.OfflinePickPickedMusic
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class ChooseSongPendingListAdapter : RecyclerView.Adapter<ChooseSongPendingListAdapter.PendingItemViewHolder>() {
    /**
     * Public and mutable; a caller that edits it directly must also call a notify method itself,
     * or the shown rows will not match the list.
     */
    val items = arrayListOf<OfflinePickPickedMusic>()
    private var listener: PendingListListener? = null

    fun setListener(listener: PendingListListener?) {
        this.listener = listener
    }

    fun getListener(): PendingListListener? {
        return listener
    }

    /**
     * Compared with `==` against the first payload, so any String equal to this value matches, not
     * only this instance.
     */
    var playingPayload = "PLAYING_PAYLOAD"
    /**
     * Each bind reads this value, so changing it recolours only rows bound afterwards; callers
     * need a rebind for visible rows to change.
     */
    var currentSongId: String = ""

    /**
     * A null list leaves the adapter empty, because the clear runs first.
     */
    fun setData(list: List<OfflinePickPickedMusic>?) {
        items.clear()
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * A null list adds nothing, but the full rebind still happens.
     */
    fun appendList(list: List<OfflinePickPickedMusic>?) {
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Declared inner so the click handlers and bindMusic can read the adapter's listener and
     * currentSongId.
     */
    inner class PendingItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * Each view is looked up at most once per holder; deleteView is looked up at construction,
         * because init sets its click handler.
         */
        private val coverView by lazy { containerView.findViewById<KwaiImageView>(R.id.iv_cover) }
        private val animView by lazy { containerView.findViewById<KwaiLottieAnimationView>(R.id.image_anim_playing) }
        private val titleView by lazy { containerView.findViewById<TextView>(R.id.tv_title) }
        private val codeView by lazy { containerView.findViewById<TextView>(R.id.text_code) }
        private val authorView by lazy { containerView.findViewById<TextView>(R.id.tv_author) }
        private val deleteView by lazy { containerView.findViewById<ImageView>(R.id.image_delete) }
        private val playView by lazy { containerView.findViewById<ImageView>(R.id.image_play_music_play) }

        /**
         * The listener and valbeTecInfo are read at click time, so a later setListener or rebind
         * takes effect. A click before the first bindMusic would hit an uninitialized
         * valbeTecInfo.
         */
        init {
            containerView.setOnClickListener {
                listener?.onClick(valbeTecInfo)
            }
            deleteView.setOnClickListener {
                listener?.onDeleteClick(valbeTecInfo)
            }
        }

        lateinit var valbeTecInfo: OfflinePickPickedMusic
        lateinit var musicInfo: MusicInfo

        @SuppressLint("SetTextI18n")
        fun bindMusic(valbeTec: OfflinePickPickedMusic) {
            this.valbeTecInfo = valbeTec
            // Kept so the id comparison and the song name below both read the same MusicInfo.
            musicInfo = valbeTec.musicInfo
            coverView.bindUrl(valbeTec.singer.avatar)
            titleView.text = valbeTec.singer.getNickName()
            // For example, with currentSongId "s1", a row whose music id is "s1" gets
            // hs_main_theme and every other row gets hs_text_main.
            if (musicInfo.id == currentSongId) {
                titleView.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.hs_main_theme
                    )
                )
            } else {
                titleView.setTextColor(
                    ContextCompat.getColor(
                        AppContextHolder.getContext(),
                        R.color.hs_text_main
                    )
                )
            }
            authorView.text = musicInfo.name
            // Holders are reused for other entries, so both branches set visibility and text;
            // otherwise a reused row could keep the previous entry's delete icon or code.
            if (valbeTec.singer.userId == AccountHolder.getUserId()) {
                deleteView.visibility = View.VISIBLE
                codeView.text = valbeTec.code
            } else {
                deleteView.visibility = View.GONE
                codeView.text = ""
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.choose_song_item_playlist_pending_list, parent, false
        )
        return PendingItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PendingItemViewHolder, position: Int) {
        val music = items[position]
        holder.bindMusic(music)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: PendingItemViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With no payloads, super runs the full two-argument bind; with payloads, only the first
        // is inspected and the row keeps its current content.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val payload = payloads[0]
            if (payload == playingPayload) {
                //播放中的 payload 目前不做局部刷新
            }
        }
    }

    /**
     * Both callbacks receive the entry the holder had bound at the moment of the tap.
     */
    interface PendingListListener {
        fun onDeleteClick(valbeTec: OfflinePickPickedMusic)
        fun onClick(valbeTec: OfflinePickPickedMusic)
    }
}

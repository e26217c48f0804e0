/*
 * A song-list page for the duet search screen. It adds songs to, or removes them from, the
 * want-to-duet list through a DuetSongListViewModel scoped to the activity, and then updates the
 * matching row in musicAdapter. A successful add sets wantDuet to 1, refreshes the row at the
 * given position and reports WANT_SONG_BUTTON with the song id and a click area derived from the
 * music_type argument. Build instances with newInstance so the arguments carry music_type and
 * color_mode.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.os.Bundle
import app.analytics.KanasReporter
import app.duet.songlist.DuetSongListViewModel
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.matchstate.ui.DuetMusicListFragment

class DuetSearchSongListFragment : DuetMusicListFragment() {

    /**
     * Resolved on first access and then cached, null included: if the fragment was not usable at
     * that moment, every later call also gets null and add/remove silently do nothing.
     */
    private val songListLazy by lazy(LazyViewModelInitializer(this, null))

    override fun getListMode() = 1

    override fun addWantDuet(info: DuetMusicInfo?, position: Int) {
        info ?: return
        // The block runs only on a true result, so a failed add leaves the row unmarked and sends
        // no report.
        getSongListViewModel()?.addMusic(info, 0, false) {
            it.takeIf { it }
                ?.run {
                    info.wantDuet = 1
                    musicAdapter.notifyItemChanged(position)
                    //上报
                    val params = Bundle()
                    params.putString("music_id", info.id)
                    params.putInt("click_area", getClickArea())
                    KanasReporter.reportOperationTaskWithParams("WANT_SONG_BUTTON", params)
                }
        }
    }

    override fun removeWantDuet(info: DuetMusicInfo?, position: Int) {
        info ?: return
        getSongListViewModel()?.removeMusic(info.id, true) {
            it.takeIf { it }
                ?.run {
                    // The row is located by id here, while the add path refreshes by position.
                    musicAdapter.updateWantDuet(info.id, 0)
                }
        }
    }

    fun getSongListViewModel() : DuetSongListViewModel? {
       return songListLazy
    }

    // Maps the list's music type to the click area reported with WANT_SONG_BUTTON
    fun getClickArea():Int {
        var  clickArea = 0
        val musicType = arguments?.getInt(KEY_MUSIC_TYPE)
        // For example music_type 1 gives 3 and 3 gives 4, while 2, any other value, or missing
        // arguments (null) all give 2.
        when (musicType) {
            1 -> {
                clickArea = 3
            }
            2 -> {
                clickArea = 2
            }
            3 -> {
                clickArea = 4
            }
            else -> {
                clickArea = 2
            }
        }
        return clickArea
    }
    companion object {
        private const val KEY_MUSIC_TYPE = "music_type"
        private const val KEY_COLOR_MODE = "color_mode"
        fun newInstance(musicType: Int, colorMode: Int) = DuetSearchSongListFragment().also {
            val bundle = Bundle()
            bundle.putInt(KEY_MUSIC_TYPE,musicType)
            bundle.putInt(KEY_COLOR_MODE, colorMode)
            it.arguments = bundle
        }
    }
}

/*
 * A song-list page where picking an item adds its id to the pick list and reports an ACC_CARD
 * operation with the item's llsid, cid and id. newInstance stores the list type under "music_type"
 * in the arguments. The overrides fix the list mode at 2 and give a fixed title.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.matchstate.ui.DuetMusicListFragment
import duet2.DuetValbeTecViewModel

class DuetChoseSongListFragment : DuetMusicListFragment() {
    companion object {
        fun newInstance(mode: Int): DuetChoseSongListFragment {
            val arg = Bundle()
            arg.putInt("music_type", mode)
            val fragment = DuetChoseSongListFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * This resolves in the fragment's own scope on first use. Kotlin's lazy caches the result even
     * when it is null. So if the fragment was detached or its activity was finishing at that
     * moment, every later pick skips addMusic.
     */
    private val songViewModel: DuetValbeTecViewModel? by lazy(FragmentViewModelInit(this, null))

    override fun getListMode() = 2

    override fun getListTitle() ="点歌"

    /**
     * A null item is ignored. Otherwise the report is sent even when songViewModel is null.
     */
    override fun addWantDuet(item: DuetMusicInfo?, position: Int) {
        if (item == null)
            return
        songViewModel?.addMusic(item.id)
        val bundle = Bundle()
        bundle.putString("llsid", item.llsid)
        bundle.putString("cid", item.cid)
        bundle.putString("music_id", item.id)
        KanasReporter.reportOperationTaskWithParams("ACC_CARD",bundle)

    }
}

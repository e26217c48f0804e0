package com.kwai.hisense.live.module.room.gift.rankinglist.ui

import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gift ranking list: what a new board does to the rows shown. */
@RunWith(RobolectricTestRunner::class)
class LiveGalvoVioListAdapterTest {

    @Test
    fun anEmptyBoardReplacingTheRowsTellsTheListToRedraw() {
        val adapter = LiveGalvoVioListAdapter(RuntimeEnvironment.getApplication(), "")
        adapter.setRankList(listOf(GalvoVioInfo(), GalvoVioInfo()), false)
        var changes = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                changes++
            }
        })

        adapter.setRankList(null, false)

        assertEquals(0, adapter.itemCount)
        assertEquals(1, changes)
    }
}

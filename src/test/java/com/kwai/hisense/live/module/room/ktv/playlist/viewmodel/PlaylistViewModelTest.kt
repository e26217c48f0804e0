package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.os.Looper
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistViewModelTest {

    @Test
    fun twoPlaylistsCreatedBeforeAnyListIsLoadedAreBothKept() {
        val viewModel = PlaylistViewModel()
        viewModel.addPlaylist(PlayListDetail().apply { listId = "a" })
        viewModel.addPlaylist(PlayListDetail().apply { listId = "b" })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("b", "a"), viewModel.playlists.value!!.map { it.listId })
    }
}

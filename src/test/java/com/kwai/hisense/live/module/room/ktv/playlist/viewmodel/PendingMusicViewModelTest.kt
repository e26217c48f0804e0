package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import app.room.api2.FakeRoomService
import com.kwai.hisense.live.module.room.ktv.playlist.model.PendingListResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The room's song queue as the pending list pages it: the ids come from the room server, their songs a page at a time.
 */
@RunWith(RobolectricTestRunner::class)
class PendingMusicViewModelTest {
    @Test
    fun aQueueEmptiedOnTheServerDropsTheIdsOfTheEarlierFetch() {
        FakeRoomService(mapOf("getPlaylistQueueDetail" to Observable.fromCallable { PendingListResponse() })).use {
            val pending = PendingMusicViewModel()
            pending.musicIds.addAll(listOf("m1", "m2"))

            pending.loadPendingList("m1")

            assertEquals(0L, pending.musicCount)
            assertEquals(true to emptyList<Any>(), pending.musics.value)
        }
    }
}

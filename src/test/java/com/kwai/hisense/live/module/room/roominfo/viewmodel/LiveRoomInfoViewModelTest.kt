package com.kwai.hisense.live.module.room.roominfo.viewmodel

import android.os.Looper
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room's top bar follows the room-info push: a new title and heat reach its view model. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomInfoViewModelTest {

    @Test
    fun roomInfoPushUpdatesTitleAndHeat() {
        val viewModel = LiveRoomInfoViewModel()
        try {
            EventBus.getDefault().post(
                RoomInfoMessageModel(
                    title = "夜聊", summary = "", hotScore = 1200L,
                    enableMicQueue = false, bgmMode = 0, prileTecMode = null
                )
            )
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("夜聊", viewModel.title.value)
            assertEquals(1200L, viewModel.hotScore.value)
        } finally {
            viewModel.onCleared()
        }
    }
}

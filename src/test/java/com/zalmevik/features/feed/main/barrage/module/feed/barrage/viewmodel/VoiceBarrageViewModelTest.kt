package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import android.os.Bundle
import android.os.Looper
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceBarrageViewModelTest {

    @Test
    fun offsetStaysInRangeAndTheAdjustedStartNeverGoesBelowZero() {
        val barrage = VoiceBarrage()
        barrage.barrageInfo = DanmuInfo().also {
            it.startTime = 30
            it.offsetTime = 100
        }
        val viewModel = VoiceBarrageViewModel()
        viewModel.parseBundle(Bundle().apply { putSerializable("barrage", barrage) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, viewModel.offsetLiveData.value)

        viewModel.setOffset(990)
        viewModel.offsetForward()
        assertEquals(1000, viewModel.offsetLiveData.value)

        viewModel.setOffset(-50)
        assertEquals(0L to -50L, viewModel.getStartAndOffset())
    }
}

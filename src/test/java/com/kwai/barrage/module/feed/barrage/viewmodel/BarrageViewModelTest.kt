package com.kwai.barrage.module.feed.barrage.viewmodel

import app.util6.AppContextHolder
import com.kwai.sun.hisense.util.AppGlobals
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BarrageViewModelTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun likeTapOnABarrageWithoutAUserIsLogged() {
        val viewModel = BarrageViewModel()
        try {
            viewModel.onLikeClick(VoiceBarrage().apply { mIsFav = null }, "panel")
        } finally {
            EventBus.getDefault().unregister(viewModel)
        }
    }
}

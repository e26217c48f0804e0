package com.kwai.barrage.module.feed.barrage.ui.flow.skin

import app.util6.AppContextHolder
import com.zalmevik.components.feed.common.model.AudioInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class VoiceBarrageHorizontalSkinTest {

    @Test
    fun theSlideInMovesBySpeedInPixels() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        val barrage = VoiceBarrage().apply {
            barrageInfo = DanmuInfo().apply {
                startTime = 0
                audioInfo = AudioInfo().apply { duration = 5500 }
            }
        }
        val skin = VoiceBarrageHorizontalSkin(barrage).apply {
            mDisplayWidth = 2000
            mSpeedIn = 2f
        }

        // 100 ms at 2 px per ms.
        assertEquals(2000f - VoiceBarrageHorizontalSkin.paddingLeft - 200f, skin.initX(100L), 0.5f)
    }
}

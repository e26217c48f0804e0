package com.kwai.barrage.module.feed.barrage.ui.flow.common

import android.os.SystemClock
import android.view.MotionEvent
import app.util6.AppContextHolder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// Instrumented, so the view's System.currentTimeMillis follows the test clock.
@Config(instrumentedPackages = ["com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView"])
class BarrageSurfaceViewTest {

    @Test
    fun aGestureStartingOffTheSkinsAfterATapIsNotTakenForThatTap() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        val view = BarrageSurfaceView(RuntimeEnvironment.getApplication())
        val skin = VoiceBarrageHorizontalSkin(VoiceBarrage().apply { isShown = true })
        skin.isMove = false
        skin.x = 0f
        skin.y = 0f
        var clicks = 0
        skin.mOnVoiceBarrageSkinClickListener = object : VoiceBarrageSkin.OnVoiceBarrageSkinClickListener {
            override fun onBottleClick(voiceBarrage: VoiceBarrage?) {}
            override fun onFocusOnClick(markSkin: VoiceBarrageSkin?) {}
            override fun onClick(voiceBarrage: VoiceBarrage?) {
                clicks++
            }
            override fun onDoubleClick(voiceBarrage: VoiceBarrage?) {}
            override fun onPraiseClick(voiceBarrage: VoiceBarrage?) {}
        }
        view.addVoiceSkin(skin)

        // A 100 ms tap in the middle of the skin is its click.
        val onX = skin.mWidth / 2f
        val onY = skin.mHeight / 2f
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, onX, onY))
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        assertTrue(view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, onX, onY)))
        assertEquals(1, clicks)

        // The next gesture, well away from the skin, is passed on and clicks nothing.
        val offX = skin.mWidth * 3f
        val offY = skin.mHeight * 3f
        assertFalse(view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, offX, offY)))
        assertFalse(view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, offX, offY)))
        assertEquals(1, clicks)
    }

    private fun event(action: Int, x: Float, y: Float): MotionEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
}

package com.kwai.barrage.module.feed.barrage.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.barrage6.TextBarrageViewModel
import app.barrage6.VoiceBarrageViewModel2
import app.util6.AppContextHolder
import com.kwai.hisense.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BarrageViewTest {

    @Test
    fun resumeKeepsTheBarrageSurfaceShowing() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val view = BarrageView(null, VoiceBarrageViewModel2(), TextBarrageViewModel(),
            RuntimeEnvironment.getApplication(), owner.registry)

        view.resume()

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mBarrageSurfaceView).visibility)
    }
}

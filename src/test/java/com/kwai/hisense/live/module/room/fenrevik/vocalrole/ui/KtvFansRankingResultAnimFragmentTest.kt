package com.kwai.hisense.live.module.room.fenrevik.vocalrole.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util6.AppContextHolder
import com.kwai.hisense.live.data.model.message.RoomFansRankInfoModel
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The ranking result effect removes itself after its display time even when the app went to the
 * background meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class KtvFansRankingResultAnimFragmentTest {

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun removesItselfAfterTheAppWentToTheBackground() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = KtvFansRankingResultAnimFragment.newInstance(RoomFansRankInfoModel(1, "", "", ""))
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "rank").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        screen.pause().saveInstanceState(android.os.Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100))

        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("rank"))
    }
}

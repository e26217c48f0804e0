package audio

import app.recorder.RecorderControl
import app.util6.AppContextHolder
import com.zalmevik.component.feature.record.service.ServiceManager
import com.zalmevik.component.ui.record.util.ClipMap
import com.zalmevik.component.ui.record.util.MusicClipInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClipRangeCacheTest {
    private lateinit var stored: ClipMap

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        stored = ClipMap()
        // The recorder's control service keeps the clip map; only its two map calls are used here.
        val control = Proxy.newProxyInstance(
            RecorderControl::class.java.classLoader, arrayOf(RecorderControl::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getClipMap" -> stored
                "saveClipMap" -> { stored = args[0] as ClipMap; null }
                else -> null
            }
        } as RecorderControl
        ServiceManager.instance.registerService(RecorderControl::class.java, control)
    }

    private fun music(id: String, limitMs: Int = 0) = MusicInfo().apply {
        this.id = id
        setLimitMusicDuration(limitMs)
    }

    @Test
    fun savedRangeMustStartBeforeItsEndAndKeepsTheOldSelectMode() {
        val song = music("s1")
        ClipRangeCache.saveClipRange(song, MusicClipInfo(1000, 5000, "chorus"))
        ClipRangeCache.saveClipRange(song, MusicClipInfo(3000, 1000, "verse"))
        assertEquals(MusicClipInfo(1000, 5000, "chorus"), ClipRangeCache.getClipRange(song))

        ClipRangeCache.saveClipRange(song, MusicClipInfo(2000, 4000, ""))
        assertEquals(MusicClipInfo(2000, 4000, "chorus"), ClipRangeCache.getClipRange(song))
        assertNull(ClipRangeCache.getClipRange(music("unknown")))
    }

    @Test
    fun durationLimitedMusicEndsAtStartPlusItsLimit() {
        // 30 s limit: 24 s usable (six seconds shorter).
        val limited = music("s2", 30000)
        ClipRangeCache.saveClipRange(limited, MusicClipInfo(1000, 60000, "all"))
        assertEquals(25000, ClipRangeCache.getClipRange(limited)!!.end)

        ClipRangeCache.saveClipRange(limited, MusicClipInfo(1000, 10000, "all"))
        assertEquals(10000, ClipRangeCache.getClipRange(limited)!!.end)
    }
}

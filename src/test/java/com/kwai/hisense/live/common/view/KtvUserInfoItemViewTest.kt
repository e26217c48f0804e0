package com.kwai.hisense.live.common.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A room user's pendant, a frame animation (a zip of numbered frames), shows over the user's avatar. */
@RunWith(RobolectricTestRunner::class)
class KtvUserInfoItemViewTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aUsersPendantShowsItsFirstFrame() {
        val zip = folder.newFile("pendant.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            for (frame in listOf("00.png", "01.png")) {
                out.putNextEntry(ZipEntry(frame))
                out.write(frame.toByteArray())
                out.closeEntry()
            }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = KtvUserInfoItemView(host)
        host.setContentView(item)
        item.updateUser(IxreNixUser().apply { userId = "u1"; guardMedalUrl = zip.absolutePath })

        val pendant = item.animImageUserPendant
        val spec = View.MeasureSpec.makeMeasureSpec(8, View.MeasureSpec.EXACTLY)
        pendant.measure(spec, spec)
        pendant.layout(0, 0, 8, 8)
        assertEquals("00.png", shownFrame(pendant))
    }

    @Test
    fun aSeatLeftEmptyDropsTheOfflineLabelAndTheSingingAvatar() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = KtvUserInfoItemView(host)
        host.setContentView(item)
        item.updateUser(IxreNixUser().apply { userId = "u1"; offline = true; isRoomOwner = true; singing = true })

        item.updateUser(null)

        assertEquals(View.GONE, item.textOffline.visibility)
        assertEquals(View.GONE, item.lottieSinging.visibility)
    }

    /** Draws the view until it shows a frame (frames are unpacked and decoded off the main thread). */
    private fun shownFrame(view: View): String? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            Regex("\\d\\d\\.png").find(shadowOf(bitmap).description)?.let { return it.value }
            Thread.sleep(10)
        }
        return null
    }
}

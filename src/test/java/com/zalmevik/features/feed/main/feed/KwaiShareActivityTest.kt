package com.zalmevik.features.feed.main.feed

import android.content.Intent
import app.util6.AppContextHolder
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KwaiShareActivityTest {

    private fun start(intent: Intent): KwaiShareActivity {
        // The app's start fills AppContextHolder; tests run on a plain Application.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        return Robolectric.buildActivity(KwaiShareActivity::class.java, intent).setup().get()
    }

    @Test
    fun aLocalVideoForAnotherAppIsHandedOnAndThePageCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KwaiShareActivity::class.java)
            .putExtra(KwaiShareActivity.SHARE_TYPE, "DOUYIN")
            .putExtra(KwaiShareActivity.SHARE_ITEM_ID, "42")
            .putExtra(KwaiShareActivity.SHARE_VIDEO_URL, "/sdcard/share.mp4")
        val activity = start(intent)
        assertTrue(activity.isFinishing)
        // The other app is not installed, so nothing is opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun imagesForAnotherAppCloseThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KwaiShareActivity::class.java)
            .putExtra(KwaiShareActivity.SHARE_TYPE, "DOUYIN")
            .putStringArrayListExtra(KwaiShareActivity.SHARE_IMAGE_URLS, arrayListOf("/sdcard/share.jpg"))
        assertTrue(start(intent).isFinishing)
    }

    @Test
    fun aShareWithoutItemOrImagesClosesAtOnce() {
        val activity = start(Intent(RuntimeEnvironment.getApplication(), KwaiShareActivity::class.java))
        assertTrue(activity.isFinishing)
        assertNull(activity.mKwaiOpenAPI)
    }
}

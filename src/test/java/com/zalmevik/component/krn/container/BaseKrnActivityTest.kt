package com.zalmevik.component.krn.container

import android.content.Intent
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.kuaishou.krn.model.LaunchModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A KRN page: launch puts its model in the intent, the activity hosts the page fragment, back can be locked. */
@RunWith(RobolectricTestRunner::class)
class BaseKrnActivityTest {

    @Test
    fun launchedPageHostsItsFragmentAndKeepsBackLockedWhenAsked() {
        val app = RuntimeEnvironment.getApplication()
        val model = LaunchModel.Builder().setBundleId("profile").setComponentName("Edit").build()
        BaseKrnActivity.launch(app, model, true)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.getBooleanExtra(BaseKrnActivity.EXTRA_DISABLE_BACK_PRESS, false))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val activity = Robolectric.buildActivity(BaseKrnActivity::class.java, intent).setup().get()
        assertEquals("profile", activity.currentBundleId)
        assertEquals("Edit", activity.currentComponentName)
        assertTrue(activity.getFragment() is BaseKrnFragment)

        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.getFragment()!!.close(true)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aParceledModelKeepsItsPluginTimings() {
        val model = LaunchModel.Builder().setBundleId("profile").setComponentName("Edit").build()
        model.pluginTrackInfo.pluginStartTime = 120L
        model.pluginTrackInfo.isPluginDownloaded = false
        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val info = LaunchModel.CREATOR.createFromParcel(parcel).pluginTrackInfo
        parcel.recycle()
        assertEquals(120L, info.pluginStartTime)
        assertFalse(info.isPluginDownloaded)
    }
}

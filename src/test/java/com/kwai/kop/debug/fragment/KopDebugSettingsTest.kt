package com.kwai.kop.debug.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kop.debug.page.KopBizDebugEntranceActivity
import com.kwai.kop.debug.storage.KopDebugPreference
import com.kwai.kop.debug.update.BarcodeScanActivity
import com.kwai.sun.hisense.AppStartTest
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.kwai.sun.hisense.ui.feed.HomeTabTest

/**
 * The Kop debug pages on the Kop config that the app sets once consent is given: the common settings keep their switches in Kop's preferences and
 * offer the scan-update page; the business list opens each business's entrance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"])
class KopDebugSettingsTest {

    @After
    fun dropApplication() {
        AppStartTest.dropDefaultEventBus()
    }

    private fun show(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun theSettingsKeepThePreloadSwitchAndTheScanRowOpensTheScanner() {
        val fragment = KopDebugCommonSettingsFragment()
        val activity = show(fragment)
        val preload = fragment.requireView().findViewById<SwitchCompat>(R.id.kop_debug_switch_enable_preload)!!
        assertEquals(KopDebugPreference.isPreloadEnabled(), preload.isChecked)
        assertEquals(KopDebugPreference.getMainSubControl().desc,
            fragment.requireView().findViewById<TextView>(R.id.mainSubValueView)!!.text.toString())

        val before = preload.isChecked
        preload.performClick()
        assertEquals(!before, KopDebugPreference.isPreloadEnabled())
        preload.performClick()
        assertEquals(before, KopDebugPreference.isPreloadEnabled())

        fragment.requireView().findViewById<View>(R.id.scanUpdateView)!!.performClick()
        assertEquals(BarcodeScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachBusinessRowOpensItsEntrance() {
        val fragment = KopBizListFragment()
        val activity = show(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        HomeTabTest.assertShows("the first business row", list)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("KDS-Native（TK） 包管理", (row as TextView).text.toString())
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(KopBizDebugEntranceActivity::class.java.name, opened.component!!.className)
        assertEquals("native", opened.getStringExtra("biz_type"))
    }
}

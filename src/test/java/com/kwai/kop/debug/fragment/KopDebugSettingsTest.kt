package com.kwai.kop.debug.fragment

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kwai.kop.debug.page.KopBizDebugEntranceActivity
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Kop debug business list: one row a business type, each opening that business's debug entrance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HisenseApplication::class, instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv"])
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
    fun eachBusinessRowOpensItsEntrance() {
        val fragment = KopBizListFragment()
        val activity = show(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("KDS-Native（TK） 包管理", (row as TextView).text.toString())
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(KopBizDebugEntranceActivity::class.java.name, opened.component!!.className)
        assertEquals("native", opened.getStringExtra("biz_type"))
    }
}

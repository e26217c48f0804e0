package com.kwai.sun.hisense.ui.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.multichoice.MultiChoiceUserViewModel
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.sun.hisense.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PublishMoreSettingFragmentTest {

    init {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "")
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val viewModel = ViewModelProvider(activity).get(MultiChoiceUserViewModel::class.java)

    private fun open(schedule: Boolean, invite: Boolean): View {
        PublishMoreSettingFragment.show(activity.supportFragmentManager, schedule, invite)
        idle()
        return (activity.supportFragmentManager.findFragmentByTag(PublishMoreSettingFragment.TAG) as PublishMoreSettingFragment).requireView()
    }

    @Test
    fun theFlagsChooseTheRowsAndPickedFriendsAreCounted() {
        val sheet = open(schedule = false, invite = true)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.linear_schedule_publish).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.linear_barrage_invite).visibility)
        val count = sheet.findViewById<TextView>(R.id.text_invite_count)
        assertEquals("未邀请", count.text.toString())

        // The friend chooser answers on the KRN channel with the picked user ids.
        viewModel.krnListener.onReceiveInMainThread(mapOf<String, Any>(MultiChoiceUserViewModel.USER_LIST_KEY to listOf(3L, 7L)))
        assertEquals("已邀请2人", count.text.toString())
    }

    @Test
    fun aScheduleIsPickedWithinItsWindowAndCanBeCancelled() {
        val sheet = open(schedule = true, invite = false)
        val time = sheet.findViewById<TextView>(R.id.text_publish_ts)
        assertEquals("未开启", time.text.toString())

        // Today at 00:00 is in the past: refused with a toast, nothing stored.
        pick(sheet, day = 0, hour = 0)
        assertEquals("请选择1小时后至14天内的时间",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(0L, viewModel.duration.value)

        // Tomorrow at 12:00 is inside the window (59 minutes to 14 days ahead).
        pick(sheet, day = 1, hour = 12)
        val ahead = viewModel.duration.value!! - System.currentTimeMillis()
        assertTrue(ahead in 3540000L..14 * 86400000L)
        assertTrue(time.text.toString().endsWith("发布"))

        // With a schedule set, the picker offers a row that clears it.
        tapScheduleRow(sheet)
        val picker = ShadowDialog.getLatestDialog()
        findText(picker.window!!.decorView, "取消定时发布")!!.performClick()
        idle()
        assertEquals(0L, viewModel.duration.value)
        assertEquals("未开启", time.text.toString())
    }

    /** Taps the schedule row and confirms the given day (0 = today) and hour, minute 0. */
    private fun pick(sheet: View, day: Int, hour: Int) {
        tapScheduleRow(sheet)
        val picker = ShadowDialog.getLatestDialog()
        val columns = ArrayList<NumberPicker>()
        fun walk(v: View) {
            if (v is NumberPicker) columns.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(picker.window!!.decorView)
        columns[0].value = day
        columns[1].value = hour
        columns[2].value = 0
        picker.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
    }

    /** The row takes one tap in 600 ms (clickWithTrigger), so each tap comes after that pause, as a user's would. */
    private fun tapScheduleRow(sheet: View) {
        Thread.sleep(650)
        sheet.findViewById<View>(R.id.linear_schedule_publish).performClick()
        idle()
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

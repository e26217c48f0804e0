package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kwai.sun.hisense.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The red package's custom amount dialog, opened with the amount already chosen and the option's own range.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondPackageEditAmountTest {

    @Test
    fun aPresetAmountInsideTheOptionsRangeIsKeptAndCanBeSent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        IxreNixDiamondPackageEditAmountFragment.show(activity.supportFragmentManager, 150000, 1000, 200000) {}
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(IxreNixDiamondPackageEditAmountFragment.TAG)!!.requireView()

        assertEquals("150000", dialog.findViewById<EditText>(R.id.et_input).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_send).isEnabled)
    }
}

package com.zalmevik.features.social.drabefen.module.drabefen.invite.ui

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.router.feature.AppFeatureApiImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditInviteWordDialogTest {

    @Test
    fun inviteButtonOpensTheWordDialogWithTheBandGreeting() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val api: AppFeatureApi = AppFeatureApiImpl()
        val fm = activity.supportFragmentManager

        // A work without an author opens nothing.
        api.showMoreDialog(fm, "b1", "山海", null, "i1", "l1", "c1", "1")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("EDIT_ROOM_NAME_DIALOG"))

        api.showMoreDialog(fm, "b1", "山海", "u1", "i1", "l1", "c1", "1")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fm.findFragmentByTag("EDIT_ROOM_NAME_DIALOG") as EditInviteWordDialog
        val text = dialog.requireView().findViewById<EditText>(R.id.et_comment).text.toString()
        assertEquals("哈喽，这里是 山海，现邀请你加入我们，天团将是你在回森温暖的小家庭！", text)
    }
}

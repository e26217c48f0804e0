package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A profile card shown as a preview: its operator row (receive or buy) hands on to the preview page and closes the card. */
@RunWith(RobolectricTestRunner::class)
class ProfileCardPreviewTest {
    private val server = FakeRoomService()

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theOperatorRowOfAPreviewCardClosesTheCard() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val preview = Bundle().apply {
            putString("grantWay", "1")
            putString("grantWayTitle", "Free with the club")
            putString("skuPrice", "")
        }
        RoomUserCardFragment.show(host, "user-9", false, true, preview)
        ShadowLooper.idleMainLooper()
        val card = host.supportFragmentManager.fragments.filterIsInstance<RoomUserCardFragment>().single()
        assertTrue(card.requireView().findViewById<View>(R.id.preview_content)!!.visibility == View.VISIBLE)

        card.requireView().findViewById<View>(R.id.layout_operator)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(card.isAdded)
    }

    @Test
    fun aSignatureThatArrivesLaterIsShown() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RoomUserCardFragment.show(host, "user-9")
        ShadowLooper.idleMainLooper()
        val card = host.supportFragmentManager.fragments.filterIsInstance<RoomUserCardFragment>().single()
        val detail = ViewModelProvider(card).get(RoomUserCardViewModel::class.java).userDetailLiveData
        detail.value = IxreNixUserDetail().apply { introduction = "" }
        detail.value = IxreNixUserDetail().apply { introduction = "Sings every night" }
        ShadowLooper.idleMainLooper()

        val signature = card.requireView().findViewById<TextView>(R.id.tv_signature)
        assertEquals(View.VISIBLE, signature.visibility)
        assertEquals("Sings every night", signature.text.toString())
    }
}

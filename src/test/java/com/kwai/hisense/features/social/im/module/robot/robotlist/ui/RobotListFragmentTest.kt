package com.kwai.hisense.features.social.im.module.robot.robotlist.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import chatui.ChatFacade
import com.facebook.drawee.backends.pipeline.Fresco
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUser
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUserListResponse
import com.kwai.sun.hisense.R
import com.velbeno.image.ImageConfig
import com.velbeno.image.ImageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.ServiceLocator

/** The chat's input panel opens the AI bot list, which shows the bots the server lists. */
@RunWith(RobolectricTestRunner::class)
class RobotListFragmentTest {

    @After
    fun tearDown() {
        if (Fresco.hasBeenInitialized()) Fresco.shutDown()
        ImageManager.config = null
    }

    @Test
    fun inputPanelListsTheBots() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ImageManager.initialize(activity.applicationContext, ImageConfig("{}"))
        ServiceLocator.get(ChatFacade::class.java).showInputPanel(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager
            .findFragmentByTag(RobotListFragment::class.java.name) as RobotListFragment
        fragment.viewModel.robotUserList.value = RobotUserListResponse().apply {
            botList.add(RobotUser().apply { botId = "1"; botName = "Ann" })
            botList.add(RobotUser().apply { botId = "2"; botName = "Bo" })
        }
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_list_robot)!!
        assertEquals(2, list.adapter!!.itemCount)
    }
}

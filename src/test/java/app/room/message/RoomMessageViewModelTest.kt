package app.room.message

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomHistoryMessageList
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The comment list's welcome reminder and its history rows. */
@RunWith(RobolectricTestRunner::class)
class RoomMessageViewModelTest {

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun remindWelcomeSendsTheRoomAndTheUser() {
        val manager = IxreNixManager.getInstance()
        FakeRoomService().use { server ->
            manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(), "r1", "title", 1,
                "token", "owner", 0))
            val store = ViewModelStore()
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[RoomMessageViewModel::class.java]
            try {
                viewModel.onRemindWelcome(IxreNixUser("u7"))
                viewModel.onRemindWelcome(null)
            } finally {
                store.clear()
                manager.exitRoom()
            }
            assertEquals(listOf<Any?>(mapOf("roomId" to "r1", "userId" to "u7")), server.callsTo("sendWelcome"))
        }
    }

    @Test
    fun historyPostsTheRangeOfTheRowsItAdds() {
        val history = RoomHistoryMessageList(arrayListOf(
            GuessGameMessageModel(IxreNixUser("u1"), "hi"), GuessGameMessageModel(IxreNixUser("u2"), "yo")))
        FakeRoomService(mapOf("getHistoryMessages" to Observable.just(history))).use {
            val store = ViewModelStore()
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[RoomMessageViewModel::class.java]
            try {
                viewModel.loadHistory()
                assertEquals(Triple(0, 2, false), viewModel.batchCountLiveData.value)
            } finally {
                store.clear()
            }
        }
    }
}

package app.live.viewmodel2

import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The room feedback form: the chosen reasons go to the room server's feedback endpoint. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun submitSendsTheRoomAndTheReasonTexts() {
        val manager = IxreNixManager.getInstance()
        val failure = RuntimeException("offline")
        manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(), "r1", "title", 1, "token", "owner", 0))
        try {
            FakeRoomService(mapOf("submitRoomFeedback" to Observable.just(NONE()))).use { server ->
                val viewModel = FeedbackViewModel()
                viewModel.resetReasons()
                viewModel.submitFeedback(viewModel.reasons.value!!.take(2))
                assertEquals(listOf<Any?>(mapOf("roomId" to "r1", "reasons" to listOf("麦上用户声音（演唱）卡顿", "听不到房间内所有声音"))),
                    server.callsTo("submitRoomFeedback"))
                assertEquals(0, viewModel.submitResult.value)
            }
            FakeRoomService(mapOf("submitRoomFeedback" to Observable.error<Any>(failure))).use {
                val viewModel = FeedbackViewModel()
                viewModel.submitFeedback(emptyList())
                assertNull(viewModel.submitResult.value)
                assertEquals(failure, viewModel.error.value)
            }
        } finally {
            manager.exitRoom()
        }
    }
}

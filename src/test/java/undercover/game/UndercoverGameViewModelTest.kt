package undercover.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.room.api2.FakeRoomService
import app.undercover.status.GameStatusManager
import app.userinfo2.UserInfoProvider
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A tap on a seat during the undercover game votes for that player, only in the voting stage. */
@RunWith(RobolectricTestRunner::class)
class UndercoverGameViewModelTest {

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aSeatTapVotesOnlyWhileBothTheUserAndTheTargetAreVoting() {
        val manager = IxreNixManager.getInstance()
        val self = UserInfoProvider.getUserId()
        FakeRoomService().use { server ->
            manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(), "r1", "title", 1,
                "token", "owner", 0))
            val store = ViewModelStore()
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[UndercoverGameViewModel::class.java]
            try {
                manager.onRoomInfoFetched(Gson().fromJson(
                    """{"entGameInfo":{"roomGameId":3,"undercover":{"sessionId":"s1","status":5}}}""",
                    RoomInfo::class.java))
                GameStatusManager.setGameStatus(5)
                GameStatusManager.updateGameStatus(mapOf(self to 5, "t1" to 5, "t2" to 4))

                viewModel.onUserClick("t2")
                viewModel.onUserClick("t1")
                GameStatusManager.updateGameStatus(mapOf(self to 4, "t1" to 5))
                viewModel.onUserClick("t1")
            } finally {
                store.clear()
                manager.exitRoom()
                GameStatusManager.setGameStatus(-1)
                GameStatusManager.clearGameStatusMap()
            }
            assertEquals(listOf<Any?>(mapOf("roomId" to "r1", "sessionId" to "s1", "targetUid" to "t1")),
                server.callsTo("voteUndercover"))
        }
    }
}

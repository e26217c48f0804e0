package live.bomb

import android.os.Looper
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.cache.UserValueCache

@RunWith(RobolectricTestRunner::class)
class BombGameViewModelTest {

    @Test
    fun aGameUpdatePostsThePlayersWhoseStatusChangedAndKeepsTheNewStatuses() {
        UserValueCache.isEnabled = false
        UserValueCache.replaceAll(mapOf("a" to 1, "b" to 2, "gone" to 4))
        val viewModel = BombGameViewModel()

        viewModel.updatePlayerStatus(RoomBombGameInfo().apply {
            creatorIsJoin = false
            playerStatus = mapOf("a" to 1, "b" to 3, "c" to 0)
        })
        shadowOf(Looper.getMainLooper()).idle()

        val names = viewModel.playerNames.value!!
        assertTrue(names.containsAll(listOf("b", "c", "gone")))
        assertFalse(names.contains("a"))
        assertEquals(3, UserValueCache.getUserValue("b"))
        assertEquals(null, UserValueCache.getUserValue("gone"))
    }
}

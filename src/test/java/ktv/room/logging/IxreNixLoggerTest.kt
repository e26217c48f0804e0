package ktv.room.logging

import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.proto.common.RoomPushMsg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The room's push log: pushes are counted for listeners and singers, while the room owner's pushes
 * (IxreNixManager.isHost) are neither counted nor logged.
 */
@RunWith(RobolectricTestRunner::class)
class IxreNixLoggerTest {

    @After
    fun tearDown() {
        IxreNixManager.getInstance().setUserRole(IxreNixUserRole.AUDIENCE)
        IxreNixLogger.resetMessageCount()
    }

    @Test
    fun pushesAreCountedForAudienceButNotForTheOwner() {
        IxreNixLogger.resetMessageCount()
        IxreNixManager.getInstance().setUserRole(IxreNixUserRole.AUDIENCE)
        IxreNixLogger.onPushMessage(RoomPushMsg.newBuilder().build())
        assertEquals(1, IxreNixLogger.getMessageCount())

        IxreNixManager.getInstance().setUserRole(IxreNixUserRole.OWNER)
        IxreNixLogger.onPushMessage(RoomPushMsg.newBuilder().build())
        assertEquals(1, IxreNixLogger.getMessageCount())
    }
}

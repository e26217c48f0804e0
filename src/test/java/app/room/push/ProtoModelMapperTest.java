package app.room.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import org.junit.Test;

/** The mic-seat user a push carries becomes the room's user model. */
public class ProtoModelMapperTest {

    private static IxreNixUser map(int karaokePosition, int singPosition) throws Exception {
        byte[] wire = ProtoBriefUser.newBuilder()
                .setUserId(42L)
                .setAdmin(true)
                .setKaraokeSingPosition(karaokePosition)
                .setSingPosition(singPosition)
                .build().toByteArray();
        return ProtoModelMapper.INSTANCE.toBriefRoomUser(ProtoBriefUser.parser().parseFrom(wire));
    }

    @Test
    public void karaokeSeatWinsOverSingSeatOnlyWhenPositive() throws Exception {
        assertEquals(2, map(2, 3).singPosition);
        assertEquals(3, map(0, 3).singPosition);
        IxreNixUser user = map(0, 3);
        assertEquals("42", user.userId);
        assertTrue(user.isRoomManager);
    }
}

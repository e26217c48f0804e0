package app.room.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.live.dispatch.RoomPushHandler;
import com.kwai.hisense.live.proto.common.ProtoBriefMusic;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoManifest;
import com.kwai.hisense.live.proto.common.ProtoMusicDrm;
import com.kwai.hisense.live.proto.common.ProtoPlayingInfo;
import com.kwai.hisense.live.proto.common.RoomActivityInfo;
import com.kwai.hisense.live.proto.common.RoomInfo;
import com.kwai.hisense.live.proto.common.RoomPushMsg;
import com.kwai.hisense.live.proto.common.RoomPushMsgList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** A room push as it comes off the long link: bytes of a RoomPushMsgList, read back and routed. */
public class RoomPushParseTest {

    private static byte[] pushBytes() {
        RoomInfo room = RoomInfo.newBuilder()
                .setRoomId("r-42")
                .setOwner(ProtoBriefUser.newBuilder().setUserId(9001L).build())
                .setTotalUsers(17)
                .addAdminIds(5L)
                .addAdminIds(1L << 40)
                .addRecentUserAvatars("a.png")
                .putActivityInfo(3, RoomActivityInfo.newBuilder().setType(2).build())
                .build();
        ProtoBriefMusic song = ProtoBriefMusic.newBuilder()
                .setMusicId(77L)
                .setSingDrmInfo(ProtoMusicDrm.newBuilder().setTaskId(12L)
                        .setUrlManifest(ProtoManifest.newBuilder().setUri("m3u8").addUrls("u1")))
                .build();
        RoomPushMsg push = RoomPushMsg.newBuilder()
                .setRoomId("r-42")
                .setRoomInfo(room)
                .setPlayingInfo(ProtoPlayingInfo.newBuilder().setPlayingMusic(song).setPause(true))
                .build();
        return RoomPushMsgList.newBuilder().addMsg(push).build().toByteArray();
    }

    @Test
    public void pushReadFromBytesKeepsItsRoomAndPayload() throws Exception {
        RoomPushMsgList list = RoomPushMsgList.parseFrom(pushBytes());
        assertEquals(1, list.getMsgCount());
        RoomPushMsg msg = list.getMsg(0);

        assertEquals(RoomPushMsg.MsgCase.PLAYING_INFO, msg.getMsgCase());
        assertTrue(msg.getPlayingInfo().getPause());
        ProtoBriefMusic song = msg.getPlayingInfo().getPlayingMusic();
        assertEquals(77L, song.getMusicId());
        assertEquals(12L, song.getSingDrmInfo().getTaskId());
        assertEquals("u1", song.getSingDrmInfo().getUrlManifest().getUrls(0));

        RoomInfo room = msg.getRoomInfo();
        assertEquals("r-42", room.getRoomId());
        assertTrue(room.hasOwner());
        assertEquals(9001L, room.getOwner().getUserId());
        assertEquals(17, room.getTotalUsers());
        assertEquals(Arrays.asList(5L, 1L << 40), room.getAdminIdsList());
        assertEquals("a.png", room.getRecentUserAvatars(0));
        assertEquals(2, room.getActivityInfoMap().get(3).getType());
        assertFalse(room.hasVoteInfo());
    }

    @Test
    public void pushReachesOnlyTheHandlerOfItsPayload() throws Exception {
        RoomPushMsg msg = RoomPushMsgList.parseFrom(pushBytes()).getMsg(0);
        List<RoomPushHandler> handlers = Arrays.asList(
                new ActivityInfoUpdateHandler(), new RoomInfoUpdateHandler(), new IgnoredMessageHandler(),
                new PlayingInfoHandler());
        int taken = 0;
        for (RoomPushHandler handler : handlers) {
            if (handler.shouldHandle(msg)) {
                assertTrue(handler instanceof PlayingInfoHandler);
                handler.handle(msg);
                taken++;
            }
        }
        assertEquals(1, taken);
    }
}

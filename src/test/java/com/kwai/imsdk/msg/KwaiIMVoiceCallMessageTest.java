package com.kwai.imsdk.msg;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.MessageProto;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A voice-call message reads the call from its stored content, and a status change is written back
 * into the content, so the message rebuilt from storage shows the new status.
 */
@RunWith(RobolectricTestRunner.class)
public class KwaiIMVoiceCallMessageTest {

    private static ImBasic.User user(long uid) {
        ImBasic.User user = new ImBasic.User();
        user.uid = uid;
        return user;
    }

    @Test
    public void statusChangeIsStoredInTheContent() {
        MessageProto.VoiceCallMessageContent content = new MessageProto.VoiceCallMessageContent();
        content.roomId = "room-1";
        content.status = 1;
        content.host = user(7L);
        content.participant = new ImBasic.User[] {user(7L), user(9L)};
        KwaiMsg stored = new KwaiMsg(0, "group-1");
        stored.setContentBytes(MessageNano.toByteArray(content));

        KwaiIMVoiceCallMessage call = new KwaiIMVoiceCallMessage(stored);
        call.handleContent(call.getContentBytes());
        assertEquals("room-1", call.getRoomId());
        assertEquals(7L, call.getHost());
        assertEquals(Arrays.asList(7L, 9L), call.getParticipant());

        call.setCallStatus(3);
        KwaiIMVoiceCallMessage reread = new KwaiIMVoiceCallMessage(call);
        reread.handleContent(reread.getContentBytes());
        assertEquals(3, reread.getCallStatus());
        assertEquals(Arrays.asList(7L, 9L), reread.getParticipant());
    }

    @Test
    public void unreadableContentLeavesTheMessagesOwnFields() {
        KwaiIMVoiceCallMessage call = new KwaiIMVoiceCallMessage(new KwaiMsg(0, "group-1"));
        call.mHost = 5L;
        call.mParticipant = Arrays.asList(5L);
        call.handleContent(new byte[] {(byte) 0xff});
        assertEquals(5L, call.getHost());
        assertEquals(Arrays.asList(5L), call.getParticipant());
    }

    @Test
    public void statusChangeWithoutParsedContentIsKept() {
        KwaiIMVoiceCallMessage call = new KwaiIMVoiceCallMessage(new KwaiMsg(0, "group-1"));
        call.setCallStatus(3);
        assertEquals(3, call.getCallStatus());
    }
}

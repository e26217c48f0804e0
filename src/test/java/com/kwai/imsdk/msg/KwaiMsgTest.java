package com.kwai.imsdk.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KwaiMsgTest {

    @Test
    public void aMessageBuiltFromStoredDataKeepsItsSequencesConversationAndPayload() {
        KwaiMsg sent = new KwaiMsg(0, "user-42");
        sent.setMsgType(1005);
        sent.setSeq(7L);
        sent.setClientSeq(3L);
        sent.setSender("me");
        sent.setContentBytes(new byte[] {1, 2, 3});

        KwaiMsg rebuilt = new KwaiMsg(sent);

        assertEquals(7L, rebuilt.getSeq());
        assertEquals(3L, rebuilt.getClientSeq());
        assertEquals(1005, rebuilt.getMsgType());
        assertEquals("user-42", rebuilt.getTarget());
        assertEquals(0, rebuilt.getTargetType());
        assertEquals("me", rebuilt.getSender());
        assertEquals(sent.getSentTime(), rebuilt.getSentTime());
        assertArrayEquals(new byte[] {1, 2, 3}, rebuilt.getContentBytes());
    }
}

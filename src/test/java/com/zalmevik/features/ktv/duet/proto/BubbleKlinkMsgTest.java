package com.zalmevik.features.ktv.duet.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.hisense.live.proto.common.ProtoBriefUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The duet bubble's long-link messages decode from the bytes they were sent as. */
@RunWith(RobolectricTestRunner.class)
public class BubbleKlinkMsgTest {

    @Test
    public void joinMessageKeepsTheJoiningUserThroughTheWire() throws Exception {
        JoinBubbleMsg sent = JoinBubbleMsg.newBuilder()
                .setUser(ProtoBriefUser.newBuilder().setNickName("singer").setAvatar("a.png"))
                .build();

        JoinBubbleMsg read = JoinBubbleMsg.parseFrom(sent.toByteArray());

        assertTrue(read.hasUser());
        assertEquals("singer", read.getUser().getNickName());
        assertEquals("a.png", read.getUser().getAvatar());
        assertEquals(sent, read);
    }

    @Test
    public void closeReasonSurvivesAndAnUnknownNumberReadsAsUnrecognized() throws Exception {
        CloseBubbleMsg left = CloseBubbleMsg.parseFrom(CloseBubbleMsg.newBuilder()
                .setReason(CloseBubbleReason.SOMEONE_LEFT).setToast("bye").build().toByteArray());
        assertEquals(CloseBubbleReason.SOMEONE_LEFT, left.getReason());
        assertEquals("bye", left.getToast());

        CloseBubbleMsg unknown = CloseBubbleMsg.parseFrom(
                CloseBubbleMsg.newBuilder().setReasonValue(42).build().toByteArray());
        assertEquals(42, unknown.getReasonValue());
        assertEquals(CloseBubbleReason.UNRECOGNIZED, unknown.getReason());
    }
}

package com.kwai.imsdk.internal.db.flatbuffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A conversation's extra blob (the peer's online status) written and read back as the database
 * stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationExtraFbsTest {

    @Test
    public void userStatusSurvivesTheConversationExtraBlob() {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        int uid = builder.createString("10086");
        int status = UserStatusFbs.createUserStatusFbs(builder, uid, 1_700_000_000_000L, 1_700_000_500_000L, 2);
        int extra = ConversationExtraFbs.createConversationExtraFbs(builder, status);
        builder.finish(extra);

        ConversationExtraFbs read = ConversationExtraFbs.getRootAsConversationExtraFbs(
                ByteBuffer.wrap(builder.sizedByteArray()));
        UserStatusFbs readStatus = read.userStatus();
        assertEquals("10086", readStatus.uid());
        assertEquals(1_700_000_000_000L, readStatus.lastOfflineTime());
        assertEquals(1_700_000_500_000L, readStatus.lastUpdateTime());
        assertEquals(2, readStatus.type());
    }

    @Test
    public void absentFieldsReadAsTheirDefaults() {
        FlatBufferBuilder builder = new FlatBufferBuilder(32);
        UserStatusFbs.startUserStatusFbs(builder);
        builder.finish(UserStatusFbs.endUserStatusFbs(builder));

        UserStatusFbs read = UserStatusFbs.getRootAsUserStatusFbs(ByteBuffer.wrap(builder.sizedByteArray()));
        assertNull(read.uid());
        assertEquals(0L, read.lastOfflineTime());
        assertEquals(0, read.type());
    }
}

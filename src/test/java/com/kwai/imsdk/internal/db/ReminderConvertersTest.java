package com.kwai.imsdk.internal.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reminders as the IM database stores them: a flatbuffers blob for a conversation's list, JSON
 * text for a message's reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderConvertersTest {

    private static KwaiRemindBody mention(long msgId, int startIndex, byte[] extra) {
        return new KwaiRemindBody(1, msgId, "u" + msgId, startIndex, 3, "c1", 0, "name", false, extra);
    }

    @Test
    public void conversationRemindersComeBackFromTheBlobInMessageThenTextOrder() {
        RemindBodyListConverterV2 converter = new RemindBodyListConverterV2();
        byte[] blob = converter.convertToDatabaseValue(Arrays.asList(
                mention(9, 0, new byte[] {7}), mention(5, 4, null), mention(5, 1, new byte[0])));

        List<KwaiRemindBody> read = converter.convertToEntityProperty(blob);

        assertEquals(3, read.size());
        assertEquals(5, read.get(0).mMsgId);
        assertEquals(1, read.get(0).mStartIndex);
        assertEquals(4, read.get(1).mStartIndex);
        assertEquals(9, read.get(2).mMsgId);
        assertEquals("u9", read.get(2).mTargetId);
        assertArrayEquals(new byte[] {7}, read.get(2).mExtra);
        // A null and an empty extra both read back as null.
        assertNull(read.get(0).mExtra);
        assertNull(read.get(1).mExtra);
    }

    @Test
    public void unreadableBlobGivesNoReminders() {
        assertTrue(new RemindBodyListConverterV2().convertToEntityProperty(new byte[] {1, 2, 3}).isEmpty());
        assertTrue(new RemindBodyListConverterV2().convertToEntityProperty(null).isEmpty());
    }

    @Test
    public void messageRemindersSurviveTheJsonColumn() {
        ReminderConverter converter = new ReminderConverter();
        KwaiRemindBody receipt = new KwaiRemindBody();
        receipt.mType = 4;
        String stored = converter.convertToDatabaseValue(new KwaiReminder(Arrays.asList(receipt, mention(3, 2, null))));

        KwaiReminder read = converter.convertToEntityProperty(stored);

        assertEquals(2, read.mRemindBodys.size());
        assertEquals(4, read.mRemindBodys.get(0).mType);
        assertEquals(2, read.mRemindBodys.get(1).mStartIndex);
        assertTrue(converter.convertToEntityProperty("not json").mRemindBodys.isEmpty());
    }
}

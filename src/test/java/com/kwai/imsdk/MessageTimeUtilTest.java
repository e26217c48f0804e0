package com.kwai.imsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.imsdk.internal.util.MessageTimeUtil;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat list's time labels and new-message marker (newest message at index 0).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTimeUtilTest {

    private static final long MINUTE = 60_000L;

    private static KwaiMsg message(long id, long minute, long sortSeq) {
        KwaiMsg msg = new KwaiMsg(id);
        msg.setSentTime(minute * MINUTE);
        msg.setLocalSortSeq(sortSeq);
        return msg;
    }

    private static List<KwaiMsg> newestFirst(KwaiMsg... oldestFirst) {
        List<KwaiMsg> list = new ArrayList<>();
        for (int i = oldestFirst.length - 1; i >= 0; i--) {
            list.add(oldestFirst[i]);
        }
        return list;
    }

    @Test
    public void readMessagesGetALabelEveryFiveMinutesFromTheLastLabel() {
        KwaiMsg m0 = message(1, 0, 1);
        KwaiMsg m4 = message(2, 4, 2);
        KwaiMsg m6 = message(3, 6, 3);
        KwaiMsg m10 = message(4, 10, 4);

        MessageTimeUtil.handleMsgTimeShow(4, newestFirst(m0, m4, m6, m10), 0, false);

        assertTrue(m0.isShowTime());
        assertFalse(m4.isShowTime());
        assertTrue(m6.isShowTime());
        assertFalse(m10.isShowTime());
    }

    @Test
    public void unreadMessagesGetALabelAfterThreeMinutesFromThePreviousMessage() {
        KwaiMsg m0 = message(5, 0, 1);
        KwaiMsg m4 = message(6, 4, 2);
        KwaiMsg m6 = message(7, 6, 3);

        MessageTimeUtil.handleMsgTimeShow(4, newestFirst(m0, m4, m6), 0, false);

        assertTrue(m0.isShowTime());
        assertTrue(m4.isShowTime());
        assertFalse(m6.isShowTime());
    }

    @Test
    public void newMessageMarkerGoesOnceOnTheFirstMessagePastTheBound() {
        KwaiMsg s1 = message(1, 0, 1);
        KwaiMsg s2 = message(2, 1, 2);
        KwaiMsg s3 = message(3, 2, 3);

        MessageTimeUtil.handleMsgTimeShow(0, newestFirst(s1, s2, s3), 1, true);

        assertFalse(s1.isShowNemMessage());
        assertTrue(s2.isShowNemMessage());
        assertFalse(s3.isShowNemMessage());
    }
}

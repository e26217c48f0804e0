package com.kwai.sun.hisense.util.message;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;

import org.junit.Test;

public class UnreadMessageManagerTest {

    @Test
    public void openingTheMessagesSetsOnlyTheMessageCount() {
        UnreadMessageManager manager = UnreadMessageManager.getInstance();
        UnreadMessageItem fetched = new Gson().fromJson(
                "{\"msgCount\":3,\"commentCount\":2,\"likeCount\":5,\"followCount\":1}",
                UnreadMessageItem.class);
        manager.setUnreadMessage(fetched);
        assertEquals(11, manager.getTotalCount());

        // A null fetch keeps the counts.
        manager.setUnreadMessage(null);
        assertEquals(11, manager.getTotalCount());

        // Opening the messages sets the message count; each type's count stays for the message center.
        manager.clearCount(3);
        assertEquals(3, manager.getMsgCount());
        assertEquals(2, manager.getCommentCount());
    }

    @Test
    public void aMessageCenterPageMarksOnlyItsOwnTypeRead() {
        UnreadMessageManager manager = UnreadMessageManager.getInstance();
        manager.setUnreadMessage(new Gson().fromJson(
                "{\"commentCount\":2,\"likeCount\":5,\"followCount\":1,\"danmuCount\":4}",
                UnreadMessageItem.class));
        assertEquals(4, manager.getDanmuCount());

        manager.resetCount(3);
        assertEquals(0, manager.getLikeCount());
        assertEquals(2, manager.getCommentCount());
        assertEquals(4, manager.getDanmuCount());

        manager.resetCount(1);
        assertEquals(0, manager.getDanmuCount());
        assertEquals(1, manager.getFollowCount());

        // The "all" page clears every type.
        manager.resetCount(0);
        assertEquals(0, manager.getCommentCount() + manager.getFollowCount());
    }
}

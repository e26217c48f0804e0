package com.kwai.sun.hisense.util.message;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;

import org.junit.Test;

public class UnreadMessageManagerTest {

    @Test
    public void readingTheMessagesKeepsOnlyTheGivenMessageCount() {
        UnreadMessageManager manager = UnreadMessageManager.getInstance();
        UnreadMessageItem fetched = new Gson().fromJson(
                "{\"msgCount\":3,\"commentCount\":2,\"likeCount\":5,\"followCount\":1}",
                UnreadMessageItem.class);
        manager.setUnreadMessage(fetched);
        assertEquals(11, manager.getTotalCount());

        // A null fetch keeps the counts.
        manager.setUnreadMessage(null);
        assertEquals(11, manager.getTotalCount());

        manager.clearCount(3);
        assertEquals(0, manager.getCommentCount());
        assertEquals(3, manager.getTotalCount());
    }
}

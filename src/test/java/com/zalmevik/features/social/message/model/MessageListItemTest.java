package com.zalmevik.features.social.message.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The message center's page: what the server sends, and when paging stops. */
public class MessageListItemTest {
    private final Gson gson = new Gson();

    @Test
    public void pageParsesItemsAndCursor() {
        MessageListItem page = gson.fromJson(
                "{\"nextCursor\":\"c2\",\"list\":[{\"msgId\":\"m1\",\"type\":3,"
                        + "\"cmtInfo\":{\"cmtId\":\"k\",\"itemId\":\"f\"}}]}",
                MessageListItem.class);
        assertEquals("c2", page.getSplit());
        assertTrue(page.isHasMore());
        assertEquals(1, page.getList().size());
        MessageItemV3 item = page.getList().get(0);
        assertEquals("m1", item.getMsgId());
        assertTrue(item.isComment());
        assertEquals("k", item.cmtInfo.cmtId);
    }

    @Test
    public void pagingStopsOnlyAtMinusOneOrNull() {
        assertFalse(gson.fromJson("{\"nextCursor\":\" -1 \"}", MessageListItem.class).isHasMore());
        assertFalse(gson.fromJson("{\"nextCursor\":null}", MessageListItem.class).isHasMore());
        assertTrue(gson.fromJson("{\"nextCursor\":\"\"}", MessageListItem.class).isHasMore());
    }
}

package com.zalmevik.components.feed.common.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShareInfoTest {
    @Test
    public void emptyOnlyWhenTitleBodyImageAndLinkAreAllEmpty() {
        ShareInfo info = new ShareInfo();
        info.roomName = "room";
        assertTrue(info.isEmpty());

        info.linkUrl = "https://example.invalid/s";
        assertFalse(info.isEmpty());
    }
}

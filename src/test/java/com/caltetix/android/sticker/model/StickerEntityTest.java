package com.caltetix.android.sticker.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerEntityTest {

    @Test
    public void aClonedStickerKeepsItsInnerMakeupAndChecksum() {
        StickerEntity sticker = new StickerEntity("s1");
        sticker.setHasInnerMakeup(true);
        sticker.setResourceMd5("abc");

        StickerEntity copy = sticker.clone();

        assertTrue(copy.getHasInnerMakeup());
        assertEquals("abc", copy.getResourceMd5());
    }
}

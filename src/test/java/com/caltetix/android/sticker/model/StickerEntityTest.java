package com.caltetix.android.sticker.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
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

    @Test
    public void aStickerPassedThroughAParcelKeepsItsIdAndFields() {
        StickerEntity sticker = new StickerEntity("s1");
        sticker.setName("cat ears");
        sticker.setResourceUrl("https://example.com/s1.zip");
        sticker.setValueHighPriority(4);
        Parcel parcel = Parcel.obtain();
        sticker.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        StickerEntity copy = StickerEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("s1", copy.getMaterialId());
        assertEquals("cat ears", copy.getName());
        assertEquals("https://example.com/s1.zip", copy.getResourceUrl());
        assertEquals(4, copy.getValueHighPriority());
    }
}

package com.caltetix.android.sticker;

import static org.junit.Assert.assertTrue;

import com.caltetix.android.sticker.model.StickerEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CDeleteStickerFragmentTest {

    @Test
    public void closingThePanelDropsTheSelectionSoTheNextShowingDeletesNothing() {
        CDeleteStickerFragment fragment = new CDeleteStickerFragment();
        fragment.selectedStickers.add(new StickerEntity("m1"));

        fragment.closeFragment();

        assertTrue(fragment.selectedStickers.isEmpty());
    }
}

package com.caltetix.android.sticker;

import static org.junit.Assert.assertEquals;

import com.caltetix.android.sticker.model.StickerEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sticker.adapter.ListViewItemData;

@RunWith(RobolectricTestRunner.class)
public class StickerItemFragmentTest {

    @Test
    public void aStickerTheStoreHasNotDownloadedIsNotShownAsDownloaded() {
        StickerEntity sticker = new StickerEntity();
        sticker.setMaterialId("not-downloaded");
        StickerItemFragment fragment = new StickerItemFragment();
        fragment.adapter = new StickerListAdapter(RuntimeEnvironment.getApplication(), 0,
                new StickerListAdapter.StickerGroup(5L, "hot"));
        fragment.adapter.dataList =
                Arrays.asList(ListViewItemData.createItem(StickerListAdapter.TYPE_ITEM, sticker));

        fragment.refreshDownloadStatus(null, false, false);

        assertEquals(0, sticker.getDownloadStatus());
    }
}

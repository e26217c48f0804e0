package com.caltetix.android.sticker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.caltetix.android.sticker.model.RedSpotEntity;
import com.caltetix.android.sticker.model.StickerChannel;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.model.StickerResEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util4.AppEnvironment;
import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class PreloadStickerDataTest {

    private PreloadStickerData data;

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        AppEnvironment.appContext = RuntimeEnvironment.getApplication();
        data = new PreloadStickerData();
    }

    @After
    public void tearDown() {
        data.onDestroy();
        AppContextHolder.instance = null;
    }

    @Test
    public void aChannelListingAnUnknownStickerKeepsItsKnownStickers() {
        StickerEntity known = new StickerEntity();
        HashMap<String, StickerEntity> stickers = new HashMap<>();
        stickers.put("s1", known);
        StickerChannel channel = new StickerChannel(5L, "hot", 0, null, null, Arrays.asList("gone", "s1"));

        List<StickerResEntity> result = data.assembleSingleModeInfo(stickers, Arrays.asList(channel));

        assertEquals(1, result.size());
        assertEquals(Arrays.asList(known), result.get(0).getList());
    }

    @Test
    public void clickingACategoryWithANewerTimestampHidesItsRedDot() {
        RedSpotEntity clicked = new RedSpotEntity();
        clicked.setCatId(5L);
        clicked.setTimestamp(100L);
        clicked.setHasRedSpot(1);
        data.mClickedRedSpotEntities = new ArrayList<>(Arrays.asList(clicked));
        RedSpotEntity server = new RedSpotEntity();
        server.setTimestamp(150L);
        server.setHasRedSpot(1);
        StickerResEntity category = new StickerResEntity();
        category.setCateId(5L);
        category.setRedSpotEntity(server);

        data.updateCatRedDotStatus(category);

        assertFalse(data.isNeedShowRedDot(category.getRedSpotEntity()));
    }
}

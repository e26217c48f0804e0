package com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalmevik.features.social.drabefen.module.drabefen.detail.cache.DrabeFenInfoCache;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail page reads its team from the launch intent and shows a cached copy at once. */
@RunWith(RobolectricTestRunner.class)
public class DrabeFenDetailViewModelTest {

    @Test
    public void launchIntentPicksTheTeamAndItsCachedInfo() {
        AuthorDrabeFenInfo info = new AuthorDrabeFenInfo();
        info.bandId = "b7";
        DrabeFenInfoCache.INSTANCE.putInfo("b7", info);
        Intent intent = new Intent()
                .putExtra("extra_id", "b7")
                .putExtra("extra_from", "profile")
                .putExtra("tab", 2);

        DrabeFenDetailViewModel viewModel = new DrabeFenDetailViewModel();
        viewModel.prepareData(intent);

        assertTrue(viewModel.hasBandId());
        assertEquals("profile", viewModel.getFrom());
        assertEquals(2, viewModel.getTabIndex());
        assertTrue(viewModel.getCached());
        assertSame(info, viewModel.getTeamInfoLiveData().getValue());

        DrabeFenDetailViewModel empty = new DrabeFenDetailViewModel();
        empty.prepareData(new Intent());
        assertFalse(empty.hasBandId());
    }
}

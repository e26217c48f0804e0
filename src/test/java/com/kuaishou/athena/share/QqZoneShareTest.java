package com.kuaishou.athena.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QQ Zone channel's bundle rule (imageUrl is always a list) and its icon fallback. */
@RunWith(RobolectricTestRunner.class)
public class QqZoneShareTest {

    @Test
    public void prepareBundleTurnsTheImageUrlIntoAOneElementList() {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", "https://example.com/a.jpg");

        new QqZoneShare().prepareBundle(RuntimeEnvironment.getApplication(), bundle);

        ArrayList<String> urls = bundle.getStringArrayList("imageUrl");
        assertEquals(Collections.singletonList("https://example.com/a.jpg"), urls);
    }

    @Test
    public void prepareBundleWithoutImageUrlLeavesAnEmptyList() {
        Bundle bundle = new Bundle();

        new QqZoneShare().prepareBundle(RuntimeEnvironment.getApplication(), bundle);

        assertTrue(bundle.getStringArrayList("imageUrl").isEmpty());
    }

    @Test
    public void iconFallsBackToTheQqZoneDrawableUntilOneIsSet() {
        QqZoneShare share = new QqZoneShare();
        assertEquals(R.drawable.icon_share_button_qqzone, share.getIconRes());

        share.setIconRes(R.drawable.icon_share_button_qq);
        assertEquals(R.drawable.icon_share_button_qq, share.getIconRes());
    }
}

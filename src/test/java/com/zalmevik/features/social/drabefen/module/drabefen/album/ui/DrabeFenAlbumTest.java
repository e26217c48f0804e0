package com.zalmevik.features.social.drabefen.module.drabefen.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util6.ClickThrottle;
import service.ServiceLocator;

/**
 * The band's album page (hisense://social/drabefen/album): it shows the band's tips and the add-cover slot. Its cover is a
 * Fresco view, which the app's start makes usable only once the user has agreed to the privacy terms (the image module
 * is one of the privacy modules), as every user who reaches a band has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class DrabeFenAlbumTest {

    @After
    public void dropApplication() throws Exception {
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void itsRouteOpensTheAlbumWithTheTipsAndTheAddSlot() {
        ServiceLocator.INSTANCE.route("hisense://social/drabefen/album").putExtra("band_id", "b1")
                .putExtra("band_album_tips", "Lv.3 left: 2").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrabeFenAlbumActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        DrabeFenAlbumActivity page = Robolectric.buildActivity(DrabeFenAlbumActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lv.3 left: 2", ((TextView) page.findViewById(R.id.text_tips)).getText().toString());
        // No background yet: the strip holds only the add slot, and there is nothing to set as cover or delete.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.list_cover)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_setting_cover).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_delete).getVisibility());

        page.findViewById(R.id.tv_cancel).performClick();
        assertTrue(page.isFinishing());
    }
}

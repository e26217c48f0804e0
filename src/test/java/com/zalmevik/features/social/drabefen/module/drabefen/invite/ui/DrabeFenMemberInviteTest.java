package com.zalmevik.features.social.drabefen.module.drabefen.invite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenFansListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import service.ServiceLocator;

/** The band's member invite (hisense://social/member_invite_dialog): its route shows the friends invite sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class DrabeFenMemberInviteTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void itsRouteShowsTheFriendsInviteSheetInMemberMode() {
        DrabeFenMemberInviteActivity page = open("b1");
        Fragment sheet = page.getSupportFragmentManager().findFragmentByTag("OnLineListFragment");
        assertTrue(sheet instanceof DrabeFenFansListFragment);
        assertEquals("邀请好友入团", ((TextView) sheet.requireView().findViewById(R.id.text_title)).getText().toString());
        assertEquals("暂无可邀请的好友", ((TextView) sheet.requireView().findViewById(R.id.tv_fans_empty)).getText().toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutABandNothingShows() {
        DrabeFenMemberInviteActivity page = open("");
        assertNull(page.getSupportFragmentManager().findFragmentByTag("OnLineListFragment"));
        assertTrue(page.isFinishing());
    }

    private DrabeFenMemberInviteActivity open(String bandId) {
        ServiceLocator.INSTANCE.route("hisense://social/member_invite_dialog").putExtra("bandId", bandId).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrabeFenMemberInviteActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        DrabeFenMemberInviteActivity page = Robolectric.buildActivity(DrabeFenMemberInviteActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}

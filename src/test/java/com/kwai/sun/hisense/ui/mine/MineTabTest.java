package com.kwai.sun.hisense.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.mine.works.UserLikeWorksFragment;
import com.kwai.sun.hisense.ui.mine.works.UserWorksFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's third tab, the user's own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class MineTabTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void loggedOutMineTabShowsItsPagesAndLoginPromptThatOpensLogin() {
        Intent intent = new Intent().putExtra("arg_select_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The works and likes pages (no drafts page when logged out), their lists laid in.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
        ViewPager pages = mine.getView().findViewById(R.id.user_center_vp);
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(mine.getChildFragmentManager().getFragments().get(0) instanceof UserWorksFragment);
        assertTrue(mine.getChildFragmentManager().getFragments().get(1) instanceof UserLikeWorksFragment);
        assertTrue(mine.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.works_rv) != null);

        View login = mine.getView().findViewById(R.id.login_view);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.findViewById(R.id.btn_action).performClick();
        assertEquals(LonginCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.kwai.sun.hisense.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.mine.model.AuthorDetailInfo;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.mine.works.UserLikeWorksFragment;
import com.kwai.sun.hisense.ui.mine.works.UserWorksFragment;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserInfoStore;

import java.net.UnknownHostException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen's third tab, the user's own page, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class MineTabTest {

    @After
    public void dropApplication() throws Exception {
        UserInfoStore.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    private static MineFragment openMineTab() {
        Intent intent = new Intent().putExtra("arg_select_tab", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void loggedOutShowsWorksAndLikesPagesAndALoginPromptThatOpensLogin() {
        MineFragment mine = openMineTab();

        List<Fragment> pages = mine.getChildFragmentManager().getFragments();
        assertEquals(2, ((ViewPager) mine.getView().findViewById(R.id.user_center_vp)).getAdapter().getCount());
        assertTrue(pages.get(0) instanceof UserWorksFragment);
        assertTrue(pages.get(1) instanceof UserLikeWorksFragment);
        assertNotNull(pages.get(0).getView().findViewById(R.id.works_rv));

        View login = mine.getView().findViewById(R.id.login_view);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.findViewById(R.id.btn_action).performClick();
        assertEquals(LonginCenterActivity.class.getName(),
                shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheStoredProfileAndADraftsPage() {
        UserInfoStore.getInstance().setUserId("42");
        ProfileResponse profile = new ProfileResponse();
        AuthorDetailInfo author = new AuthorDetailInfo();
        author.setId("42");
        author.setNickname("Ann");
        author.setLevel("LV0");
        profile.setAuthorInfo(author);
        UserInfoStore.getInstance().saveProfile(profile);

        MineFragment mine = openMineTab();

        assertEquals(3, ((ViewPager) mine.getView().findViewById(R.id.user_center_vp)).getAdapter().getCount());
        assertEquals("Ann", ((TextView) mine.getView().findViewById(R.id.name_tv)).getText().toString());
        assertEquals("LV0", ((TextView) mine.getView().findViewById(R.id.tv_no_title_level)).getText().toString());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.login_view).getVisibility());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.import_video).getVisibility());
    }

    @Test
    public void aFailedRequestTellsTheUserByToast() {
        ErrorHandler.showError(new UnknownHostException());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.socket_timeout_message),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }
}

package com.kwai.sun.hisense.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.hisense.features.usercenter.fans.ui.FansActivity;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.hisense.features.usercenter.fans.ui.FollowsActivity;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.init.module.KwaiApmInitModule;
import com.kwai.sun.hisense.ui.login.EditUserInfoActivity;
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.mine.model.AuthorDetailInfo;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.mine.works.UserLikeWorksFragment;
import com.kwai.sun.hisense.ui.mine.works.UserWorksFragment;
import com.kwai.sun.hisense.ui.setting.SettingActivity;
import com.kwai.sun.hisense.ui.webView.WebViewActivity;
import com.kwai.sun.hisense.ui.webView.WebViewUrls;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.widget.SettingItemView;
import com.zalmevik.features.common.setting.ui.DarkModeSettingActivity;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import app.usercenter.UserProfileCache;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import android.widget.ListView;
import com.kwai.sun.hisense.ui.imp.ImportVideoTest;
import com.kwai.sun.hisense.ui.imp.SingTabTest;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import app.util6.ClickThrottle;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowDialog;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;

/** The main screen's third tab, the user's own page, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"},
        shadows = ChatActivityPagingTest.ShadowMMKV.class)
public class MineTabTest {

    @After
    public void dropApplication() throws Exception {
        UserInfoStore.getInstance().setUserId("");
        UserProfileCache.getInstance().setUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    /** Logged in as Ann (id 42, level LV0) with her profile stored. */
    private static void logIn() {
        UserInfoStore.getInstance().setUserId("42");
        ProfileResponse profile = new ProfileResponse();
        AuthorDetailInfo author = new AuthorDetailInfo();
        author.setId("42");
        author.setNickname("Ann");
        author.setLevel("LV0");
        profile.setAuthorInfo(author);
        UserInfoStore.getInstance().saveProfile(profile);
    }

    /** Taps the view past the app's rapid-click guard, then starts the screen the tap asked for. */
    private static Activity tapAndStart(MineFragment mine, int id, Class<? extends Activity> expected) throws Exception {
        Thread.sleep(510);
        mine.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(mine.requireActivity()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", mine.requireActivity().getPackageManager().resolveActivity(intent, 0));
        Activity started = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(started.isFinishing());
        return started;
    }

    private static MineFragment openMineTab() {
        // The tab's layout holds image views (the user page's banner): they need the image pipeline.
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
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
        Intent intent = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(LonginCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(LonginCenterActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void settingsAndEditProfileOpenTheirPages() throws Exception {
        ShadowLog.stream = System.out;
        logIn();
        // Settings rests on what the app's init modules set up once the privacy terms are agreed:
        // the recorder's control service.
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        MineFragment mine = openMineTab();

        Activity settings = tapAndStart(mine, R.id.setting_iv, SettingActivity.class);
        assertEquals("未开启", ((SettingItemView) settings.findViewById(R.id.siv_teenager_mode)).noteView.getText().toString());
        SettingItemView darkMode = settings.findViewById(R.id.settingItemView_ktv_tab_dark_mode);
        assertEquals("关闭", darkMode.noteView.getText().toString());
        Thread.sleep(510);
        darkMode.performClick();
        Intent dark = shadowOf(settings).getNextStartedActivity();
        assertEquals(DarkModeSettingActivity.class.getName(), dark.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(DarkModeSettingActivity.class, dark).setup().get().isFinishing());
        Activity edit = tapAndStart(mine, R.id.edit_tv, EditUserInfoActivity.class);
        assertNotNull(edit.findViewById(R.id.user_image_iv));
    }

    @Test
    public void countsAndLevelOpenTheUsersListsAndGradePage() throws Exception {
        logIn();
        MineFragment mine = openMineTab();

        tapAndStart(mine, R.id.fans_count_tv, FansActivity.class);
        tapAndStart(mine, R.id.follow_count_tv, FollowsActivity.class);
        Activity level = tapAndStart(mine, R.id.tv_no_title_level, WebViewActivity.class);
        assertEquals(WebViewUrls.GRADE_URL + "42", level.getIntent().getStringExtra(WebViewActivity.PARAM_WEB_VIEW_URL));
    }

    @Test
    public void aTapOnAWorkOpensTheWorksFeedPage() throws Exception {
        ShadowLog.stream = System.out;
        logIn();
        // The image pipeline and the performance monitors (the feed page times its requests)
        // are set up once the privacy terms are agreed.
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        new KwaiApmInitModule().attachContext(RuntimeEnvironment.getApplication());
        // Ann's published works: one video of hers, served on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v4/home/getPublishVideos", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"w1\",\"summary\":\"my song\","
                    + "\"authorInfo\":{\"id\":\"42\",\"nickname\":\"Ann\"},\"musicInfo\":{\"id\":\"m1\",\"name\":\"Song\"},"
                    + "\"videoInfo\":{\"videoUrls\":[{\"url\":\"http://127.0.0.1/w1.mp4\"}]}}],\"nextCursor\":\"\",\"publishVideoCnt\":2}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            UserCenterApiService.Companion.getApiService();
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            MineFragment mine = openMineTab();
            RecyclerView works = mine.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.works_rv);
            for (int i = 0; i < 50 && works.getChildCount() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The 作品 tab shows the server's total and follows a deletion (the event a work's delete posts, below).
            CommonNavigatorAdapter tabs = ((CommonNavigator) mine.mMagicIndicator.getNavigator()).getAdapter();
            assertEquals("作品2", ((TextView) tabs.getTitleView(null, 0)).getText().toString());
            Thread.sleep(510);
            works.getChildAt(0).performClick();
            Intent intent = shadowOf(mine.requireActivity()).getNextStartedActivity();
            assertEquals(UserWorkFeedActivity.class.getName(), intent.getComponent().getClassName());
            assertNotNull("not in the manifest", mine.requireActivity().getPackageManager().resolveActivity(intent, 0));

            Activity page = Robolectric.buildActivity(UserWorkFeedActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.isFinishing());
            RecyclerView feed = ((PullLoadMoreRecyclerView) page.findViewById(R.id.feed_rv)).getRecyclerView();
            assertEquals(1, feed.getAdapter().getItemCount());
            EventBus.getDefault().post(new DeleteEvent("w1"));
            assertEquals("作品1", ((TextView) tabs.getTitleView(null, 0)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /** Logged out in Settings (退出登录, 确定), a new main screen's 我的 tab asks to log in again. */
    @Test
    public void loggingOutInSettingsBringsBackTheLoginPrompt() throws Exception {
        logIn();
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        MineFragment mine = openMineTab();
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.login_view).getVisibility());

        Activity settings = tapAndStart(mine, R.id.setting_iv, SettingActivity.class);
        settings.findViewById(R.id.logout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, openMineTab().requireView().findViewById(R.id.login_view).getVisibility());
    }

    /** A video kept as a draft from the editor's close button is listed on the 草稿 tab; a tap opens the editor on it. */
    @Test
    public void theDraftsTabListsASavedDraftAndATapOpensItsEditor() throws Exception {
        new SingTabTest().start();
        MultiVideoEditActivity editor = ImportVideoTest.openEditorOnAPickedVideo();
        editor.findViewById(R.id.iv_btn_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        for (int i = 0; i < 250 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(editor.isFinishing());

        logIn();
        MineFragment mine = openMineTab();
        ((ViewPager) mine.requireView().findViewById(R.id.user_center_vp)).setCurrentItem(1);
        Fragment drafts = mine.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = drafts.requireView().findViewById(R.id.works_rv);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        ClickThrottle.lastClickTime = 0;
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(mine.requireActivity()).getNextStartedActivity();
        assertEquals(MultiVideoEditActivity.class.getName(), open.getComponent().getClassName());
        DraftInfo draft = Parcels.unwrap(open.getParcelableExtra(MultiVideoEditActivity.EXTRA_DRAFT_DATA));
        ImportVideoEditData data = Parcels.unwrap(editor.getIntent().getParcelableExtra(MultiVideoEditActivity.EXTRA_EDIT_DATA));
        assertEquals(data.produceTaskId, draft.mProduceTaskId);
        MultiVideoEditActivity again = Robolectric.buildActivity(MultiVideoEditActivity.class, open).setup().get();
        for (int i = 0; i < 500 && !again.isFinishing()
                && again.getSupportFragmentManager().findFragmentById(R.id.bottom_main_functins_bar) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(again.isFinishing());
        assertNotNull(again.getSupportFragmentManager().findFragmentById(R.id.bottom_main_functins_bar));
    }

    @Test
    public void aFailedRequestTellsTheUserByToast() {
        ErrorHandler.showError(new UnknownHostException());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.socket_timeout_message),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }
}

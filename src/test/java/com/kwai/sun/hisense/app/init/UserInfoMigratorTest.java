package com.kwai.sun.hisense.app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.init.InitModule;

/** The start's legacy-login migration: an old install's user id and profile move to the new user store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class UserInfoMigratorTest {
    private Application app;
    private InitModule migrator;

    @Before
    public void storesOfThisApp() {
        app = RuntimeEnvironment.getApplication();
        TokenStore.getInstance().init(app);
        UserInfoStore.getInstance().init(app);
        for (InitModule module : HisenseApplication.getMainModule().earlyModules) {
            if (module instanceof UserInfoMigrator) migrator = module;
        }
    }

    @After
    public void dropApplication() throws Exception {
        TokenStore.getInstance().setNewUserId("");
        UserInfoStore.getInstance().setNewUserId("");
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void legacyLoginMovesToTheNewStoreOnce() {
        TokenStore.getInstance().setNewUserId("42");
        TokenStore.getInstance().setUserId("7");
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("7_user_info", "{\"nickName\":\"Ann\",\"userShowId\":\"ann01\",\"canModifyShowId\":1}").commit();

        migrator.onCreateApp(app);

        assertTrue(UserInfoStore.getInstance().isLoggedIn());
        assertEquals("42", UserInfoStore.getInstance().getNewUserId());
        ProfileResponse profile = new Gson().fromJson(UserInfoStore.getInstance().getNewUserInfo("42"), ProfileResponse.class);
        assertEquals("Ann", profile.getAuthorInfo().getNickname());
        assertEquals("ann01", profile.getAuthorInfo().getShowId());
        assertTrue(profile.isCanModifyShowId());

        // A later start with a new login already stored leaves it alone.
        TokenStore.getInstance().setNewUserId("43");
        migrator.onCreateApp(app);
        assertEquals("42", UserInfoStore.getInstance().getNewUserId());
    }
}

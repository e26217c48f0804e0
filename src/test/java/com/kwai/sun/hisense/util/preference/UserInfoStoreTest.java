package com.kwai.sun.hisense.util.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.im.model.User;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.util.AppRuntime;
import com.kwai.sun.hisense.util.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class UserInfoStoreTest {

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    AppGlobals.init(app);
    AppRuntime.init(app, false);
    GlobalData.initialize(app);
    com.kwai.sun.hisense.util.AppGlobals.init(app, false);
  }

  @Test
  public void eachUsersProfileIsKeptUnderTheirIdAndReadBackOnSwitch() {
    UserInfoStore store = UserInfoStore.getInstance();
    store.setUserId("42");
    store.saveProfile(GsonUtils.getGson().fromJson(
        "{\"userInfo\":{\"id\":\"42\"},\"publishVideoCnt\":5}", ProfileResponse.class));

    // Switching user drops the profile; the other user has none stored.
    store.setUserId("7");
    assertNull(store.getProfile());

    store.setUserId("42");
    ProfileResponse profile = store.getProfile();
    assertEquals("42", profile.getAuthorInfo().getId());
    assertEquals(5, profile.totalPublished);
  }

  @Test
  public void unknownOfficialIdFallsBackToTheOfficialUserAndCachedUsersComeFromMemory() {
    UserInfoStore store = UserInfoStore.getInstance();
    assertSame(User.OFFICIAL_USER, store.getUser("666", false));
    assertNull(store.getUser("no-such-user", false));

    User user = new User();
    user.userId = "1001";
    user.name = "a";
    store.cacheUser(user);
    assertSame(user, store.getUser("1001", false));
  }

  @Test
  public void newbieTipsAreTurnedOffForTheCurrentUserOnly() {
    UserInfoStore.getInstance().setUserId("42");
    UserAssistStore.getInstance().setShouldShowNewbieTips(false);
    assertFalse(UserAssistStore.getInstance().getShouldShowNewbieTips());

    UserInfoStore.getInstance().setUserId("7");
    assertTrue(UserAssistStore.getInstance().getShouldShowNewbieTips());
  }
}

package com.kwai.hisense.features.social.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class UserInfoCacheTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
    }

    @After
    public void tearDown() {
        UserInfoCache.getInstance().clear();
    }

    private static User user(String id, int followStatus) {
        User user = new User();
        user.userId = id;
        user.followStatus = followStatus;
        UserInfoCache.getInstance().storeUser(user, true);
        return user;
    }

    @Test
    public void followEventUpdatesTheCachedUserOnly() {
        User cached = user("1001", 0);

        FollowEvent event = new FollowEvent("1001", true);
        event.followStatus = 1;
        EventBus.getDefault().post(event);
        FollowEvent other = new FollowEvent("2002", true);
        other.followStatus = 1;
        EventBus.getDefault().post(other);

        assertSame(cached, UserInfoCache.getInstance().getUser("1001"));
        assertEquals(1, cached.followStatus);
        assertNull(UserInfoCache.getInstance().userCache.get("2002"));
    }

    @Test
    public void emptyIdFindsNoUser() {
        user("1001", 0);
        assertNull(UserInfoCache.getInstance().getUser(""));
    }
}

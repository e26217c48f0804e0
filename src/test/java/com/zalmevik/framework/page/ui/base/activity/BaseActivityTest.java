package com.zalmevik.framework.page.ui.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util6.AppContextHolder;
import datafetch.BaseCache;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
    }

    @Test
    public void entriesReadByAFinishingScreenLeaveTheCacheWhenItIsDestroyed() {
        BaseCache<String> cache = new BaseCache<>();
        String id = cache.save("feed list");
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        BaseActivity activity = controller.setup().get();
        assertSame(activity, ActivityStack.getInstance().getTopActivity());

        assertEquals("feed list", cache.get(activity, id));
        assertEquals("feed list", cache.get(id));

        activity.finish();
        controller.pause().stop().destroy();

        assertNull(cache.get(id));
        assertEquals(0, activity.getDataContainer().size());
    }
}

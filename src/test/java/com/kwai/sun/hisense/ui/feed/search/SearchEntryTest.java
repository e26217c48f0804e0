package com.kwai.sun.hisense.ui.feed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.message.MessageCenterActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab's top bar: the search tap opens the search screen (query bar, history, result tabs), the message tap the message center. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class SearchEntryTest {

    /** No tap of an earlier test inside the debouncer's 500 ms window. */
    @Before
    public void clearClickWindow() {
        ReflectionHelpers.setStaticField(ClickDebouncer.class, "lastClickTime", 0L);
    }

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void homeSearchTapOpensTheSearchScreen() {
        ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_search).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The query field has the focus, so the history shows over the result tabs until a search runs.
        EditText query = search.findViewById(R.id.et_search);
        assertTrue(query.hasFocus());
        assertEquals(View.VISIBLE, search.findViewById(R.id.view_search).getVisibility());
        ViewPager results = search.findViewById(R.id.viewpager);
        assertTrue(results.getAdapter().getCount() > 0);
    }

    @Test
    public void homeMessageTapOpensTheMessageCenterWithItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_message).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), started.getComponent().getClassName());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = center.findViewById(R.id.vp_im_message_tab);
        assertTrue(pages.getAdapter().getCount() > 0);
    }
}

package com.zalmevik.framework.kcmp_export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zalmevik.framework.kcmp_export.init.KcmpInitModule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.kr.adapter.RouterAdapter;
import app.util6.AppContextHolder;
import media.player.ComponentRegistry;

/** The Kcmp side's start: its init module wires the host callbacks, and a routed page opens the render screen. */
@RunWith(RobolectricTestRunner.class)
public class KcmpStartTest {

    @Before
    public void setUp() {
        AppContextHolder.instance = new AppContextHolder(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void initModuleRegistersCallbacksThenStartsAndSetsUpTheInjector() {
        List<String> calls = new ArrayList<>();
        KcmpInitModule module = new KcmpInitModule(new KcmpInitModule.Injector() {
            @Override
            public void start() {
                calls.add("start:" + (ComponentRegistry.instance.getBridgeHandler() != null));
            }

            @Override
            public void setup() {
                calls.add("setup");
            }
        });

        module.onCreateApp((Application) RuntimeEnvironment.getApplication());

        assertEquals(2, calls.size());
        assertEquals("start:true", calls.get(0));
        assertEquals("setup", calls.get(1));
        assertSame(RouterAdapter.INSTANCE, ComponentRegistry.instance.getBridgeHandler());
    }

    @Test
    public void routedPageOpensTheRenderScreenWithItsData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RouterAdapter.INSTANCE.handle(activity, "ProfilePage", new JSONObject().put("uid", 7));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KcmpRenderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ProfilePage", started.getStringExtra(KcmpRenderActivity.KEY_PAGE_NAME));
        assertEquals(7, new JSONObject(started.getStringExtra(KcmpRenderActivity.KEY_PAGE_DATA)).getInt("uid"));
    }

    @Test
    public void pageParamsAlwaysCarryTheAppIdAndAPageName() {
        JalderelRenderFragment fragment = (JalderelRenderFragment) JalderelRenderFragment.FragmentFactory
                .create("", "{\"appId\":5,\"list\":[1,{\"a\":null}]}", null);

        Map<String, Object> params = fragment.buildParams();

        assertEquals(23, params.get("appId"));
        assertEquals(2, ((List<?>) params.get("list")).size());
        assertEquals("PlaceHolderPage", fragment.getPageName());
    }

    @Test
    public void aRotatedRenderScreenStillShowsOnePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KcmpRenderActivity.class)
                .putExtra(KcmpRenderActivity.KEY_PAGE_NAME, "ProfilePage");
        ActivityController<KcmpRenderActivity> controller =
                Robolectric.buildActivity(KcmpRenderActivity.class, intent).setup();

        controller.recreate();

        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JalderelRenderFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }

    @Test
    public void closeFromAPageFinishesTheRenderScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RouterAdapter.INSTANCE.init(activity);

        assertEquals(true, activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

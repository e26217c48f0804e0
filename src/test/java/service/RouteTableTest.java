package service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.drouter.loader.host.RouterLoader;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.RouterMeta;

/** Every page of the route table opens from its link: the page the table names, registered in the manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class RouteTableTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void eachRouteOpensThePageItNames() throws Exception {
        Map<String, RouterMeta> table = new TreeMap<>();
        new RouterLoader().load(table);
        Application app = RuntimeEnvironment.getApplication();
        List<String> broken = new ArrayList<>();
        for (Map.Entry<String, RouterMeta> route : table.entrySet()) {
            String[] parts = route.getKey().split("@@|\\$\\$");
            String uri = parts[0] + "://" + parts[1] + parts[2];
            RouterMeta meta = route.getValue();
            Class<?> page = Class.forName(meta.getTargetName());
            if (meta.getRouterType() != RouterMeta.ACTIVITY) {
                if (!Fragment.class.isAssignableFrom(page)) {
                    broken.add(uri + ": not a fragment");
                }
                continue;
            }
            if (meta.getInterceptorNames() != null) {
                // An interceptor may hold the page back (the duet AB switch): its own tests open it.
                continue;
            }
            shadowOf(app).clearNextStartedActivities();
            ServiceLocator.route(uri).navigate();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null || !page.getName().equals(started.getComponent().getClassName())) {
                broken.add(uri + ": opened " + started);
            } else if (!Activity.class.isAssignableFrom(page) || app.getPackageManager().resolveActivity(started, 0) == null) {
                broken.add(uri + ": not in the manifest");
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }
}

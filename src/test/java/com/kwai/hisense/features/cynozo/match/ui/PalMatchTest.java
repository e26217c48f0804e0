package com.kwai.hisense.features.cynozo.match.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import analytics.tracker.RetrofitClientManager;
import app.prefs2.AppPreferences;
import app.util6.ClickThrottle;
import app.profilecheck.ProfileCheckViewModel;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The forest match page (hisense://pal/match): its age, birth and gender checks before matching. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class PalMatchTest {
    private HttpServer server;
    private volatile String updated;

    @Before
    public void serve() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        // The loading video is cached, so nothing is downloaded.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("match_video");
        dir.mkdirs();
        new File(dir, "loading_v2.mp4").createNewFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            if (uri.startsWith("/hey-server/api/v1/user/update")) {
                updated = in.toString(StandardCharsets.UTF_8);
            }
            byte[] body = (uri.startsWith("/hey-server/api/v1/user/update")
                    ? "{\"result\":1,\"data\":{\"userInfo\":{\"gender\":2}}}"
                    : "{\"result\":1,\"data\":{\"status\":1}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        AppStartTest.dropDefaultEventBus();
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void anUnderageUserIsTurnedAway() throws Exception {
        PalMatchActivity page = open("hisense://pal/match?age=16");
        assertTrue(((TextView) page.findViewById(R.id.text_tips)).getText().length() > 0);
        // The playing video hands the page's age to the checks.
        checks(page).updateAge(16);
        waitFor(page::isFinishing);
        assertEquals("未满18周岁无法使用次功能", latestToast());
    }

    @Test
    public void withNoAgeAndNoBirthTheBirthPickerAsksAndCancellingLeaves() throws Exception {
        PalMatchActivity page = open("hisense://pal/match");
        checks(page).updateAge(0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        String prompt = ((TextView) picker.findViewById(R.id.text_prompt)).getText().toString();
        assertTrue(prompt, prompt.startsWith("年满18周岁的用户才可使用此功能"));
        picker.findViewById(R.id.btn_cancel).performClick();
        assertTrue(page.isFinishing());
        assertEquals("为保护未成年，未满18周岁暂时无法使用此功能", latestToast());
    }

    @Test
    public void anAdultWithNoGenderAfterThreeChecksSetsItOnThePage() throws Exception {
        AppPreferences.Companion.getInstance().putInt(ProfileCheckViewModel.GENDER_CHECK_COUNT_KEY, 3);
        PalMatchActivity page = open("hisense://pal/match?age=20");
        checks(page).updateAge(20);
        shadowOf(Looper.getMainLooper()).idle();
        View genderPanel = page.findViewById(R.id.layout_edit_gender);
        assertEquals(View.VISIBLE, genderPanel.getVisibility());
        page.findViewById(R.id.text_set_gender_male).performClick();
        assertEquals(View.GONE, genderPanel.getVisibility());
        waitFor(() -> updated != null);
        assertTrue(updated, updated.contains("\"gender\":\"2\"") && updated.contains("\"cid\":\"20018\""));
    }

    private static PalMatchActivity open(String link) {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.INSTANCE.route(link).navigate(top);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no route", started);
        assertNotNull("not in the manifest", top.getPackageManager().resolveActivity(started, 0));
        return Robolectric.buildActivity(PalMatchActivity.class, started).setup().get();
    }

    private static ProfileCheckViewModel checks(PalMatchActivity page) {
        return new ViewModelProvider(page).get(ProfileCheckViewModel.class);
    }

    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}

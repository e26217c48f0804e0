package com.kwai.hisense.features.social.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.feature.apis.common.model.AuthorDetailInfo;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.tracker.RetrofitClientManager;
import app.bridge6.UserProfileProvider;
import app.dorrono.ConfigHelper;
import app.switchconfig.SwitchConfigManagerImpl;
import kotlin.Unit;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

/** The band room-notice guide a captain gets on opening a room: its 知道了 acknowledges the notice for the band's group and the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class ImModuleServiceTest {

    @After
    public void tearDown() throws Exception {
        Field services = ServiceLocator.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).remove(UserProfileProvider.class);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        AppStartTest.dropDefaultEventBus();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void confirmingTheRoomNoticeAcknowledgesItForTheBandsGroup() throws Exception {
        List<String> acks = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v2/im/group/roomNotice/ack", exchange -> {
            acks.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"result\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonObject switches = new JsonObject();
        switches.addProperty(ConfigHelper.BAND_AUTO_NOTIFY_KEY, true);
        SwitchConfigManagerImpl.getInstance().fetchByCallback(switches, null);
        AuthorDrabeFenInfo band = new AuthorDrabeFenInfo();
        band.memberCount = "3";
        band.imGroupId = "g7";
        ProfileResponse profile = new ProfileResponse();
        profile.authorInfo = new AuthorDetailInfo();
        profile.authorInfo.userLabelInfo = new UserLabelInfo();
        profile.authorInfo.userLabelInfo.setDrabeFenInfo(band);
        Field services = ServiceLocator.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<Class<?>, Object>) services.get(null)).put(UserProfileProvider.class, ChatActivityPagingTest.answering(
                UserProfileProvider.class, Map.of("isBarrageOn", true, "getProfile", profile,
                        "getCurrentUserId", "u42", "getNickname", "Ann")));
        boolean[] passed = {false};
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new ImModuleService().checkPermission(activity, "r9", () -> {
                passed[0] = true;
                return Unit.INSTANCE;
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_neutral_button).performClick();
            for (int i = 0; i < 50 && acks.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
            switches.addProperty(ConfigHelper.BAND_AUTO_NOTIFY_KEY, false);
            SwitchConfigManagerImpl.getInstance().fetchByCallback(switches, null);
        }
        assertTrue(passed[0]);
        assertEquals(1, acks.size());
        assertTrue(acks.get(0), acks.get(0).contains("\"groupId\":\"g7\"") && acks.get(0).contains("\"roomId\":\"r9\""));
    }
}

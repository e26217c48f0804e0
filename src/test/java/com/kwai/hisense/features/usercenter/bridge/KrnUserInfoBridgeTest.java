package com.kwai.hisense.features.usercenter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import analytics.tracker.RetrofitClientManager;
import app.usercenter.UserProfileCache;
import app.util6.JsonUtils;
import bridge2.LoadCallback;
import com.kwai.bridge.BridgeCenter;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.component.krn.module.network.KrnObjectResult;
import com.zalmevik.components.user.common.view.MedalDetailDialog;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** KRN pages reach the "user" namespace (registered by the services list): the profile, the new user's page, medals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class KrnUserInfoBridgeTest {
    private HttpServer server;

    @After
    public void dropApplication() throws Exception {
        if (server != null) {
            server.stop(0);
            RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        }
        UserProfileCache.getInstance().profile = null;
        UserProfileCache.getInstance().userId = "";
        AppStartTest.dropDefaultEventBus();
    }

    /** getUserInfo answers the cached profile's user; completeNewUserInfoCollection takes a profile or a skip, not junk. */
    @Test
    public void getUserInfoAnswersTheCachedUserAndTheNewUsersPageIsChecked() {
        ProfileResponse profile = JsonUtils.getGson().fromJson("{\"userInfo\":{\"nickName\":\"Ann\"}}", ProfileResponse.class);
        UserProfileCache.getInstance().profile = profile;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        call(activity, "getUserInfo", "{}", answers);
        call(activity, "completeNewUserInfoCollection", "{\"userId\":\"42\",\"profile\":\"{\\\"userInfo\\\":{}}\"}", answers);
        call(activity, "completeNewUserInfoCollection", "{\"userId\":\"42\"}", answers);
        call(activity, "completeNewUserInfoCollection", "{\"userId\":\"42\",\"profile\":\"not a profile\"}", answers);
        call(activity, "completeNewUserInfoCollection", "{\"userId\":\" \"}", answers);

        assertSame(profile.authorInfo, ((KrnObjectResult) answers.get(0)).getData());
        assertEquals(false, ((Map<?, ?>) ((KrnObjectResult) answers.get(1)).getData()).get("skipped"));
        assertEquals(true, ((Map<?, ?>) ((KrnObjectResult) answers.get(2)).getData()).get("skipped"));
        assertEquals("error -2 invalid user profile", answers.get(3));
        assertEquals("error -1 userId is empty", answers.get(4));
    }

    /** showMedalDialog fetches the medal for the signed-in user and shows its detail dialog. */
    @Test
    public void showMedalDialogShowsTheFetchedMedal() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = new ArrayList<>();
        server.createContext("/hey-server/api/v1/honorMedal/detail", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"result\":1,\"data\":{\"honorMedalName\":\"K歌达人\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserProfileCache.getInstance().userId = "42";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        call(activity, "showMedalDialog", "{\"id\":\"m1\"}", new ArrayList<>());
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof MedalDetailDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof MedalDetailDialog);
        assertTrue(asked.get(0), asked.get(0).startsWith("targetUid=42&honorMedalId=m1&"));
    }

    private static void call(FragmentActivity activity, String name, String params, List<Object> answers) {
        AbsBridgeContext page = new AbsBridgeContext() {
            @Override
            public String getBizId() {
                return "krn";
            }

            @Override
            public Context getContext() {
                return activity;
            }
        };
        BridgeCenter.call(page, "user", name, params, new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                answers.add("error " + code + " " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}

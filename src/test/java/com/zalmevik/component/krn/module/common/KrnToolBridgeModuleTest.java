package com.zalmevik.component.krn.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.kwai.bridge.BridgeCenter;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.moment.MomentEditActivity;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.feed.main.topic.SearchTopicMusicListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.service.api.NetworkClient;
import bridge2.LoadCallback;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** A KRN page keeps strings in the app's cache through the tools namespace that the services list registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class KrnToolBridgeModuleTest {

    private HttpServer server;

    @After
    public void dropApplication() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        AppStartTest.dropDefaultEventBus();
    }

    /** A page's share to the moments opens the moment editor with the page's text. */
    @Test
    public void aPagesShareToTheMomentsOpensTheEditorWithItsText() {
        AppCompatActivity page = pageActivity();
        call(page, "share", "{\"platform\":\"moment\",\"title\":\"T\",\"desc\":\"来听我唱\","
                + "\"imgUrl\":\"\",\"type\":\"h5\",\"link\":\"https://m.example.com/s\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MomentEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("来听我唱", started.getStringExtra(MomentEditActivity.KEY_CONTENT));
    }

    /** A page's "showMusicReco" opens the topic's song sheet under the page's title, which asks for the topic's songs. */
    @Test
    public void aPagesMusicRecoOpensTheTopicsSongSheet() throws Exception {
        Queue<String> requests = new ConcurrentLinkedQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"result\":1,\"data\":{\"musics\":[]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppCompatActivity page = pageActivity();
        call(page, "showMusicReco", "{\"topicId\":\"7\",\"topicName\":\"夏日\",\"customTitle\":\"夏日歌单\"}");
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(SearchTopicMusicListFragment.TAG);
        assertEquals("夏日歌单", ((TextView) sheet.getView().findViewById(R.id.text_title)).getText().toString());
        for (int i = 0; i < 50 && requests.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/hey-server/api/v1/topic/music/list?topicId=7&topicName=")));
    }

    private static AppCompatActivity pageActivity() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** The tools bridge's call from a KRN page shown in the activity. */
    private static void call(AppCompatActivity activity, String method, String params) {
        BridgeCenter.call(new AbsBridgeContext() {
            @Override
            public String getBizId() {
                return "krn";
            }

            @Override
            public Context getContext() {
                return activity;
            }
        }, "tools", method, params, new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                throw new AssertionError(code + " " + msg);
            }
        });
    }

    @Test
    public void aPageReadsBackTheStringsItCachedAndEmptyForOthers() {
        List<Object> answers = new ArrayList<>();
        LoadCallback<Object> callback = new LoadCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(int code, String msg, Bundle errorData) {
                answers.add("error " + code + " " + msg);
            }
        };
        BridgeCenter.call(null, "tools", "setCacheString", "{\"cacheData\":\"{\\\"song\\\":\\\"s1\\\"}\"}", callback);
        BridgeCenter.call(null, "tools", "getCacheString", "{\"cacheKeys\":\"[\\\"song\\\",\\\"other\\\"]\"}", callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        JsonObject cached = (JsonObject) answers.get(0);
        assertEquals("s1", cached.get("song").getAsString());
        assertEquals("", cached.get("other").getAsString());
    }
}

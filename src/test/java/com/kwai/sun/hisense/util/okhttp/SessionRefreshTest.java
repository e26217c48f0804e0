package com.kwai.sun.hisense.util.okhttp;

import static org.junit.Assert.assertEquals;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.sun.net.httpserver.HttpServer;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** A request the server refuses with 401 is sent again once, after one session refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class, instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class SessionRefreshTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void aRefusedRequestIsRetriedOnceAfterOneRefresh() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        try {
            String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiClient client = ApiClient.getInstance();
            RetrofitUrlManager.getInstance().setGlobalDomain(local);
            RetrofitUrlManager.getInstance().putDomain("PASSPORT", local);

            int code = client.passportService.loginByPassToken("imv.api", "token").execute().code();

            assertEquals(401, code);
            assertEquals(3, seen.size());
        } finally {
            server.stop(0);
        }
    }
}

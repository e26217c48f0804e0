package com.kwai.hisense.features.userwork.reportcheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.tracker.RetrofitClientManager;
import app.navigation.Navigator;
import app.util6.ClickThrottle;
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/** A work's owner opens the comments its exposure report names (the user-work card's comment info) and confirms it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class CommentReportCheckTest {
    private HttpServer server;
    private volatile String asked;
    private volatile String confirmed;

    @After
    public void dropApplication() throws Exception {
        server.stop(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl);
        AppStartTest.dropDefaultEventBus();
        ClickThrottle.lastClickTime = 0;
    }

    @Test
    public void theReportedCommentsShowAndConfirmingSendsTheExposure() throws Exception {
        new ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v3/public/audit/expose/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(in);
            String answer = "{\"result\":1}";
            if (uri.contains("/cmts")) {
                asked = uri;
                answer = "{\"result\":1,\"data\":{\"list\":[{\"content\":\"唱得真难听\",\"nickName\":\"Ann\",\"createTime\":1700000000000,"
                        + "\"headUrls\":[\"http://h/a.png\"],\"headUrl\":\"http://h/a.png\",\"exposed\":true},"
                        + "{\"content\":\"加油\",\"nickName\":\"Bo\",\"createTime\":1700000100000,\"exposed\":false}]}}";
            } else {
                confirmed = in.toString(StandardCharsets.UTF_8);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitClientManager.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class);
        page.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = page.setup().get();
        // What the user-work card's "comment info" does with the work's exposure id.
        ServiceLocator.INSTANCE.get(Navigator.class).navigate(activity, "e1");
        shadowOf(Looper.getMainLooper()).idle();
        CommentReportCheckFragment dialog = (CommentReportCheckFragment)
                activity.getSupportFragmentManager().findFragmentByTag("CommentReportCheckFragment");
        assertNotNull(dialog);
        RecyclerView list = dialog.requireView().findViewById(R.id.list_comment);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(asked, asked.contains("exposeId=e1"));
        HomeTabTest.assertShows("the first reported comment", list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("唱得真难听", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("Ann", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());

        first.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.view_with_a).performClick();
        waitFor(() -> confirmed != null && !dialog.isAdded());
        assertTrue(confirmed, confirmed.contains("\"exposeId\":\"e1\""));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}

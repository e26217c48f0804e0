package com.kwai.sun.hisense.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.service.api.NetworkClient;
import app.util6.ClickThrottle;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import com.kwai.sun.hisense.ui.feed.HomeTabTest;

/**
 * The VIP sheet that the room's gift panel shows for a VIP gift: the market from the server, the agreement before
 * paying, and the payment itself (the payment stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class BuyVipTest {
    private HttpServer server;
    private final Map<String, String> requests = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v3/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = path.endsWith("/vip/market")
                    ? "{\"result\":1,\"data\":{\"vipSkuList\":[{\"skuId\":11,\"priceRmbFen\":1800,\"validDays\":30,"
                    + "\"showValidDays\":\"1个月\"},{\"skuId\":12,\"priceRmbFen\":4800,\"validDays\":90,\"showValidDays\":"
                    + "\"3个月\"}],\"vipStatus\":{\"showStatus\":\"未开通\",\"paidVip\":false}}}"
                    : "{\"result\":1,\"data\":{\"merchantId\":\"m1\",\"outTradeNo\":\"t1\"}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ApiClient.getInstance();
        NetworkClient.getInstance();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        server.stop(0);
        ClickThrottle.lastClickTime = 0;
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theSheetOffersTheMarketsTermsAndPaysForTheChosenOneAfterTheAgreement() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyVipFragment.show(room.getSupportFragmentManager(), "room_gift_panel", 2, true, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        BuyVipFragment sheet = (BuyVipFragment) room.getSupportFragmentManager().findFragmentByTag("BuyVipFragment");
        RecyclerView terms = sheet.requireView().findViewById(R.id.rv_gift_shop_list);
        waitFor(() -> terms.getAdapter().getItemCount() == 2);
        assertEquals("未开通", ((TextView) sheet.requireView().findViewById(R.id.text_buy_vip_user_state)).getText().toString());
        TextView charge = sheet.requireView().findViewById(R.id.text_gift_shop_charge);
        assertEquals("立即开通VIP会员", charge.getText().toString());

        HomeTabTest.assertShows("the first term", terms);
        ClickThrottle.lastClickTime = 0;
        terms.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("购买3个月会员", ((TextView) sheet.requireView().findViewById(R.id.text_buy_vip_charge_info)).getText().toString());

        // Unticked agreement: paying waits for the consent dialog.
        ClickThrottle.lastClickTime = 0;
        charge.performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认开通会员？", ((TextView) consent.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(consent.isShowing());
        assertFalse(requests.containsKey("/hey-server/api/v3/pay/prepayVip"));
        consent.getBuilder().positiveButton.performClick();
        waitFor(() -> requests.containsKey("/hey-server/api/v3/pay/prepayVip"));
        assertTrue(requests.get("/hey-server/api/v3/pay/prepayVip"), requests.get("/hey-server/api/v3/pay/prepayVip").contains("\"skuId\":12"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}

package feed.userwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.sun.net.httpserver.HttpServer;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The works feed's audit pages (data type 6: scoring, 7: report check) show their cards with their own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class AuditFeedCardsTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void theScoreAndReportCheckPagesShowTheirCards() throws Exception {
        ShadowLog.stream = System.out;
        // Both audit lists answer one work to judge, scored S before.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hey-server/api/v3/public/audit/", exchange -> {
            byte[] body = ("{\"result\":1,\"data\":{\"feedInfos\":[{\"itemId\":\"w1\",\"summary\":\"a song\",\"userScore\":5,"
                    + "\"authorInfo\":{\"id\":\"7\",\"nickname\":\"Bo\"},\"musicInfo\":{\"id\":\"m1\",\"name\":\"Song\"}}],"
                    + "\"nextCursor\":\"-1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            FeedDataClient.INSTANCE.getRxService();
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

            View score = openCard(6);
            assertEquals(R.drawable.ic_feed_score_s,
                    shadowOf(((ImageView) score.findViewById(R.id.iv_score_s)).getDrawable()).getCreatedFromResId());

            View report = openCard(7);
            assertEquals(View.VISIBLE, report.findViewById(R.id.tv_report).getVisibility());
            assertEquals(View.VISIBLE, report.findViewById(R.id.tv_accept).getVisibility());
            assertEquals(View.GONE, report.findViewById(R.id.ll_report_comment).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    /** The first card of the works feed page opened on the data type's list, once its answer is shown. */
    private static View openCard(int dataType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserWorkFeedActivity.class)
                .putExtra(UserWorkFeedActivity.FEED_DATA_TYPE, dataType)
                .putExtra(UserWorkFeedActivity.Companion.getVIDEO_ITEM_INDEX(), 0);
        UserWorkFeedActivity page = Robolectric.buildActivity(UserWorkFeedActivity.class, intent).setup().get();
        RecyclerView feed = ((PullLoadMoreRecyclerView) page.findViewById(R.id.feed_rv)).getRecyclerView();
        for (int i = 0; i < 50 && feed.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, feed.getAdapter().getItemCount());
        // The author's name is bound last: the whole card was bound.
        assertEquals("Bo", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        return feed.getChildAt(0);
    }
}

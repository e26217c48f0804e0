package network.mock;

import static org.junit.Assert.assertEquals;

import app.util6.AppContextHolder;
import com.velbeno.routerconfig.router.RouteType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With route checking, the business and passport domains point at mock hosts; a request that still
 * goes to one of them is sent to the real host of its kind. Nothing leaves the machine: the last
 * interceptor answers in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MockHostInterceptorTest {
    private Request sent;
    private OkHttpClient client;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
        client = new OkHttpClient.Builder()
                .addInterceptor(new MockHostInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
                })
                .build();
    }

    private String hostSent(String url) throws Exception {
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return sent.url().host();
    }

    @Test
    public void mockHostsAreReroutedByKindAndOthersPassThrough() throws Exception {
        assertEquals("main.host.example",
                hostSent("https://" + RouteType.BUSINESS.getName() + ".mock-host.com/api/v1/feed"));
        assertEquals("auth.host.example",
                hostSent("https://" + RouteType.PASSPORT.getName() + ".mock-host.com/pass/login"));
        assertEquals("api.service.example", hostSent("https://api.service.example/api/v1/feed"));
    }

    @Test
    public void aReroutedRequestKeepsItsPathAndQuery() throws Exception {
        hostSent("https://" + RouteType.BUSINESS.getName() + ".mock-host.com/api/v1/feed?page=2");
        assertEquals("https://main.host.example/api/v1/feed?page=2", sent.url().toString());
    }
}

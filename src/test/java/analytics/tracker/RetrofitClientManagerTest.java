package analytics.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.framework.dataclick.mock.MockDataRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util6.AppContextHolder;
import app.util8.AppGlobals;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the shared client is built once a class loader, debuggable only if this test builds it first.
@Config(instrumentedPackages = {"analytics.tracker"})
public class RetrofitClientManagerTest {

    interface TestApi {
        @GET("rest/n/{name}")
        Call<ResponseBody> get(@Path("name") String name);
    }

    @BeforeClass
    public static void initApp() {
        AppContextHolder.instance = null;
        // A debuggable build: the shared client puts the mock interceptor first.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "", 0, "", "");
        AppGlobals.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearMocks() {
        MockDataRegistry.INSTANCE.clearAll();
    }

    @Test
    public void debugClientAnswersRegisteredPathWithoutNetwork() throws Exception {
        MockDataRegistry.INSTANCE.putResponse("/rest/n/profile", "{\"result\":1}");
        TestApi api = RetrofitClientManager.getInstance().createService(TestApi.class);

        Response<ResponseBody> response = api.get("profile").execute();

        assertEquals(200, response.code());
        assertEquals("{\"result\":1}", response.body().string());
    }

    @Test
    public void stagingReplacesEveryHostAndReleaseOthers() {
        RetrofitClientManager manager = RetrofitClientManager.getInstance();
        manager.setEnvironment(RetrofitClientManager.ENV_STAGING);
        assertEquals("https://staging.service-d.example/", RetrofitClientManager.apiBaseUrl);
        assertEquals("https://id-staging.service-d.example/", RetrofitClientManager.passportUrl);
        assertEquals(RetrofitClientManager.apiBaseUrl, RetrofitClientManager.kuaiFeiUrl);

        // Any other value keeps the hosts set last and only resets push, ad report and h5.
        manager.setEnvironment(RetrofitClientManager.ENV_ONLINE);
        assertEquals("https://staging.service-d.example/", RetrofitClientManager.apiBaseUrl);
        assertEquals("https://push.service-a.example/", RetrofitClientManager.pushUrl);
        assertTrue(RetrofitClientManager.h5Url.startsWith("https://h5.service-f.example"));
    }
}

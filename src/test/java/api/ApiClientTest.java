package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;
import com.velbeno.retrofit.BaseRetrofitConfig;
import com.kwai.middleware.facerecognition.model.BiometricReportResult;
import com.velbeno.retrofit.model.Response;

import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The biometric service that RetrofitFactory builds on a config: its server, form, the API reply read as Response, reuse. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void serviceBuiltOnAConfigPostsTheFormToItsServerAndReadsTheAnswer() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString());
            seen.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"result\":1,\"error_msg\":\"ok\",\"data\":{\"token\":\"t-9\",\"needBind\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            BaseRetrofitConfig config = new BaseRetrofitConfig(Schedulers.trampoline()) {
                @Override
                public Interceptor getLoggingInterceptor() {
                    return null;
                }

                @Override
                public String buildBaseUrl() {
                    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                }
            };
            BiometricApiService service = ApiClient.getInstance().getService(config);

            Response<BiometricReportResult> answer = service.remoteAllowBind("1.0", "zh", "user-1", "biz-2", new HashMap<>())
                    .blockingFirst();

            assertEquals("/rest/zt/basic/verification/biology/remote/allowBind?sdkVersion=1.0&language=zh", seen.get(0));
            assertEquals("ztBioUserKey=user-1&bizId=biz-2", seen.get(1));
            assertEquals(1, answer.errorCode());
            assertEquals("ok", answer.errorMessage());
            assertEquals("t-9", answer.body().data.token);
            assertSame(service, ApiClient.getInstance().getService(config));
        } finally {
            server.stop(0);
        }
    }
}

package app.service.api;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The reply pre-check request that the bottle reply sends; the last interceptor answers in place of the server. */
public class HeyApiServiceTest {

    @Test
    public void replyPreCheckPostsToTheBottleRouteOfItsVersion() {
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
        }).build();
        HeyApiService service = new Retrofit.Builder().baseUrl("https://main.host.example/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(HeyApiService.class);

        service.replyPreCheck("v3", new HashMap<>()).blockingFirst();

        assertEquals("/hey-server/api/v3/bottle/replyPreCheck", sent[0].url().encodedPath());
    }
}

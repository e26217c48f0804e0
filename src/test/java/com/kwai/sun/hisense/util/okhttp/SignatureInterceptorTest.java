package com.kwai.sun.hisense.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.okhttp.sign.ClientSignKey;
import com.kwai.sun.hisense.util.okhttp.sign.SignatureUtil;
import com.kwai.sun.hisense.util.token.TokenStore;

import java.util.HashMap;
import java.util.Map;

import app.util6.AppContextHolder;
import okhttp3.HttpUrl;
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
 * Every API request goes out with the app's common parameters, a signature over them and the
 * cookie; the account's values are added once someone is signed in. Nothing leaves the machine:
 * the last interceptor answers in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureInterceptorTest {
    private Request sent;
    private OkHttpClient client;

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication(), true);
        // the device id helper reads the launch preferences through this holder
        app.util8.AppGlobals.init(RuntimeEnvironment.getApplication());
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        TokenStore.getInstance().init(RuntimeEnvironment.getApplication());
        TokenStore.getInstance().clear();
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
                })
                .build();
    }

    private HttpUrl call(String url) throws Exception {
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        assertNotNull(sent);
        return sent.url();
    }

    private static Map<String, String> signedParams(HttpUrl url) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < url.querySize(); i++) {
            if (!"__clientSign".equals(url.queryParameterName(i))) {
                params.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        return params;
    }

    @Test
    public void requestCarriesCommonParamsSignatureAndDeviceCookie() throws Exception {
        HttpUrl url = call("https://api.service.example/hey-server/api/v1/task/userActivity?b=2&a=1");

        assertEquals("highsheng", url.queryParameter("app"));
        assertEquals("ANDROID", url.queryParameter("fr"));
        assertEquals(AppContextHolder.channel, url.queryParameter("ch"));
        assertEquals("1", url.queryParameter("a"));
        assertTrue(url.queryParameter("did").startsWith("ANDROID_"));
        // logged out: signed without a security token
        assertEquals(SignatureUtil.sign("GET", url.encodedPath(), signedParams(url), "", ClientSignKey.get()),
                url.queryParameter("__clientSign"));

        String cookie = sent.header("Cookie");
        assertTrue(cookie, cookie.contains("did=ANDROID_"));
        assertFalse(cookie, cookie.contains("passToken"));
        assertEquals("close", sent.header("Connection"));
        assertTrue(sent.cacheControl().noCache());
    }

    @Test
    public void signedInRequestCarriesTheSession() throws Exception {
        TokenStore.getInstance().setUserId("e42");
        TokenStore.getInstance().setSalt("api-st");
        TokenStore.getInstance().setPassToken("pass");
        TokenStore.getInstance().setSsecurity("sec");

        HttpUrl url = call("https://api.service.example/hey-server/api/v1/task/loginReward");

        String cookie = sent.header("Cookie");
        assertTrue(cookie, cookie.contains("eUserId=e42"));
        assertTrue(cookie, cookie.contains("imv.api_st=api-st"));
        assertTrue(cookie, cookie.contains("passToken=pass"));
        assertEquals(SignatureUtil.sign("GET", url.encodedPath(), signedParams(url), "sec", ClientSignKey.get()),
                url.queryParameter("__clientSign"));
    }
}

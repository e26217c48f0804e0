package com.zalmevik.framework.dataclick.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import com.kuaishou.android.security.KSecurity;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.token.TokenStore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contacts upload is sent only with its body encrypted; while the security SDK can't encrypt
 * it, the call fails instead. Nothing leaves the machine: the last interceptor answers in place
 * of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignEncryptInterceptorTest {

    @Test
    public void theContactsUploadGoesOutEncryptedOrNotAtAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.init(app, true);
        TokenStore.getInstance().init(app);
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignEncryptInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
                })
                .build();
        Request upload = new Request.Builder()
                .url("https://api.service.example/hey-server/api/v1/relation/uploadContacts")
                .post(RequestBody.create("{\"mobiles\":[\"13800000000\"]}", MediaType.parse("application/json")))
                .build();

        KSecurity.initialize(app);
        client.newCall(upload).execute().close();
        assertEquals("1", sent.get(0).url().queryParameter("_enccv"));
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        assertFalse(body.readUtf8().contains("13800000000"));

        // the SDK not started yet (it starts with the privacy modules)
        Field context = KSecurity.class.getDeclaredField("sContext");
        context.setAccessible(true);
        Object started = context.get(null);
        context.set(null, null);
        try {
            client.newCall(upload).execute().close();
            fail("the contacts went out unencrypted");
        } catch (IOException expected) {
            assertEquals(1, sent.size());
        } finally {
            context.set(null, started);
        }
    }
}

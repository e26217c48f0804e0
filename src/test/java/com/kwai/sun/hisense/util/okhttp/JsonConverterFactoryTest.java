package com.kwai.sun.hisense.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.kwai.sun.hisense.ui.message.model.UnreadMessageItem;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class JsonConverterFactoryTest {

    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();

    @SuppressWarnings("unchecked")
    private Object parse(String body) throws Exception {
        Converter<ResponseBody, ?> converter = JsonConverterFactory.create()
                .responseBodyConverter(UnreadMessageItem.class, new Annotation[0], retrofit);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static ApiError parseError(JsonConverterFactoryTest test, String body) throws Exception {
        try {
            test.parse(body);
        } catch (ApiError e) {
            return e;
        }
        fail("no ApiError for " + body);
        return null;
    }

    @Test
    public void successfulEnvelopeGivesTheDataObject() throws Exception {
        UnreadMessageItem item = (UnreadMessageItem) parse("{\"result\":1,\"data\":{\"msgCount\":4}}");
        assertEquals(4, item.getMsgCount());
    }

    @Test
    public void failedResultAndNonZeroStatusBecomeApiErrors() throws Exception {
        ApiError failed = parseError(this, "{\"result\":109,\"errorMsg\":\"a\",\"error_msg\":\"login\"}");
        assertEquals(109, failed.getErrorCode());
        assertEquals("login", failed.getMessage());

        ApiError status = parseError(this, "{\"result\":1,\"status\":7,\"message\":\"busy\",\"data\":{\"msgCount\":1}}");
        assertEquals(7, status.getErrorCode());
        assertEquals("busy", status.getMessage());
        assertEquals(1, ((UnreadMessageItem) status.getObj()).getMsgCount());

        ApiError broken = parseError(this, "not json");
        assertEquals(Integer.MIN_VALUE, broken.getErrorCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestBodyIsUtf8Json() throws Exception {
        Converter<UnreadMessageItem, RequestBody> converter = (Converter<UnreadMessageItem, RequestBody>)
                JsonConverterFactory.create().requestBodyConverter(UnreadMessageItem.class,
                        new Annotation[0], new Annotation[0], retrofit);
        UnreadMessageItem item = new UnreadMessageItem();
        item.setNotifyCount(2);
        RequestBody body = converter.convert(item);
        assertEquals("application", body.contentType().type());
        assertEquals("json", body.contentType().subtype());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertTrue(buffer.readUtf8().contains("\"notifyCount\":2"));
    }
}

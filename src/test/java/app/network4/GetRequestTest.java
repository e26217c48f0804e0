package app.network4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;

import java.util.Collections;

import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class GetRequestTest {

    @After
    public void dropApplication() throws Exception {
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void paramsGoToTheQueryAndHeadersToTheHeaders() {
        GetRequest request = new GetRequest("https://example.com/api", null,
                Collections.singletonMap("token", "abc"), Collections.singletonMap("page", "2"));

        Request built = request.buildRequest();

        assertEquals("https://example.com/api?page=2", built.url().toString());
        assertEquals("abc", built.header("token"));
        assertNull(built.header("page"));
    }
}

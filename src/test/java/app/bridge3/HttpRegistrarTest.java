package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.bridge9.Callback2;
import app.bridge9.CallbackHolder;
import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class HttpRegistrarTest {

    @Test
    public void registeredHttpListenerFailsAtOnceWhileOffline() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        app.util8.AppGlobals.init(RuntimeEnvironment.getApplication());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        HttpRegistrar.INSTANCE.register();
        assertTrue(CallbackHolder.INSTANCE.getCallback() instanceof HttpRegistrar.HttpCallback);

        List<String> errors = new ArrayList<>();
        Callback2 callback = new Callback2() {
            @Override
            public void onSuccess(String data) {
                errors.add("success " + data);
            }

            @Override
            public void onError(int code, String message, String detail) {
                errors.add(code + " " + message);
            }
        };
        CallbackHolder.INSTANCE.getCallback().onRequest("/rest/n/any", "{}", callback);
        CallbackHolder.INSTANCE.getCallback().onCancel("/rest/n/any", "", callback);

        assertEquals(2, errors.size());
        assertTrue(errors.get(0).startsWith("-1001 "));
        assertTrue(errors.get(1).startsWith("-1001 "));
    }
}

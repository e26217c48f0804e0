package com.kwai.sun.hisense.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.Toast;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.retrofit.utils.KwaiNetErrorException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalData.setApplication(app);
        GlobalData.initialize(app);
        AppGlobals.init(app, false);
    }

    private static String shownText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ToastUtil.getCurrentToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void serverErrorsShowTheirMessageExceptTheSilentCodes() {
        ErrorHandler.showError(new ApiError(42, "first"));
        assertEquals("first", shownText());
        ErrorHandler.showError(new ApiError(100110000, "silent"));
        ErrorHandler.showError(new ApiError(7, "never shown"));
        assertEquals("first", shownText());

        ErrorHandler.showError(new ApiError(42, "昵称已被占用"));
        assertEquals("昵称已被占用", shownText());
    }

    @Test
    public void anExpiredSessionAsksToLogInOnlyWhenAPassTokenIsKept() {
        TokenStore.getInstance().setPassToken("");
        ErrorHandler.showError(new ApiError(5, "token expired"));
        assertEquals("token expired", shownText());

        TokenStore.getInstance().setPassToken("pass-token");
        ErrorHandler.showError(new ApiError(5, "token expired"));
        assertEquals(app.getString(R.string.relogin_please), shownText());
    }

    @Test
    public void aWrappedNetworkFailureShowsTheTimeoutText() {
        ErrorHandler.showError(new KwaiNetErrorException(new UnknownHostException("api")));
        assertEquals(app.getString(R.string.socket_timeout_message), shownText());
    }
}

/*
 * Reports login outcomes and login-screen button taps. Success, failure and cancel go through
 * KanasReporter.reportTaskOfType3, keyed by platform. The next-phone and close buttons go through
 * reportOperationTask with no parameters. The third-party login button goes through
 * reportOperationTaskWithParams.
 */
package com.kwai.sun.hisense.util.log.analytics;

import android.os.Bundle;

import app.analytics.KanasReporter;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.velbeno.plugin.thirdparty.ThirdPartyLogin;

public class LoginLog {
    public static void loginSucceedLog(String loginType, boolean isNewUser) {
        Bundle bundle = new Bundle();
        bundle.putString("platform", loginType);
        // The boolean is flattened to 1 for a new user and 0 otherwise.
        bundle.putInt("is_register", isNewUser ? 1 : 0);
        KanasReporter.reportTaskOfType3("LOG_IN_SUCCEED", bundle);
    }

    public static void loginFailedByError(String loginType, Throwable throwable) {
        // Any throwable that is not an ApiError gives -1, and so does null, since instanceof is
        // false for null. An ApiError contributes its own code. loginFailedLog then sends the code
        // under log_in_error.
        int errorCode = -1;
        if (throwable instanceof ApiError) {
            errorCode = ((ApiError) throwable).getErrorCode();
        }
        loginFailedLog(loginType, errorCode);
    }

    public static void loginFailedLog(String loginType, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("platform", loginType);
        bundle.putInt("log_in_error", errorCode);
        KanasReporter.reportTaskOfType3("LOG_IN_FAILED", bundle);
    }

    public static void loginCancelLog(String loginType) {
        Bundle bundle = new Bundle();
        bundle.putString("platform", loginType);
        KanasReporter.reportTaskOfType3("LOG_IN_CANCEL", bundle);
    }

    public static void nextPhoneButtonClick() {
        KanasReporter.reportOperationTask("BUTTON_NEXT_PHONE");
    }

    public static void closeButtonClick() {
        KanasReporter.reportOperationTask("BUTTON_CLOSE");
    }

    public static void loginButtonClick(ThirdPartyLogin thirdLoginType) {
        Bundle bundle = new Bundle();
        bundle.putString("platform", thirdLoginType.getPlatformName());
        KanasReporter.reportOperationTaskWithParams("BUTTON_LOG_IN", bundle);
    }
}

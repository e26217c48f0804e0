/*
 * Reports login-flow analytics to KanasReporter. Taps on the login, close and next-phone buttons
 * go out as operation reports, while cancels, failures, successes and code checks go out as type-3
 * task reports carrying platform and error details. logLoginError reduces a Throwable to two
 * integer codes and a message and then calls logLoginFailed, so a failure passes through both
 * methods' PatchProxy checks. Every method returns without reporting when PatchProxy says it
 * handled the call.
 */
package analytics.events;

import android.os.Bundle;

import app.analytics.KanasReporter;
import app.login.BindPlatform;

import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.kwai.robust.PatchProxy;
import com.velbeno.plugin.activity.login.SSOLoginFailedException;

public class LoginEventLogger {
    public static void logLoginCancel(String platform) {
        if (PatchProxy.applyVoidOneRefs(platform, null, LoginEventLogger.class, "5")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("platform", platform);
        KanasReporter.reportTaskOfType3("LOG_IN_CANCEL", bundle);
    }

    public static void logCloseButton() {
        if (PatchProxy.applyVoid(null, null, LoginEventLogger.class, "7")) {
            return;
        }

        KanasReporter.reportOperationTask("BUTTON_CLOSE");
    }

    public static void logLoginFailed(String platform, int error, int errorCode, String errorMessage, String task) {
        if (PatchProxy.isSupport(LoginEventLogger.class) && PatchProxy.applyVoid(new Object[]{platform, Integer.valueOf(error), Integer.valueOf(errorCode), errorMessage, task}, null, LoginEventLogger.class, "4")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("platform", platform);
        bundle.putInt("log_in_error", error);
        bundle.putInt("log_in_error_code", errorCode);
        bundle.putString("log_in_error_msg", errorMessage);
        bundle.putString("log_in_error_point", task);
        KanasReporter.reportTaskOfType3("LOG_IN_FAILED", bundle);
    }

    public static void logLoginError(String platform, Throwable throwable, String task) {
        Integer errorCode;
        if (PatchProxy.applyVoidThreeRefs(platform, throwable, task, null, LoginEventLogger.class, "3")) {
            return;
        }

        // These are the defaults for a Throwable of any other type: both codes are -1 and the
        // message is prefixed with the class name. For example, an IOException with message
        // "timeout" gives -1, -1 and "java.io.IOException:timeout". A null throwable throws
        // NullPointerException here.
        Integer error = -1;
        String message = throwable.getClass().getName() + ":" + throwable.getMessage();
        // An ApiError supplies its own code for both error and errorCode, and its bare message
        // without the class name.
        if (throwable instanceof ApiError) {
            int apiErrorCode = ((ApiError) throwable).getErrorCode();
            errorCode = Integer.valueOf(((ApiError) throwable).getErrorCode());
            error = Integer.valueOf(apiErrorCode);
            message = throwable.getMessage();
        } else {
            errorCode = -1;
        }
        // This check is not in an else, so it runs after the ApiError one and its values win if
        // both match; an SSO failure again takes both codes from one getErrorCode.
        if (throwable instanceof SSOLoginFailedException) {
            error = Integer.valueOf(((SSOLoginFailedException) throwable).getErrorCode());
            errorCode = Integer.valueOf(((SSOLoginFailedException) throwable).getErrorCode());
            message = throwable.getMessage();
        }
        // Both Integers are assigned on every path above, so unboxing them here never sees null.
        logLoginFailed(platform, error.intValue(), errorCode.intValue(), message, task);
    }

    public static void logLoginSucceed(String platform, boolean isRegister) {
        if (PatchProxy.isSupport(LoginEventLogger.class) && PatchProxy.applyVoidTwoRefs(platform, Boolean.valueOf(isRegister), null, LoginEventLogger.class, "2")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("platform", platform);
        // isRegister is sent as an int, 1 or 0, not as a boolean.
        bundle.putInt("is_register", isRegister ? 1 : 0);
        KanasReporter.reportTaskOfType3("LOG_IN_SUCCEED", bundle);
    }

    public static void logLoginButton(BindPlatform platform) {
        if (PatchProxy.applyVoidOneRefs(platform, null, LoginEventLogger.class, "8")) {
            return;
        }

        Bundle bundle = new Bundle();
        // platform must be non-null; only its platform code string is reported.
        bundle.putString("platform", platform.getPlatformCode());
        KanasReporter.reportOperationTaskWithParams("BUTTON_LOG_IN", bundle);
    }

    public static void logNextPhoneButton() {
        if (PatchProxy.applyVoid(null, null, LoginEventLogger.class, "6")) {
            return;
        }

        KanasReporter.reportOperationTask("BUTTON_NEXT_PHONE");
    }

    public static void logCodeResult(boolean result, boolean loginScene) {
        if (PatchProxy.isSupport(LoginEventLogger.class) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(result), Boolean.valueOf(loginScene), null, LoginEventLogger.class, "1")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("code_scene", loginScene ? "login" : "bind");
        // result chooses the event name itself, CODE_CORRECT or CODE_ERRO, while loginScene
        // chooses code_scene "login" or "bind".
        KanasReporter.reportTaskOfType3(result ? "CODE_CORRECT" : "CODE_ERRO", bundle);
    }
}

/*
 * Turns network and API failures into user toasts. handleError(Throwable) defaults toast to true
 * and passes only Exceptions on to handleException. handleException unwraps KwaiNetErrorException,
 * shows ApiError messages directly, and picks a message for other failures by exception kind.
 * Generic messages go through showToast, which a static flag limits to one toast every 3000 ms.
 * Each public method first offers the call to PatchProxy and returns early if PatchProxy reports
 * it handled the call.
 */
package app.network3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import analytics.tracker.TrackerRegistry;
import analytics.tracker.UserConfig;
import app.util8.AppContextHolder;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorManager {

    public static final int SESSION_INVALID_CODE = 100110000;
    public static final int PARAM_ERROR_CODE = 7;
    public static final int RELOGIN_CODE = 5;//重新登录
    public static final int NETWORK_ERROR_CODE = 102;
    public static final int SERVER_ERROR_CODE = 253;
    public static final int GENERIC_ERROR_CODE = 100;
    public static final int SOCKET_TIMEOUT_CODE = 803;
    public static final int SERVER_TIMEOUT_CODE = 804;

    public final static long TOAST_DELAY_MILLIS = 3000L;
    public final static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isNetworkException(Throwable exception) {
        return exception instanceof UnknownHostException
                || exception instanceof ConnectException
                || exception instanceof SocketTimeoutException;
    }

    /**
     * Static and shared by all callers, with no synchronization. It is set in showToast and
     * cleared later on the main looper by MAIN_HANDLER.
     */
    public static boolean toastShowing = false;

    public static void resetToastFlag() {
        toastShowing = false;
    }

    public static void handleException(Exception exception, boolean toast) {
        if (PatchProxy.isSupport(ErrorManager.class) && PatchProxy.applyVoidTwoRefs(exception, toast, null,
                ErrorManager.class, "3")) {
            return;
        }

        if (exception instanceof KwaiNetErrorException) {
            KwaiNetErrorException kwaiNetErrorException = (KwaiNetErrorException) exception;
            Exception innerException = kwaiNetErrorException.mInnerException;
            java.net.URL errorUrl = kwaiNetErrorException.errorUrl;
            // When the filter does not block the URL, toasts are turned off for the non-API
            // branch. Only blocked URLs keep the caller's toast choice. The ApiError branch
            // ignores this flag.
            if (!ErrorToastPathFilter.getInstance().isBlocked(errorUrl)) {
                toast = false;
            }
            // The wrapper is replaced by its inner exception. If that inner exception is null,
            // every instanceof check fails, so with toast still true the generic message is shown.
            exception = innerException;
        }
        if (exception instanceof ApiError) {
            ApiError apiError = (ApiError) exception;
            int errorCode = apiError.getErrorCode();
            String message = exception.getMessage();

            // The session-invalid code and 835 end handling silently, with no toast.
            if (errorCode == SESSION_INVALID_CODE || errorCode == 835) {
                return;
            }

            // With code 5 and a non-empty device id, the relogin string is shown. With an empty
            // device id, handling falls through to the server message below.
            if (errorCode == RELOGIN_CODE) {
                String deviceId = TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    ToastUtil.showToast(R.string.relogin_please);
                    return;
                }
            }

            // ApiError messages call ToastUtil directly, bypassing the showToast throttle. An
            // empty or null message shows nothing.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(message);
            }
        } else if (toast) {
            // UnknownHost, Connect and SocketTimeout exceptions get the socket timeout text.
            // Retrofit HttpException gets the server timeout text. Anything else gets the generic
            // text and a stack trace in the log.
            if (isNetworkException(exception)) {
                showToastResId(R.string.socket_timeout_message);
            } else if (exception instanceof HttpException) {
                showToastResId(R.string.server_timeout_message);
            } else {
                showToast("网络请求异常，请稍后再试");
                KwaiLog.f("ErrorManager", Log.getStackTraceString(exception));
            }
        }
    }

    public static void handleError(Throwable e) {
        // Unlike the other methods, this one calls applyVoidOneRefs without checking isSupport
        // first.
        if (PatchProxy.applyVoidOneRefs(e, null, ErrorManager.class, "1")) {
            return;
        }
        handleError(e, true);
    }

    public static void handleError(Throwable e, boolean toast) {
        if (PatchProxy.isSupport(ErrorManager.class) && PatchProxy.applyVoidTwoRefs(e, toast, null,
                ErrorManager.class, "2")) {
            return;
        }

        // Throwables that are not Exceptions, such as Errors, are dropped without any toast.
        if (e instanceof Exception) {
            ErrorManager.handleException((Exception) e, toast);
        }
    }

    public static void showToastResId(int message) {
        if (PatchProxy.isSupport(ErrorManager.class) && PatchProxy.applyVoidOneRefs(message,
                null, ErrorManager.class, "4")) {
            return;
        }
        // Resolves the string resource through the application context, then shows it through the
        // throttled showToast.
        showToast(AppContextHolder.getContext().getString(message));
    }

    // Shows at most one toast until the flag is reset after TOAST_DELAY_MILLIS.
    public static void showToast(String message) {
        if (PatchProxy.applyVoidOneRefs(message, null, ErrorManager.class, "5")) {
            return;
        }
        if (!toastShowing) {
            toastShowing = true;
            ToastUtil.showToast(message);
            // For example, a call at 0 ms shows a toast and a call at 1000 ms is dropped. At 3000
            // ms the posted reset clears the flag, so the next call shows again.
            MAIN_HANDLER.postDelayed(ErrorManager::resetToastFlag, TOAST_DELAY_MILLIS);
        }
    }
}

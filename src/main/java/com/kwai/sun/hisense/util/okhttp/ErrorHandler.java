/*
 * Turns request failures into user-facing toasts, after unwrapping the exception
 * NetErrorInterceptor wraps around them. Server ApiErrors, connection failures and HTTP errors
 * each map to their own message, and anything else gets a generic one. isNetworkError reports
 * whether a throwable is one of the three connection-failure types.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.text.TextUtils;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.retrofit.utils.KwaiNetErrorException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandler {

    public static void showError(Throwable e) {
        showError(e, true);
    }

    public static void showError(Throwable e, boolean isShowInVisible) {
        // A throwable that is not an Exception, such as an Error, shows nothing.
        if (e instanceof Exception) {
            showError((Exception) e, isShowInVisible);
        }
    }

    public static void showError(Exception e, boolean isShowInVisible) {
        if (e instanceof KwaiNetErrorException) {
            // Swaps the wrapper for its inner exception so the checks below see the original
            // error. If that field is null, every instanceof fails and the generic message is
            // shown.
            e = ((KwaiNetErrorException)e).mInnerException;
        }
        if (e instanceof ApiError) {
            String errStr = e.getMessage();
            ApiError apiError = ((ApiError) e);
            // Code 100110000 is silent. Code 5 shows the re-login prompt only while a pass token
            // is stored; without one it falls through to the next rule. That rule shows the server
            // message unless the message is empty or the code is 7.
            if (apiError.getErrorCode() == 100110000) {
                return;
            } else if (apiError.getErrorCode() == 5
                && !TextUtils.isEmpty(TokenStore.getInstance().getPassToken())
            ) {
                ToastUtil.showToast(R.string.relogin_please);
            } else if (!TextUtils.isEmpty(errStr) && apiError.getErrorCode() != 7) {
                ToastUtil.showToast(errStr);
            }
        } else if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
            ToastUtil.showToast(R.string.socket_timeout_message);
        } else if (e instanceof HttpException) {
            ToastUtil.showToast(R.string.server_timeout_message);
        } else {
            ToastUtil.showToast("网络请求异常，请稍后再试");
        }
    }

    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof UnknownHostException
            || throwable instanceof ConnectException
            || throwable instanceof SocketTimeoutException;
    }
}

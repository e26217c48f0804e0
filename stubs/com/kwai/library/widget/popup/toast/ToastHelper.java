// Stand-in for the Kwai popup library's toast helper (outside code, not served): success and failure
// messages shown as plain Android toasts on the main thread.
package com.kwai.library.widget.popup.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.util8.AppContextHolder;

public final class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static void showSuccess(@StringRes int textRes) {
        show(AppContextHolder.getContext().getText(textRes));
    }

    public static void showFailure(@StringRes int textRes) {
        show(AppContextHolder.getContext().getText(textRes));
    }

    public static void showFailureText(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = AppContextHolder.getContext();
        MAIN.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}

package com.kwai.sun.hisense.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

/**
 * Collects DialogParams through chained setters; build() hands them to create().
 */
public abstract class DialogCreator {
    protected final Context context;
    protected final DialogParams params = new DialogParams();
    protected int style;

    public DialogCreator(Context context) {
        this.context = context;
    }

    public abstract Dialog create(Context context, int style, DialogParams params);

    public DialogCreator setTitle(@StringRes int titleRes) {
        params.titleRes = titleRes;
        return this;
    }

    public DialogCreator setMessage(@StringRes int messageRes) {
        params.messageRes = messageRes;
        return this;
    }

    public DialogCreator setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogCreator setPositiveButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        params.positiveTextRes = textRes;
        params.positiveListener = listener;
        return this;
    }

    public DialogCreator setPositiveButton(@StringRes int textRes, @ColorInt int color,
            DialogInterface.OnClickListener listener) {
        params.positiveTextColor = color;
        return setPositiveButton(textRes, listener);
    }

    public DialogCreator setNegativeButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        params.negativeTextRes = textRes;
        params.negativeListener = listener;
        return this;
    }

    public DialogCreator setOnCancelListener(DialogInterface.OnCancelListener listener) {
        params.cancelListener = listener;
        return this;
    }

    public Dialog build() {
        Dialog dialog = create(context, style, params);
        dialog.setCancelable(params.cancelable);
        dialog.setOnCancelListener(params.cancelListener);
        return dialog;
    }
}

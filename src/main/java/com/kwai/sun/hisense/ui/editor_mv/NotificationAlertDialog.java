package com.kwai.sun.hisense.ui.editor_mv;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.kwai.sun.hisense.R;

/**
 * A message with a confirm and a cancel button. Either button closes the dialog; confirm then
 * runs its listener.
 */
public class NotificationAlertDialog extends Dialog {

    /** Runs when the confirm button is tapped. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView messageView;
    private final TextView confirmView;
    private final TextView cancelView;
    private OnConfirmListener confirmListener;

    public NotificationAlertDialog(Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
        setContentView(R.layout.dialog_notification_alert);
        messageView = findViewById(R.id.tv_notification_alert_message);
        confirmView = findViewById(R.id.tv_notification_alert_confirm);
        cancelView = findViewById(R.id.tv_notification_alert_cancel);
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        cancelView.setOnClickListener(v -> dismiss());
    }

    public NotificationAlertDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public NotificationAlertDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public NotificationAlertDialog setConfirmTextColor(@ColorRes int color) {
        confirmView.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public NotificationAlertDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    public NotificationAlertDialog setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
        return this;
    }
}

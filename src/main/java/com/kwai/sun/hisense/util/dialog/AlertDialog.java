/*
 * Builds a dialog whose content comes from DialogParams during onCreate: a supplied view first,
 * else a layout resource, else the default alert_dialog layout. It then hands the dialog and
 * params to DialogBinder, which fills and wires the views. If a timer listener is present,
 * onCreate also starts a TickTimer that reports each tick. Dismissing hides the soft keyboard and
 * stops that timer. AlertDialogCreator builds instances with the default translucent theme or a
 * given style and attaches params; params must be set before onCreate, which reads them without a
 * null check.
 */
package com.kwai.sun.hisense.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import countdown.TickTimer;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.ScreenUtil;

public class AlertDialog extends Dialog {
    DialogBinder binder;
    DialogParams params;
    private TickTimer countDownTimer;
    private long timeoutMillis;
    private DialogTimerListener timerListener;

    protected AlertDialog(Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (params.dialogView != null) {
            setContentView(params.dialogView);
            if (params.dialogViewListener != null) {
                params.dialogViewListener.onViewInflated(params.dialogView);
            }
        } else if (params.dialogLayoutRes != 0) {
            setContentView(params.dialogLayoutRes);
            if (params.dialogViewListener != null) {
                // A layout resource leaves no View reference here, so the listener gets the
                // window's decor view, which holds the inflated layout.
                params.dialogViewListener.onViewInflated(getWindow().getDecorView());
            }
        } else {
            setContentView(R.layout.alert_dialog);
        }
        // The binder looks up its views in the dialog's current content, so it must be built only
        // after setContentView.
        binder = new DialogBinder(this, params);

        // Any timer left from an earlier onCreate is cancelled and dropped before a new one
        // starts, so recreating the dialog does not leave two timers ticking.
        if (timerListener != null) {
            if (countDownTimer != null) {
                if (countDownTimer.isActive()) {
                    countDownTimer.cancel();
                }
                countDownTimer = null;
            }
            countDownTimer = new TickTimer(timeoutMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timerListener != null) {
                        timerListener.timeTicked(AlertDialog.this);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void dismiss() {
        ScreenUtil.hideSoftInput(getWindow());
        super.dismiss();
        // The timer is cancelled only while it is still active.
        if (countDownTimer != null && countDownTimer.isActive()) {
            countDownTimer.cancel();
        }
    }

    /**
     * A creator for AlertDialog.
     */
    public static class AlertDialogCreator extends DialogCreator {

        public AlertDialogCreator(Context context) {
            super(context);
        }

        public AlertDialog createAlertDialog(Context context, int style, DialogParams params) {
            AlertDialog dialog;
            // A style of 0 selects the default translucent theme.
            if (style == 0) {
                dialog = new AlertDialog(context);
            } else {
                dialog = new AlertDialog(context, style);
            }
            dialog.setParams(params);
            return dialog;
        }

        @Override
        public Dialog create(Context context, int style, DialogParams params) {
            return createAlertDialog(context, style, params);
        }
    }

    public interface DialogTimerListener {
        void timeTicked(com.kwai.sun.hisense.util.dialog.AlertDialog dialog);
    }
}

/*
 * A Dialog whose content, binding and dim handling come from a DialogParams that must be attached
 * before creation; the nested Builder's createDialog builds the dialog and attaches it. onCreate
 * picks the content view, builds a DialogController over the dialog and params, and, if a listener
 * is set, starts a TickTimer whose ticks pass the dialog to that listener. Dismissing, directly or
 * on the ON_DESTROY event of a Lifecycle it observes, cancels a running timer.
 */
package com.zalmevik.framework.common.ui.util.dialog;

import countdown.TickTimer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogParams;
import app.util8.ThreadUtils2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import uiutil.DensityUtils;

public class AlertDialog extends Dialog implements LifecycleObserver {
    /**
     * Rebuilt in every onCreate and null before it, so onWindowFocusChanged and getBuilder rely on
     * creation having run.
     */
    public DialogController builder;
    public DialogParams params;
    /**
     * Only read in onCreate: a listener set afterwards starts no timer, though clearing it stops
     * ticks from reaching it.
     */
    public DialogTimerListener timerListener;
    public long timerInterval;

    public TickTimer timer;

    public AlertDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    public AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void addDimBehind(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public DialogController getBuilder() {
        return builder;
    }

    @Override
    public void dismiss() {
        // When PatchProxy.applyVoid returns true the call counts as handled and the body below is
        // skipped; the other guarded methods follow the same pattern.
        if (PatchProxy.applyVoid(null, this, AlertDialog.class, "3")) {
            return;
        }
        DensityUtils.clearWindowFlags(getWindow());
        super.dismiss();
        if (timer != null && timer.isActive()) {
            timer.cancel();
        }
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, AlertDialog.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Order of choice: a ready view wins, then a non-zero layout resource, else alert_dialog.
        // The binder gets the view itself in the first case and the decor view in the second; the
        // default layout never reaches it.
        if (params.layoutView != null) {
            setContentView(params.layoutView);
            if (params.layoutBinder != null) {
                params.layoutBinder.accept(params.layoutView);
            }
        } else if (params.layoutRes != 0) {
            setContentView(params.layoutRes);
            if (params.layoutBinder != null) {
                params.layoutBinder.accept(getWindow().getDecorView());
            }
        } else {
            setContentView(R.layout.alert_dialog);
        }

        builder = new DialogController(this, params);

        //开启倒计时定时器
        if (timerListener != null) {
            // A second onCreate would otherwise leave the earlier timer running alongside the new
            // one.
            if (timer != null) {
                if (timer.isActive()) {
                    timer.cancel();
                }
                timer = null;
            }
            timer = new TickTimer(this.timerInterval) {
                @Override
                public void onTick(long curInterval) {
                    if (PatchProxy.isSupport(getClass())
                            && PatchProxy.applyVoidOneRefs(curInterval, this, getClass(), "1")) {
                        return;
                    }
                    // Rechecked on every tick because the field may be cleared while the timer
                    // runs.
                    if (timerListener != null) {
                        timerListener.timeTicked(AlertDialog.this);
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * Fires only once this dialog is added as an observer to a Lifecycle; dismissing then also
     * cancels the timer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, AlertDialog.class, "5")) {
            return;
        }
        dismiss();
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, AlertDialog.class, "2")) {
            return;
        }
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Cancelable dialogs keep the theme's dim unchanged; the flag is restored 100 ms later
            // on the window captured here.
            if (!params.cancelable) {
                //不能取消，对话框背后色块滞后显示
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ThreadUtils2.postDelayed(() -> addDimBehind(window), 100);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(AlertDialog.class) && PatchProxy.applyVoidOneRefs(hasFocus, this, AlertDialog.class, "4")) {
            return;
        }
        if (hasFocus && builder.contentContainer != null) {
            builder.contentContainer.requestLayout();
        }
    }

    public interface DialogTimerListener {
        void timeTicked(AlertDialog dialog);
    }

    public static class Builder extends DialogBuilder<Builder, AlertDialog> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog createDialog(Context context, int theme, DialogParams params) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(context, theme, params, this, Builder.class, "1");
                if (o != PatchProxyResult.class) {
                    return (AlertDialog) o;
                }
            }
            final AlertDialog dialog;
            // A theme of 0 falls back to Theme_Dialog_Translucent; params are attached before
            // returning so onCreate can read them.
            if (theme == 0) {
                dialog = new AlertDialog(context);
            } else {
                dialog = new AlertDialog(context, theme);
            }
            dialog.setParams(params);
            return dialog;
        }
    }
}

/*
 * At view creation, the fragment picks between a determinate progress layout and an indeterminate
 * loading layout: a positive max selects the first. Callers can chain setTitle and
 * setProgressRange before showing it. updateProgress may be called from any thread: on the bar's
 * looper thread it sets the bar directly, and from other threads it posts a ProgressUpdateRunnable
 * that reads the package-visible progressBar. Clearing progressBar in onDestroyView makes any
 * later update do nothing. The cancel listener is held weakly and the dismiss listener strongly.
 */
package com.kwai.sun.hisense.util.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.hisense.R;
import com.velbeno.utility.Log;

import java.lang.ref.WeakReference;

/**
 * A dialog-style fragment that shows a loading or progress indicator with an optional label.
 */
public class ProgressDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; ProgressUpdateRunnable reads it
     * directly.
     */
    ProgressBar progressBar;
    private TextView label;
    /**
     * Weak, so the listener can be collected while the fragment lives; onCancel then just skips
     * it.
     */
    private WeakReference<DialogInterface.OnCancelListener> cancelListener;
    private CharSequence title;
    /**
     * Zero means the label shows title; setTitle resets it to zero so the text wins.
     */
    private int messageResId;
    private int progress;
    /**
     * Read only in onCreateView, so changing it after the view exists has no visible effect.
     */
    private int max;
    /**
     * Kept from onCreateDialog so setCancelOnTouchOutside can update a dialog that already exists.
     */
    private Dialog dialog;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean cancelOnTouchOutside;

    public ProgressDialogFragment() {
        setCancelable(true);
    }

    /**
     * Before onCreateView the text is only stored; after it, the label is updated at once and any
     * failure is logged.
     */
    public ProgressDialogFragment setTitle(CharSequence text) {
        title = text;
        messageResId = 0;
        try {
            if (label != null) {
                label.setText(title);
            }
        } catch (Throwable ex) {
            Log.e("@", "Fail to set title s", ex);
        }
        return this;
    }

    /**
     * Only stores the values for the next onCreateView; a bar that is already shown must be
     * changed through updateProgress.
     */
    public ProgressDialogFragment setProgressRange(int progress, int max) {
        this.progress = progress;
        this.max = max;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super.onCreateDialog, so the new dialog is built with this style.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog);
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.dimAmount = 0.0f; // Remove dim
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the caller's listener receives the same dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // Example: max 100 and progress 30 inflate progress_dialog with the bar at 30 of 100; max
        // 0 inflates loading_dialog and leaves the bar untouched.
        if (max > 0) {
            v = inflater.inflate(R.layout.progress_dialog, container, false);
            progressBar = (ProgressBar) v.findViewById(R.id.progress);
            progressBar.setMax(max);
            // Secondary progress always fills the whole range, behind the primary value.
            progressBar.setSecondaryProgress(max);
            progressBar.setProgress(progress);
            getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        } else {
            v = inflater.inflate(R.layout.loading_dialog, container, false);
            progressBar = (ProgressBar) v.findViewById(R.id.progress);
        }
        label = (TextView) v.findViewById(R.id.label);
        if (messageResId == 0) {
            label.setText(title);
        } else {
            label.setText(messageResId);
        }
        // The label is hidden only when there is no text and no resource id, for example after
        // setTitle("").
        if (TextUtils.isEmpty(title) && messageResId == 0) {
            label.setVisibility(View.GONE);
        }
        return v;
    }


    /**
     * Does nothing if the view is gone or the bar has no handler yet, which happens when it is not
     * attached.
     */
    public void updateProgress(final int progress, final int maxProgress) {
        if (progressBar != null) {
            try {
                Handler handler = progressBar.getHandler();
                if (handler != null) {
                    // Comparing thread ids decides whether the bar can be touched directly or the
                    // update must be posted to the looper thread.
                    if (Thread.currentThread().getId() == handler.getLooper().getThread().getId()) {
                        progressBar.setMax(maxProgress);
                        progressBar.setProgress(progress);
                    } else {
                        // The runnable's constructor takes max before progress, the reverse of
                        // this method's parameter order.
                        progressBar.post(new ProgressUpdateRunnable(this, maxProgress, progress));
                    }
                }
            } catch (Throwable e) {
                Log.e("@", "Fail update progress 2", e);
            }
        }
    }


    @Override
    public void dismiss() {
        try {
            // Failures from super.dismiss() are logged instead of thrown.
            super.dismiss();
        } catch (Throwable ex) {
            Log.e("@", "Fail dismiss", ex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, updateProgress and any runnable still pending both skip the bar.
        progressBar = null;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (listener == null) {
            this.cancelListener = null;
        } else {
            this.cancelListener = new WeakReference<>(listener);
        }
    }

    @Override
    public void onClick(View v) {
        if (isDetached()) return;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The reference may already have been cleared, so a null here just means nobody is
        // notified.
        DialogInterface.OnCancelListener listener = cancelListener == null ? null : cancelListener.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Stored for onCreateDialog and onCreateView, and applied at once if the dialog already
     * exists.
     */
    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from super.show(manager, tag) is ignored.
            super.show(manager, tag);
        } catch (Exception ignore) {
        }
    }

}

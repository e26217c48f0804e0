/*
 * DialogFragment that shows either a determinate progress bar or an indeterminate loading layout,
 * with an optional label. Callers set max, progress and the message before show. onCreateView then
 * picks progress_dialog when max is above zero and loading_dialog otherwise, and keeps progressBar
 * and labelView for later changes. updateProgress and setMessage update those views in place;
 * updateProgress posts to the bar's looper thread when called from another thread. show, dismiss
 * and the view updates swallow their exceptions, and cancel and dismiss events are passed on to
 * the listeners held here.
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

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.lang.ref.WeakReference;

/**
 * this is DialogFragment, but can show or dismiss dialog just like the progress bar
 */
public class ProgressFragment extends DialogFragment implements View.OnClickListener {

  /**
   * Set in onCreateView and cleared in onDestroyView, so null means there is no live view;
   * updateProgress returns early in that case.
   */
  public ProgressBar progressBar;
  public TextView labelView;

  //default value via string resource id
  public CharSequence message;
  /**
   * A nonzero value makes the label show this resource instead of message; setMessage resets it to
   * 0.
   */
  public int messageResId;

  /**
   * A max above zero selects the determinate layout in onCreateView; 0 or less selects the loading
   * layout.
   */
  public int max;
  public int progress;

  //if you want to immediate update progressBar,you must use updateProgress() which will post update to main thread.
  public void updateProgress(final int progress, final int max) {
    if (PatchProxy.isSupport(ProgressFragment.class) && PatchProxy
        .applyVoidTwoRefs(progress, max, this, ProgressFragment.class, "8")) {
      return;
    }
    if (progressBar == null) {
      return;
    }
    try {
      // A view not attached to a window has no Handler, and the update is then dropped rather than
      // queued.
      Handler handler = progressBar.getHandler();
      if (handler == null) {
        return;
      }

      long curThreadId = Thread.currentThread().getId();
      // Thread ids are compared: on the bar's looper thread the values are applied at once, and
      // from any other thread they are posted.
      if (curThreadId == handler.getLooper().getThread().getId()) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
      } else {
        progressBar.post(new Runnable() {
          @Override
          public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
              return;
            }
            try {
              // Checked again because onDestroyView may clear the field before the posted Runnable
              // runs.
              if (progressBar != null) {
                progressBar.setMax(max);
                progressBar.setProgress(progress);
              }
            } catch (Throwable ex) {
              //ignore error
            }
          }
        });
      }
    } catch (Throwable ex) {
      //ignore error
    }
  }

  /**
   * Copied into the dialog in onCreateDialog, and again by setCancelableOnTouchOutside if the
   * dialog already exists.
   */
  public boolean cancelableOnTouchOutside;
  public boolean showDialog = true;

  public DialogInterface.OnDismissListener dismissListener;
  /**
   * Held weakly, so a listener with no other strong reference can be collected, after which
   * onCancel calls nothing.
   */
  public WeakReference<DialogInterface.OnCancelListener> cancelListener;
  public Dialog dialog;

  public ProgressFragment() {
    // Cancelable from the start, so a cancel reaches onCancel and the cancel listener.
    setCancelable(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Object result = PatchProxy.applyOneRefs(savedInstanceState, this, ProgressFragment.class, "3");
    // A result other than the PatchProxyResult class object means PatchProxy supplied the dialog,
    // and that dialog is returned instead of one built here.
    if (result != PatchProxyResult.class) {
      return (Dialog) result;
    }
    // The style is set just before super builds the dialog, so the no-title platform dialog theme
    // applies to it.
    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);
    dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
    return dialog;
  }

  @Override
  public void dismiss() {
    if (PatchProxy.applyVoid(null, this, ProgressFragment.class, "9")) {
      return;
    }
    try {
      // Any Throwable raised by the dismissal is swallowed, so the caller never sees it.
      super.dismiss();
    } catch (Throwable ignored) {
    }
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    if (PatchProxy.applyVoidTwoRefs(fragmentManager, tag, this, ProgressFragment.class, "15")) {
      return;
    }
    // A task that asked for no dialog runs without one.
    if (!showDialog) {
      return;
    }
    try {
      // Exceptions from showing are swallowed, so a failed show leaves no dialog and reports no
      // error.
      super.show(fragmentManager, tag);
    } catch (Exception ignored) {
    }
  }

  /** Whether show() puts the dialog on screen; a task without one runs silently. */
  public void setShowDialog(boolean showDialog) {
    this.showDialog = showDialog;
  }

  public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
    if (PatchProxy.isSupport(ProgressFragment.class) && PatchProxy
        .applyVoidOneRefs(cancelableOnTouchOutside, this, ProgressFragment.class, "14")) {
      return;
    }
    this.cancelableOnTouchOutside = cancelableOnTouchOutside;
    if (this.dialog != null) {
      this.dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }
  }

  public void setCancelListener(DialogInterface.OnCancelListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, ProgressFragment.class, "11")) {
      return;
    }
    // A null listener clears the reference rather than wrapping null.
    this.cancelListener = null == listener ? null : new WeakReference<>(listener);
  }

  public void setDismissListener(DialogInterface.OnDismissListener listener) {
    this.dismissListener = listener;
  }

  /**
   * Only stores the values and leaves the bar untouched, so call this before show, or use
   * updateProgress once the view exists.
   */
  public ProgressFragment setProgressAndMax(int progress, int max) {
    this.progress = progress;
    this.max = max;
    return this;
  }

  public ProgressFragment setMessage(CharSequence message) {
    Object result = PatchProxy.applyOneRefs(message, this, ProgressFragment.class, "1");
    if (result != PatchProxyResult.class) {
      return (ProgressFragment) result;
    }
    this.message = message;
    // Clearing the resource id makes onCreateView use this text if the view is created later.
    this.messageResId = 0;
    try {
      if (labelView != null) {
        labelView.setText(message);
      }
    } catch (Throwable ignored) {
    }
    return this;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (PatchProxy.applyVoidOneRefs(dialog, this, ProgressFragment.class, "13")) {
      return;
    }
    // super.onCancel runs first, then the listener if it can still be reached.
    super.onCancel(dialog);
    DialogInterface.OnCancelListener cl =
        null == this.cancelListener ? null : this.cancelListener.get();
    if (cl != null) {
      cl.onCancel(dialog);
    }
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.applyVoidOneRefs(v, this, ProgressFragment.class, "12")) {
      return;
    }
    if (isDetached()) {
      return;
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this,
        ProgressFragment.class, "6");
    if (result != PatchProxyResult.class) {
      return (View) result;
    }
    View root;
    // For example, max 100 with progress 40 gives the determinate layout, with secondary progress
    // at 100 and primary progress at 40; max 0 gives the loading layout with the bar left at its
    // defaults.
    if (max > 0) {
      root = inflater.inflate(R.layout.progress_dialog, container, false);
      progressBar = root.findViewById(R.id.progress);
      progressBar.setMax(max);
      progressBar.setSecondaryProgress(max);
      progressBar.setProgress(progress);
      // The outside-touch flag is reapplied only in the determinate branch.
      getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
    } else {
      root = inflater.inflate(R.layout.loading_dialog, container, false);
      progressBar = root.findViewById(R.id.progress);
    }

    labelView = root.findViewById(R.id.label);
    // A resource id takes precedence over message; with neither set, the label gets the null text
    // and is hidden just below.
    if (messageResId == 0) {
      labelView.setText(message);
    } else {
      labelView.setText(messageResId);
    }

    if (TextUtils.isEmpty(this.message) && this.messageResId == 0) {
      labelView.setVisibility(View.GONE);
    }

    return root;
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.applyVoid(null, this, ProgressFragment.class, "10")) {
      return;
    }
    super.onDestroyView();
    // Clearing the field makes later updateProgress calls return early instead of touching a
    // destroyed view.
    progressBar = null;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (PatchProxy.applyVoidOneRefs(dialog, this, ProgressFragment.class, "5")) {
      return;
    }
    // The dismiss listener runs after super.onDismiss.
    super.onDismiss(dialog);
    if (null != this.dismissListener) {
      this.dismissListener.onDismiss(dialog);
    }
  }

  @Override
  public void onStart() {
    if (PatchProxy.applyVoid(null, this, ProgressFragment.class, "4")) {
      return;
    }
    super.onStart();
    if (getDialog() != null && getDialog().getWindow() != null) {
      WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
      // A dim amount of 0 leaves the screen behind the dialog undimmed.
      lp.dimAmount = 0.0f;
      getDialog().getWindow().setAttributes(lp);
    }
  }
}

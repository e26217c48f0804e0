/*
 * Wraps a Dialog that holds a looping Lottie animation, a tip text, and a progress bar, progress
 * text and close control, all from one inflated layout. The static factories build an instance.
 * showDialog and showDialogWithText show it at once unless the activity is finishing, while create
 * leaves showing to show(). dismiss cancels the animation before closing. The progress and close
 * setters make their views visible when called.
 */
package com.kwai.sun.hisense.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.hisense.R;
import com.velbeno.utility.Log;

public class LoadingDialog {

  private static String logTag = "LoadingJumpProgressDialog@zyh@test";

  private Dialog dialog;

  private LottieAnimationView lottieView;
  private TextView tipView;
  private ProgressBar progressBar;
  private TextView progressTextView;
  private View closeView;

  public LoadingDialog(Activity context) {

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_jump, null);
    lottieView = view.findViewById(R.id.lottie_loading);
    tipView = view.findViewById(R.id.tipTextView);
    progressBar = view.findViewById(R.id.loading_progress);
    progressTextView = view.findViewById(R.id.loading_progress_text);
    closeView = view.findViewById(R.id.loading_close);
    dialog = new Dialog(context, R.style.my_progress_dialog_style);
    // The dialog starts non-cancelable; the factories then apply the caller's flag through
    // setCancelable.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);

    dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    // The animation runs from construction, before the dialog is shown, and only dismiss cancels
    // it.
    startAnimation(lottieView);
  }

  private static void startAnimation(LottieAnimationView lottieView) {
    lottieView.setAnimation("lottie/loading-cd.json");
    lottieView.loop(true);
    lottieView.playAnimation();
  }

  private static void stopAnimation(LottieAnimationView lottieView) {
    if (lottieView != null) {
      lottieView.cancelAnimation();
    }
  }

  public static LoadingDialog showDialog(Activity context, boolean cancelable) {
    // Uses the R.string.loading text as the tip.
    return showDialogWithText(context, context.getString(R.string.loading), cancelable);
  }

  public static LoadingDialog showDialogWithText(Activity context, CharSequence text,
          boolean cancelable) {

    LoadingDialog progressDialog = new LoadingDialog(context);

    progressDialog.tipView.setText(text);
    progressDialog.setCancelable(cancelable);

    // For a finishing activity the dialog is not shown, but the instance is still returned, and
    // isShowing reports false.
    if (!context.isFinishing()) {
      progressDialog.dialog.show();
    }
    Log.i(logTag, "LoadingJumpProgressDialog  ts =" + System.currentTimeMillis());
    return progressDialog;
  }

  public void dismiss() {
    // When the dialog is not showing, nothing happens, and the animation is left running.
    if (dialog != null && dialog.isShowing()) {
      stopAnimation(lottieView);
      dialog.dismiss();
    }
  }

  public void setCancelable(boolean flag) {
    if (dialog != null) {
      dialog.setCancelable(flag);
    }
  }

  public void setTip(CharSequence tip) {
    // A null tip is ignored and the previous text stays.
    if (tip != null && tipView != null) {
      tipView.setText(tip);
    }
  }

  /**
   * A save-progress dialog: the tip text and, once setProgress is called, a progress bar. Used by
   * the feed pages while a video is saved to the album; a close control appears when
   * setOnCloseClickListener is set.
   */
  public static LoadingDialog show(Activity context, CharSequence text, boolean cancelable) {
    return showDialogWithText(context, text, cancelable);
  }

  /** A dialog with the tip text that shows only once show() is called (split-resource loading). */
  public static LoadingDialog create(Activity context, CharSequence text, boolean cancelable) {
    // Builds the dialog the same way as showDialogWithText but never shows it.
    LoadingDialog progressDialog = new LoadingDialog(context);
    progressDialog.tipView.setText(text);
    progressDialog.setCancelable(cancelable);
    return progressDialog;
  }

  public void show() {
    // Unlike showDialogWithText, this has no finishing-activity check.
    dialog.show();
  }

  public boolean isShowing() {
    return dialog.isShowing();
  }

  /** Shows text (e.g. "42%") beside the progress bar. */
  public void setProgressText(CharSequence text) {
    if (progressTextView != null) {
      progressTextView.setVisibility(View.VISIBLE);
      progressTextView.setText(text);
    }
  }

  public int getProgress() {
    // Returns 0 when the layout has no progress bar.
    return progressBar == null ? 0 : progressBar.getProgress();
  }

  /** Shows the progress bar at progress (0-100). */
  public void setProgress(int progress) {
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
      progressBar.setProgress(progress);
    }
  }

  /** Shows the close control; a tap on it calls listener (the dialog itself stays until dismiss). */
  public void setOnCloseClickListener(View.OnClickListener listener) {
    if (closeView != null) {
      // A null listener hides the close control again; any other listener shows it.
      closeView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
      closeView.setOnClickListener(listener);
    }
  }
}

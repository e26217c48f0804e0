/*
 * Shows an upgrade prompt as a dialog fragment whose content comes entirely from the static
 * dialogInfo, forceUpdate and dialogWidth fields. showDialog fills those statics and then shows a
 * new instance under TAG in the same transaction where any fragment already under TAG is passed to
 * v. Every lifecycle callback reads the same statics, so a later showDialog changes what a live
 * instance binds on its next callback. Each callback returns early when dialogInfo is null or the
 * host activity is invalid. dismissDialog destroys the view provider, calls T0 on the fragment
 * found by TAG, and clears dialogInfo.
 */
package com.velbeno.upgrade.impl;

import upgrade.ActivityStateChecker;
import upgrade.UpgradeGlobals;
import app.common.util.UpgradeConfig;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

/**
 * @Type {@link androidx.fragment.app.DialogFragment DialogFragment} wrapper for {@link UpgradeViewProvider.UpgradeViewController}.
 *
 * Pre-requirement
 *
 * 1. Access invoked from UiThread
 * 2. Before accessing the {@link UpgradeViewProvider.UpgradeViewController upgradeViewController},
 * user should make sure the it is not null.
 *
 * @See {@link UpgradeViewProvider} for details of the ui.
 */
public class UpgradeDialogUI extends DialogFragment {

  public static final String TAG = "UpgradeDialog";
  public static boolean forceUpdate;
  public static int dialogWidth;

  public static DialogInfo dialogInfo;

  /**
   * Show the dialog
   *
   * @param dialogInfo the dialog info
   */
  @SuppressWarnings({"deprecation", "RedundantSuppression"})
  @UiThread
  public static boolean showDialog(DialogInfo dialogInfo, UpgradeConfig config) {
    // The statics are written before the null check, so a call with null info still overwrites
    // both config values and clears dialogInfo. config must be non-null, or the next line throws.
    UpgradeDialogUI.dialogInfo = dialogInfo;
    forceUpdate = config.forceUpdate;
    dialogWidth = config.dialogWidth;
    if (dialogInfo == null) {
      return false;
    }
    // When the activity is invalid, false is returned but dialogInfo keeps the info just stored.
    FragmentActivity fragmentActivity = UpgradeGlobals.getActivityProvider().getCurrentActivity();
    if (ActivityStateChecker.isActivityInvalid(fragmentActivity)) {
      // this is not showable because activity is invalid
      return false;
    }
    FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().t();
    Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(TAG);
    if (fragment != null) {
      fragmentTransaction.v(fragment);
    }
    fragmentTransaction.k(null);
    // Any exception from creating or showing the instance becomes a false result.
    try {
      UpgradeDialogUI dialogUI = new UpgradeDialogUI();
      dialogUI.show(fragmentTransaction, TAG);
      return true;
    } catch (Exception ignore) {
      // just swallow all the exceptions
      return false;
    }
  }

  @UiThread
  public static void dismissDialog() {
    FragmentActivity fragmentActivity = UpgradeGlobals.getActivityProvider().getCurrentActivity();
    // Only null is checked here, not the fuller validity test used elsewhere.
    if (fragmentActivity == null) {
      // well this should not happen, just leave it here
      return;
    }
    Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(TAG);
    if (fragment instanceof DialogFragment) {
      // The provider is destroyed only when a DialogFragment is found under TAG. onDestroyView can
      // also call destroy on the same provider, so destroy may run twice for one dialog.
      if (dialogInfo != null) {
        dialogInfo.getViewProvider().destroy();
      }
      ((DialogFragment) fragment).T0();
    }
    // dialogInfo is cleared even when no fragment was found, which turns every later callback of a
    // live instance into a no-op.
    dialogInfo = null;
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    if (dialogInfo == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return;
    }
    // The callback is used without a null check; the class comment requires callers to make sure
    // it is set.
    UpgradeViewProvider.UpgradeViewController callback = dialogInfo.getCallback();
    callback.onDialogCancel();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (dialogInfo == null) {
      return null;
    }
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return null;
    }
    UpgradeViewProvider viewProvider = dialogInfo.getViewProvider();
    UpgradeResultInfo resultInfo = dialogInfo.getResultInfo();
    // The controller is passed into the view, so UI events go to it. The view has to exist before
    // bindResult fills it.
    View view = viewProvider.createView(
        activity,
        inflater,
        dialogInfo.getCallback()
    );
    viewProvider.bindResult(resultInfo, dialogInfo.getType());
    // The argument is true only for a forced update whose result is not silent. For example,
    // forceUpdate true with isSilent true passes false.
    d1(forceUpdate && !resultInfo.isSilent);
    Dialog dialog = V0();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    return view;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onStart() {
    super.onStart();
    if (dialogInfo == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return;
    }
    Dialog dialog = V0();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // dialogWidth is scaled by display density. For example, 300 at density 2.75 gives 825
        // pixels, and a width of 0 left in config gives 0.
        params.width = (int) (dm.density * dialogWidth);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (dialogInfo == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return;
    }
    UpgradeViewProvider viewProvider = dialogInfo.getViewProvider();
    viewProvider.onFragmentPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (dialogInfo == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return;
    }
    UpgradeViewProvider viewProvider = dialogInfo.getViewProvider();
    // The result is bound again on each resume, so the view picks up any change in the result info
    // while the dialog was paused.
    viewProvider.onFragmentResume();
    viewProvider.bindResult(
        dialogInfo.getResultInfo(),
        dialogInfo.getType()
    );
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (dialogInfo == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return;
    }
    UpgradeViewProvider viewProvider = dialogInfo.getViewProvider();
    viewProvider.destroy();
  }

  /**
   * Source of everything the dialog shows; getType is passed to bindResult together with the
   * result.
   */
  public interface DialogInfo {
    UpgradeResultInfo getResultInfo();
    UpgradeViewProvider getViewProvider();
    UpgradeViewProvider.UpgradeViewController getCallback();

    int getType();
  }
}

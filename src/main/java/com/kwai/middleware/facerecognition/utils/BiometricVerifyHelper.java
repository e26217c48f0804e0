/*
 * Shows a loading dialog while a biometric verification runs and, once it ends, a success or
 * failure toast or a dialog pointing to system settings. Callers must call showLoading before
 * onVerifySuccess or onVerifyError, because those act only when the dialog exists. When enabled is
 * true the helper shows nothing at all.
 */
package com.kwai.middleware.facerecognition.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.toast.ToastHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.velbeno.drabelia.widget.popup.KwaiDialogOption;

import app.util8.ThreadUtils2;

import dialogbuilder.OptionDialogBuilder;

public class BiometricVerifyHelper {

    public final FragmentActivity activity;
    /**
     * When true, showLoading returns early, so neither the dialog nor any toast appears.
     */
    public final boolean enabled;
    /**
     * Picks the toast text: values 1 and 3 have their own messages, and every other value uses the
     * generic one.
     */
    public final int operationType;

    public static final String TAG = "BiometricLoadingDialog";

    /**
     * Set only by showLoading; it stays null when enabled is true or showLoading was never called,
     * and then the result callbacks do nothing.
     */
    public LoadingFragmentDialog loadingDialog;

    public BiometricVerifyHelper(FragmentActivity activity, boolean enabled, int operationType) {
        this.enabled = enabled;
        this.activity = activity;
        this.operationType = operationType;
    }

    public void showLoading() {
        if (PatchProxy.applyVoid(null, this, BiometricVerifyHelper.class, "1")) {
            return;
        }
        if (enabled) {
            return;
        }
        loadingDialog = new LoadingFragmentDialog();
        loadingDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    public void onVerifySuccess() {
        if (PatchProxy.applyVoid(null, this, BiometricVerifyHelper.class, "2")) {
            return;
        }
        if (!enabled && loadingDialog != null) {
            loadingDialog.dismiss();
            showSuccessToast(operationType);
        }
    }

    public void onVerifyError(int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(BiometricVerifyHelper.class)
                && PatchProxy.applyVoidTwoRefs(errorCode, errorMsg, this, BiometricVerifyHelper.class, "3")) {
            return;
        }
        if (!enabled && loadingDialog != null) {
            loadingDialog.dismiss();
            showErrorToast(activity, errorCode, errorMsg, operationType);
        }
    }

    /**
     * Error codes 10001, 10004 and 20003 are handled before operationType is looked at. 10001
     * opens the settings dialog instead of a toast, 20003 shows errorMsg as given, and any other
     * code falls back to a message picked by operationType. Example: code 500 with operationType 3
     * shows R.string.fingerprint_close_failed.
     */
    public final void showErrorToast(Activity activity, int errorCode, String errorMsg, int operationType) {
        if (PatchProxy.isSupport(BiometricVerifyHelper.class) && PatchProxy.applyVoidFourRefs(activity, errorCode,
                errorMsg, operationType, this, BiometricVerifyHelper.class, "6")) {
            return;
        }
        if (errorCode == 10001) {
            showSettingsDialog(activity);
        } else if (errorCode == 10004) {
            ToastHelper.showFailure(R.string.fingerprint_verify_failed_too_much);
        } else if (errorCode == 20003) {
            ToastHelper.showFailureText(errorMsg);
        } else {
            if (operationType == 1) {
                ToastHelper.showFailure(R.string.fingerprint_open_failed);
            } else if (operationType == 3) {
                ToastHelper.showFailure(R.string.fingerprint_close_failed);
            } else {
                ToastHelper.showFailure(R.string.biometric_verify_failed);
            }
        }
    }

    /**
     * Uses the same operationType mapping as the failure path: 1 and 3 have dedicated strings, and
     * anything else gets the generic success string.
     */
    public final void showSuccessToast(int operationType) {
        if (PatchProxy.isSupport(BiometricVerifyHelper.class)
                && PatchProxy.applyVoidOneRefs(operationType, this, BiometricVerifyHelper.class, "5")) {
            return;
        }
        if (operationType == 1) {
            ToastHelper.showSuccess(R.string.fingerprint_verify_opened);
        } else if (operationType == 3) {
            ToastHelper.showSuccess(R.string.fingerprint_verify_closed);
        } else {
            ToastHelper.showSuccess(R.string.biometric_verify_success);
        }
    }

    /**
     * Does nothing, so the negative button adds no action of its own.
     */
    public static void onDialogCancel(DialogPopup popup, View view) {
    }

    /**
     * Opens the top-level system Settings screen, not the app's own details page.
     */
    public static void openSettings(Activity activity, DialogPopup popup, View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

    public static void showDialog(DialogPopup.Builder builder) {
        builder.show(PopupInterface.DEFAULT_LISTENER);
    }

    /**
     * Reached for error code 10001. The dialog has a title and no content body; the positive
     * button runs openSettings and the negative button runs onDialogCancel.
     */
    public final void showSettingsDialog(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, BiometricVerifyHelper.class, "4")) {
            return;
        }
        com.kwai.library.widget.popup.dialog.DialogPopup.Builder builder = com.kwai.library.widget.popup.dialog.DialogDecorator.decorate(new OptionDialogBuilder(activity)
                .setOption(KwaiDialogOption.DEFAULT)
                .setTitle(activity.getText(R.string.fingerprint_not_open))
                .setContentVisible(false)
                .setPositiveText(activity.getText(R.string.verify_setting))
                .setPositiveListener((popup, view) -> BiometricVerifyHelper.openSettings(activity, popup, view))
                .setNegativeText(activity.getText(R.string.biometric_cancel))
                .setNegativeListener((popup, view) -> BiometricVerifyHelper.onDialogCancel(popup, view)));
        // The builder is made here, and only the show call goes to the main thread.
        ThreadUtils2.runOnUiThread(() -> BiometricVerifyHelper.showDialog(builder));
    }
}

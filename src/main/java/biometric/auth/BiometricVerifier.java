/*
 * Runs one biometric check by pairing an androidx BiometricPrompt, bound to a caller-supplied Mac,
 * with a custom fingerprint dialog that shows its progress. authenticate must be called first: it
 * creates authCallback and prompt, which the dialog's cancel button and the show* methods rely on.
 * The dialog's Popup is only known once VisibilityListener.onShow fires, so each UI update checks
 * popup for null and skips the dialog changes when it is not yet shown, while the listener is
 * still notified. Errors and success cancel the prompt and dismiss the dialog after DELAY_MS; a
 * plain failed match only marks the title red, leaving both open for another try. On success the
 * authenticated Mac is applied to the caller's rawData and the result goes to the
 * OnBiometricAuthListener.
 */
package biometric.auth;

import biometric.BiometricLogger;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.dialog.DialogBuilders;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.middleware.facerecognition.listener.OnBiometricAuthListener;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.velbeno.drabelia.widget.popup.KwaiDialogOption;

import app.util8.ThreadUtils2;

import java.security.Key;
import java.util.concurrent.Executor;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import dialogs.PkFragmentBuilder;

public class BiometricVerifier {
    /** 弹框延迟关闭的时间（毫秒） */
    public static final int DELAY_MS = 1000;
    /**
     * Hosts both the BiometricPrompt and the dialog, and supplies the strings, colors and
     * resources used for them.
     */
    public final FragmentActivity activity;
    /**
     * Set by VisibilityListener.onShow and stays null until the dialog is displayed; every state
     * change guards on it.
     */
    public Popup popup;
    /**
     * Created in authenticate; showAuthError and showSuccessState cancel it so the system prompt
     * closes together with the custom dialog.
     */
    public BiometricPrompt prompt;
    /**
     * Created in authenticate and also invoked directly by the dialog's cancel button, so
     * authenticate must run before the dialog can be shown.
     */
    public BiometricPrompt.AuthenticationCallback authCallback;
    /**
     * Built by showFingerprintDialog and shown later by registerVisibilityListener.
     */
    public DialogPopup.Builder dialogBuilder;
    @Nullable
    public String failureText;

    public BiometricVerifier(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * When failureText is null, showErrorTitle falls back to the default fingerprint_verify_failed
     * string.
     */
    public BiometricVerifier(FragmentActivity activity, @Nullable String failureText) {
        this.activity = activity;
        this.failureText = failureText;
    }


    /**
     * 弹框界面“取消”点击事件，按用户取消回调验证错误
     */
    private void onCancelClicked(DialogPopup dialog, View view) {
        // ERROR_USER_CANCELED marks this as a deliberate user cancellation. Sending the cancel
        // button through the same callback gives it the same red title, delayed dismiss and
        // listener failure as a system error. Requires authenticate to have set authCallback first.
        authCallback.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "User cancel");
    }

    /**
     * 弹出框显示监听，保存显示的弹框
     */
    private void registerVisibilityListener() {
        // Showing with a VisibilityListener is what assigns the popup field, so the show* methods
        // only take effect after this runs.
        dialogBuilder
                .show(new VisibilityListener());
    }

    private void dismissOnFailure() {
        // Runs DELAY_MS after showAuthError and depends on popup having been non-null when that
        // method checked it.
        popup.dismiss();
    }

    /**
     * 验证成功后弹框消失
     */
    private void dismissOnSuccess() {
        // Runs DELAY_MS after showSuccessState, so the green success state stays visible for a
        // second before the dialog closes.
        popup.dismiss();
    }

    /**
     * 使用加密算法加密rawData，并保存密钥
     */
    @RequiresApi(api = 24)
    public void encryptAndStoreKey(String alias, Mac mac, byte[] rawData, Key key, OnBiometricAuthListener listener) {
        if (PatchProxy.isSupport(BiometricVerifier.class) && PatchProxy.applyVoid(new Object[]{alias, mac, rawData, key, listener}, this, BiometricVerifier.class, "3")) {
            return;
        }
        byte[] encryptedData;
        try {
            // A doFinal failure is reported as -1003 and stops before any key is saved.
            encryptedData = mac.doFinal(rawData);
        } catch (Exception e) {
            BiometricLogger.log("rawData加密失败！" + e.getMessage());
            listener.onAuthFailure(-1003, "Keystore operation failed");
            return;
        }

        try {
            // The cast sits inside the try, so a key that is not a SecretKey, like any saveKey
            // exception, is reported as -1005.
            KeyStoreHelper.saveKey(alias, (SecretKey) key);
        } catch (Exception e) {
            BiometricLogger.log("密匙存储失败！" + e.getMessage());
            listener.onAuthFailure(-1005, "Keystore save key failed");
            return;
        }
        BiometricLogger.log("rawData加密成功：" + encryptedData.length);
        listener.onAuthSuccess(encryptedData);

    }

    /**
     * 使用加密算法加密rawData
     */
    public final void encryptWithCryptoObject(OnBiometricAuthListener biometricValidateListener, BiometricPrompt.AuthenticationResult result, byte[] rawData) {
        if (PatchProxy.applyVoidThreeRefs(biometricValidateListener, result, rawData, this, BiometricVerifier.class, "2")) {
            return;
        }
        // A result without a CryptoObject or without a Mac is reported with the same -1003 code as
        // a failed doFinal, but with the message "mac is null".
        if (result.getCryptoObject() != null && result.getCryptoObject().getMac() != null) {
            Mac mac = result.getCryptoObject().getMac();
            byte[] encryptedData;
            try {
                encryptedData = mac.doFinal(rawData);
            } catch (Exception e) {
                BiometricLogger.log("rawData加密失败！" + e.getMessage());
                biometricValidateListener.onAuthFailure(-1003, "Keystore operation failed");
                return;
            }

            BiometricLogger.log("rawData加密成功：" + encryptedData.length);
            biometricValidateListener.onAuthSuccess(encryptedData);
        } else {
            BiometricLogger.log("rawData加密失败！");
            biometricValidateListener.onAuthFailure(-1003, "mac is null");
        }


    }

    /**
     * Builds a dialog that stays open on button clicks and routes its cancel button to
     * onCancelClicked; the title, icon and cancel text come from the activity resources.
     */
    public final void showFingerprintDialog() {
        if (PatchProxy.applyVoid(null, this, BiometricVerifier.class, "4")) {
            return;
        }
        dialogBuilder = (DialogPopup.Builder) DialogBuilders.from(new PkFragmentBuilder(activity)
                .setDialogOption(KwaiDialogOption.DEFAULT)
                .setTitle(activity.getText(R.string.verify_fingerprint))
                .setIconVisible(false)
                .setDismissOnClick(false)
                .setIconResId(R.drawable.finger_red)
                .setNegativeText(activity.getText(R.string.biometric_cancel))
                .setNegativeListener((dialog, view) -> onCancelClicked(dialog, view)))
                .setCancelable(true);

        // Showing is posted rather than done inline, so popup is still null when this method
        // returns and when prompt.authenticate starts right after.
        ThreadUtils2.post(() -> registerVisibilityListener());
    }

    /**
     * Marks the dialog as failed, closes the system prompt and dismisses the dialog after
     * DELAY_MS; with no popup shown yet, nothing happens here.
     */
    public final void showAuthError(int errCode) {
        if (PatchProxy.isSupport(BiometricVerifier.class) && PatchProxy.applyVoidOneRefs(errCode, this, BiometricVerifier.class, "7")) {
            return;
        }
        if (popup != null && popup.getPopupView() != null) {
            TextView title = popup.getPopupView().findViewById(R.id.title);
            final TextView negative = popup.getPopupView().findViewById(R.id.negative);
            // Disabling cancel keeps the user from firing onCancelClicked again during the
            // one-second delay before dismissal.
            negative.setEnabled(false);

            title.setTextColor(activity.getResources().getColor(R.color.biometric_red_color));
            BiometricLogger.log("refresh time: " + System.currentTimeMillis());
            // Both lockout codes, temporary and permanent, share the too-many-attempts message;
            // every other error code gets the generic failure text.
            if (errCode == BiometricPrompt.ERROR_LOCKOUT || errCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                title.setText(R.string.fingerprint_verify_failed_too_much);
            } else {
                title.setText(R.string.fingerprint_verify_failed);
            }

            prompt.cancelAuthentication();

            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissOnFailure(), DELAY_MS);
        }
    }

    /**
     * Handles a non-matching fingerprint: only the title changes, with no prompt cancel and no
     * dismiss, so the user can try again.
     */
    public final void showErrorTitle() {
        if (PatchProxy.applyVoid(null, this, BiometricVerifier.class, "6")) {
            return;
        }

        if (popup != null && popup.getPopupView() != null) {
            TextView title = popup.getPopupView().findViewById(R.id.title);
            title.setTextColor(activity.getResources().getColor(R.color.biometric_red_color));
            if (failureText != null) {
                title.setText(failureText);
            } else {
                title.setText(R.string.fingerprint_verify_failed);
            }
        }
    }

    /**
     * Shows the green icon, green title and success text, disables cancel, closes the system
     * prompt and dismisses the dialog after DELAY_MS.
     */
    public final void showSuccessState() {
        if (PatchProxy.applyVoid(null, this, BiometricVerifier.class, "5")) {
            return;
        }
        if (popup != null && popup.getPopupView() != null) {
            TextView negative = popup.getPopupView().findViewById(R.id.negative);
            negative.setEnabled(false);

            final ImageView imageView = popup.getPopupView().findViewById(R.id.icon);
            TextView title = popup.getPopupView().findViewById(R.id.title);
            imageView.setImageResource(R.drawable.finger_green);
            title.setTextColor(activity.getResources().getColor(R.color.biometric_green_color));
            title.setText(R.string.biometric_verify_success);

            prompt.cancelAuthentication();

            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissOnSuccess(), DELAY_MS);
        }
    }

    /**
     * 前往生物验证
     */
    public void authenticate(OnBiometricAuthListener listener, Mac mac, byte[] rawData) {
        if (PatchProxy.applyVoidThreeRefs(listener, mac, rawData, this, BiometricVerifier.class, "1")) {
            return;
        }

        authCallback =
                new BiometricPrompt.AuthenticationCallback() {
                    private void runShowAuthError(int errCode) {
                        showAuthError(errCode);
                    }

                    private void runShowErrorTitle() {
                        showErrorTitle();
                    }

                    private void runShowSuccessState() {
                        showSuccessState();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // Inside the anonymous callback getClass() is the callback's own class, so
                        // patches are looked up for it and not for BiometricVerifier.
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errString, this, getClass(), "1")) {
                            return;
                        }
                        // 在主线程刷新弹框的错误状态并关闭弹框
                        ThreadUtils2.runOnUiThread(() -> runShowAuthError(errorCode));
                        BiometricLogger.log("onAuthenticationError！ errorCode: " + errorCode + ", errorString: " + errString);
                        // The listener is notified on the prompt's executor thread, whether or not
                        // the dialog was updated.
                        listener.onAuthFailure(errorCode, errString.toString());
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                            return;
                        }
                        // A failed match does not call the listener; only errors and successes
                        // reach it.
                        ThreadUtils2.runOnUiThread(() -> runShowErrorTitle());
                        BiometricLogger.log("onAuthenticationFailed!");
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "2")) {
                            return;
                        }
                        BiometricLogger.log("Authentication Succeeded!");
                        // The success UI is posted while the MAC is computed immediately on this
                        // thread, so the listener can be notified before the dialog turns green.
                        ThreadUtils2.post(() -> runShowSuccessState());
                        encryptWithCryptoObject(listener, result, rawData);
                    }

                };

        // BiometricPrompt requires negative button text when device-credential fallback is not
        // allowed, so build() would throw without it.
        final BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(activity.getText(R.string.fingerprint))
                        .setNegativeButtonText(activity.getResources().getText(R.string.biometric_cancel)).build();

        // BiometricPrompt delivers callbacks on this executor, which is why the callbacks move UI
        // work to the main thread through ThreadUtils2.
        Executor executor = threadpool.ThreadPoolFactory.create("biometric", 0);
        prompt = new BiometricPrompt(activity, executor, authCallback);
        // 显示指纹验证弹框
        showFingerprintDialog();
        // Wrapping mac in a CryptoObject ties it to this authentication, so
        // onAuthenticationSucceeded can use it in encryptWithCryptoObject.
        prompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(mac));
    }

    /**
     * Captures the shown Popup into the outer popup field; until this runs, every show* method
     * skips its dialog update.
     */
    private class VisibilityListener implements PopupInterface.OnVisibilityListener {
        VisibilityListener() {
        }

        @Override
        public void onShow(@NonNull Popup popup) {
            if (PatchProxy.applyVoidOneRefs(popup, this, VisibilityListener.class, "1")) {
                return;
            }
            BiometricVerifier.this.popup = popup;
            // Touches outside the dialog are ignored, so it closes only through cancel or the
            // delayed dismiss calls.
            BiometricVerifier.this.popup.setTouchCancelable(false);
        }
    }
}

/*
 * Loading dialog with a looping Lottie animation and a tip text. The constructor inflates the
 * layout, builds the styled Dialog and starts the animation before the dialog is shown. The static
 * show methods then set the message and cancelability, and they display the dialog unless the
 * activity is finishing. Dismiss stops the animation before closing the dialog.
 */
package com.kwai.sun.hisense.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.hisense.R;
import com.velbeno.utility.Log;

public class LoadingJumpProgressDialog {
    private static String TAG = "LoadingJumpProgressDialog@dev@test";
    private LottieAnimationView lottieView;
    private TextView tipView;
    private Dialog dialog;

    public LoadingJumpProgressDialog(Activity activity) {
        // Inflated with no parent, so the wrap-content size is supplied in setContentView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_jump, null);
        lottieView = view.findViewById(R.id.lottie_loading);
        tipView = view.findViewById(R.id.tipTextView);

        dialog = new Dialog(activity, R.style.my_progress_dialog_style);
        // Outside touches never close the dialog, but the back key can be enabled again through
        // setCancelable.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        startAnimation(lottieView);
    }

    public static LoadingJumpProgressDialog showWithMessage(Activity activity, CharSequence message, boolean cancelable) {

        LoadingJumpProgressDialog progressDialog = new LoadingJumpProgressDialog(activity);


        progressDialog.tipView.setText(message);
        progressDialog.setCancelable(cancelable);
        // For a finishing activity the dialog is built but not shown, and the instance is still
        // returned; its dismiss then does nothing because isShowing is false.
        if (!activity.isFinishing()) {
            progressDialog.dialog.show();
        }
        Log.i(TAG, "LoadingJumpProgressDialog  ts =" + System.currentTimeMillis());

        return progressDialog;
    }

    public static LoadingJumpProgressDialog show(Activity activity, boolean cancelable) {

        // Uses the app's default loading string as the tip.
        return showWithMessage(activity, activity.getString(R.string.loading), cancelable);
    }


    private static void startAnimation(LottieAnimationView view) {
        view.setAnimation("lottie/loading-cd.json");
        view.loop(true);
        view.playAnimation();
    }

    private static void stopAnimation(LottieAnimationView view) {
        if (view != null) {
            view.cancelAnimation();
        }
    }


    public void dismiss() {
        // Only a showing dialog is handled, so repeated calls do nothing, and a dialog that was
        // never shown keeps its animation running.
        if (dialog != null && dialog.isShowing()) {
            // 先将动画关闭
            stopAnimation(lottieView);
            dialog.dismiss();
        }
    }


    /**
     * 设置要显示区域的文字
     *
     * @param message
     */
    public void setMessage(CharSequence message) {
        // A null message leaves the current tip unchanged.
        if (message == null || tipView == null) {
            return;
        }
        tipView.setText(message);
    }


    /**
     * 设置是否可取消
     *
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

    }
}

/*
 * Builds and shows the error dialog offered when flash resources fail to load. ErrorDialogTask
 * creates one ErrorDialog, stores it on the FlashPage and reuses it on later runs. Before creating
 * it, the task dismisses and clears any warning or retry dialog, so only this dialog remains.
 * RetryCallback handles the two buttons. Retry dismisses the dialog, records an event, marks the
 * page as retrying, sets presenter state 2 and restarts the page. Exit records an event and calls
 * reloadFlashRes with the details this task captured.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.b;

import com.kwai.sun.hisense.R;
import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ErrorDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class FlashPage {
    // Shows the error dialog that lets the user retry or quit.
    public static class ErrorDialogTask implements Runnable {

        /**
         * run never reads resUrl, resName or resHash. They are kept only to pass to reloadFlashRes
         * when the user exits.
         */
        private final FlashPage flashPage;
        private final String errorTitle;
        private final String resUrl;
        private final String resName;
        private final String resHash;

        public ErrorDialogTask(FlashPage flashPage, String errorTitle, String resUrl, String resName, String resHash) {
            this.flashPage = flashPage;
            this.errorTitle = errorTitle;
            this.resUrl = resUrl;
            this.resName = resName;
            this.resHash = resHash;
        }

        @Override
        public void run() {
            // The dialog needs the activity as its context, so without one the task does nothing.
            if (flashPage.getActivity() == null) {
                return;
            }

            // The dialog is created only once. Later runs skip this block and simply show the
            // existing dialog again.
            if (getErrorDialog(flashPage) == null) {
                if (getWarningDialog(flashPage) != null) {
                    getWarningDialog(flashPage).dismiss();
                    setWarningDialog(flashPage, null);
                }
                if (getRetryDialog(flashPage) != null) {
                    getRetryDialog(flashPage).dismiss();
                    setRetryDialog(flashPage, null);
                }

                setErrorDialog(flashPage, new ErrorDialog(flashPage.getActivity())
                        .setMessage(flashPage.getConfig(flashPage).getWording().kyc_internet_error)
                        .setTitle(errorTitle)
                        // 设置：重试+退出
                        .setPositiveButton(flashPage.getConfig(flashPage).getWording().kyc_try_again)
                        .setNegativeButton(flashPage.getConfig(flashPage).getWording().kyc_no_more));

                //设置背景透明
                getErrorDialog(flashPage).getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
                // The callback keeps a reference to this task so that the exit path can reuse its
                // captured title and resource fields.
                getErrorDialog(flashPage).setCallback(new RetryCallback(this));
            }

            // The activity is checked again before showing, so no dialog is shown while the
            // activity is finishing.
            if (flashPage.getActivity() != null && !flashPage.getActivity().isFinishing()) {
                WLogger.d(getLogTag(), "mDialog.show()");

                getErrorDialog(flashPage).show();
            }
        }

        private static class RetryCallback implements ErrorDialog.DialogCallback {

            private final ErrorDialogTask errorDialogTask;

            RetryCallback(ErrorDialogTask errorDialogTask) {
                this.errorDialogTask = errorDialogTask;
            }

            @Override
            public void onRetry() {
                WLogger.d(getLogTag(), "click try again");
               // The dialog is dismissed but stays stored, so a later run shows the same instance
               // again.
               if (getErrorDialog(errorDialogTask.flashPage) != null) {
                    getErrorDialog(errorDialogTask.flashPage).dismiss();
                }
                KycWaSDK.getInstance().trackCustomKVEvent(errorDialogTask.flashPage.getActivity(), "facepage_get_flash_res_retry", null, null);
                // The retrying flag and presenter state 2 are set before startFlashPage, so the
                // restart runs with both already in place.
                setRetrying(errorDialogTask.flashPage, true);
                getPresenter(errorDialogTask.flashPage).setState(2);
                startFlashPage(errorDialogTask.flashPage);
            }

            @Override
            public void onExit() {
                // The arguments are passed as URL, name, title, hash, which is a different order
                // from the constructor's title, URL, name, hash.
                KycWaSDK.getInstance().trackCustomKVEvent(errorDialogTask.flashPage.getActivity(), "facepage_get_flash_res_quit", null, null);
                reloadFlashRes(errorDialogTask.flashPage, errorDialogTask.resUrl, errorDialogTask.resName, errorDialogTask.errorTitle, errorDialogTask.resHash);
            }
        }
    }
}

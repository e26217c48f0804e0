/*
 * Shows an identity-check dialog built from a JSON payload and runs the verification that follows
 * from the user's answer. launchShare parses the payload and posts showDialog, which retries up to
 * twice for a usable foreground activity and then shows either a single-button dialog or an
 * accept/reject dialog. Rejecting tells the server; accepting calls startVerification, which
 * fetches redirect info and, depending on the returned checkAction, starts cloud verification or a
 * face scan. Results go back to the server through reportVerifyFailed or reportVerifyErrorCode,
 * while IdentityCheckReporter records the dialog showing, the clicks, and the redirect and
 * verification results.
 */
package com.kwai.sun.hisense.util.message.notifier

import android.app.Activity
import android.content.DialogInterface
import app.service.api.NetworkClient
import app.backpress.BackPressHandler2
import callback3.CallbackServiceHolder
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.model.userinfo.IdentityCheckModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.middleware.facerecognition.FaceRecognitionActivity
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener
import app.identity.check.IdentityCheckReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.util6.JsonUtils
import app.logging2.Logger2
import app.network3.ErrorManager
import app.share.ShareTarget
import app.share.ShareTargetUtil
import app.util8.ThreadUtils2

/**
 * Entry point used as a share target: the JSON string carries the check prompt, and authorId is
 * not read.
 */
class IdentityCheckAction : ShareTarget {
    override fun launchShare(context: Activity?, authorId: String?, jsonString: String?) {
        // A null activity stops before parsing, so nothing is shown or logged.
        if (context == null) {
            return
        }

        try {
            // Parsing runs on the calling thread; a null model is still posted, and showDialog
            // drops it after its retry check.
            val model = JsonUtils.fromJson<IdentityCheckModel>(
                jsonString,
                IdentityCheckModel::class.java
            )

            // Parse errors from fromJson are caught below. showDialog runs later, posted to the
            // main thread, so this try block does not wrap it.
            ThreadUtils2.post {
                showDialog(model, context)
            }
        } catch (ex: Exception) {
            // A parse failure is only logged, so no dialog appears and no retry is scheduled.
            Logger2.ImLogger.e("IdentityCheckAction", ex.toString())
        }
    }

    /**
     * The label comes from ShareTargetUtil for this target rather than from a constant here.
     */
    override fun getName(): String = ShareTargetUtil.getTargetLabel(this)

    companion object {
        // The CHECK_ACTION values are compared against checkAction from both the payload model and
        // the redirect response model.
        const val CHECK_ACTION_VERIFY = 1

        const val CHECK_ACTION_FACE = 2

        const val CHECK_ACTION_DIRECT = 3

        // Sent as verifyErrorCode when the redirect request fails for a face-scan action, since no
        // real code exists then.
        const val VERIFY_ERROR_CODE_UNKNOWN = -2

        @JvmStatic
        fun showDialog(
            identityCheckModel: IdentityCheckModel?,
            currentActivity: Activity?,
            delayCount: Int? = 0,
        ) {
            // The passed activity wins; the activity manager's current activity is only a fallback
            // for a null argument.
            val activity = currentActivity ?: HisenseActivityManager.getCurrentActivity()

            // No usable activity in front yet: try again later, until the delay count reaches the limit
            if ((activity == null || activity.isFinishing || activity is BackPressHandler2) && (delayCount
                    ?: 0) < 6
            ) {
                // Each retry adds 3 to delayCount against the limit of 6: 0 waits and retries with
                // 3, then 3 retries with 6, and at 6 the wait ends. That is at most two waits of
                // 3000 ms. Each retry looks up the current activity again instead of reusing the
                // one passed in.
                ThreadUtils2.postDelayed({
                    showDialog(
                        identityCheckModel,
                        HisenseActivityManager.getCurrentActivity(),
                        (delayCount ?: 0) + 3
                    )
                }, 3000L)
                return
            }

            // After the retries, a finishing activity or a BackPressHandler2 can still reach here
            // and get the dialog; only a null activity or model stops it.
            if (identityCheckModel == null || activity == null) {
                return
            }

            // checkAction 3 only offers the reject button
            if (identityCheckModel.checkAction != null && identityCheckModel.checkAction == CHECK_ACTION_DIRECT) {
                // Not cancelable, so the neutral button is the only way to close it, and no
                // verification is offered.
                val builder = AlertDialog.Builder(activity)
                    .setTitle(identityCheckModel.title)
                    .setMessage(identityCheckModel.text)
                    .setNeutralButton(
                        identityCheckModel.rejectButtonText,
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            onRejectClickedDirect(
                                identityCheckModel,
                                dialogInterface
                            )
                        })
                    .setCancelable(false)
                builder.show()
            } else {
                // Any other checkAction, including null, gets the two-button dialog that can lead
                // to verification.
                val builder = AlertDialog.Builder(activity)
                    .setTitle(identityCheckModel.title)
                    .setMessage(identityCheckModel.text)
                    .setNegativeButton(
                        identityCheckModel.rejectButtonText,
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            onRejectClicked(
                                identityCheckModel,
                                dialogInterface
                            )
                        })
                    .setPositiveButton(identityCheckModel.acceptButtonText, DialogInterface.OnClickListener { dialogInterface, _ ->
                        onAcceptClicked(identityCheckModel, activity, dialogInterface)
                    })
                    .setCancelable(false)
                builder.show()
            }
            // Reached only after one of the two dialogs was shown, so every show is reported once
            // per successful call.
            IdentityCheckReporter.reportShow(identityCheckModel)
        }

        // The dialog is dismissed before verification starts, so the prompt cannot be answered
        // twice from the same dialog.
        private fun onAcceptClicked(
            identityCheckModel: IdentityCheckModel,
            activity: Activity?,
            dialogInterface: DialogInterface
        ) {
            IdentityCheckReporter.reportClick(
                identityCheckModel,
                identityCheckModel.acceptButtonText
            )
            dialogInterface.dismiss()
            // Kotlin's toString on a null field gives the text "null", which is what the server
            // then receives for a missing value.
            startVerification(
                activity,
                identityCheckModel.checkAction.toString(),
                identityCheckModel.checkSource.toString(),
                identityCheckModel.verifyId.toString()
            )
        }

        // Tells the server the user rejected. The request runs on the io scheduler and its result
        // and errors are discarded, so the user sees no feedback beyond the dialog closing.
        private fun onRejectClicked(identityCheckModel: IdentityCheckModel, dialogInterface: DialogInterface) {
            IdentityCheckReporter.reportClick(
                identityCheckModel,
                identityCheckModel.rejectButtonText
            )
            dialogInterface.dismiss()
            NetworkClient.getInstance().apiService
                .checkRedirectInfo(
                    hashMapOf(
                        "checkAction" to identityCheckModel.checkAction.toString(),
                        "checkSource" to identityCheckModel.checkSource.toString(),
                        "verifyId" to identityCheckModel.verifyId.toString(),
                        "userAction" to USER_ACTION_REJECT
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // response not used
                }, {
                    // errors are ignored
                })
        }

        // The direct dialog's button only records the click and closes the dialog; no server call
        // is made.
        private fun onRejectClickedDirect(identityCheckModel: IdentityCheckModel, dialogInterface: DialogInterface) {
            IdentityCheckReporter.reportClick(
                identityCheckModel,
                identityCheckModel.rejectButtonText
            )
            dialogInterface.dismiss()
        }

        // Public and JvmStatic, so callers outside the dialog can start verification with raw
        // string fields. checkAction and checkSoruce must be numeric text for the error path to
        // pick a report.
        @JvmStatic
        fun startVerification(
            activity: Activity?,
            checkAction: String,
            checkSoruce: String,
            verifyId: String
        ) {
            // A null activity returns before playback is paused or any request is made.
            if (activity == null) {
                return
            }

            // pausePlayback() is called before the redirect request, so it runs even when the request
            // then fails.
            if (CallbackServiceHolder.getCallbackService() != null) {
                CallbackServiceHolder.getCallbackService()?.pausePlayback()
            }

            // The accept request returns a model whose checkAction chooses the flow. It may differ
            // from the one sent, and values other than 1 or 2 launch nothing after the success
            // report.
            NetworkClient.getInstance().apiService
                .checkRedirectInfo(
                    hashMapOf(
                        "checkAction" to checkAction,
                        "checkSource" to checkSoruce,
                        "verifyId" to verifyId,
                        "userAction" to USER_ACTION_ACCEPT
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    IdentityCheckReporter.reportRedirectSuccess(checkAction, checkSoruce, verifyId)

                    when (model.checkAction) {
                        CHECK_ACTION_VERIFY -> {
                            // Cloud verification: on success it reports to passRealName with the
                            // failure flag off, and on failure with it on. Each path shows its own
                            // toast only when that report request succeeds.
                            FaceVerificationHelper.launchCloudVerification(
                                activity,
                                model.checkUrl,
                                Consumer { successData ->
                                    IdentityCheckReporter.reportVerifySuccess(
                                        model.checkAction,
                                        model.checkSource,
                                        model.verifyId
                                    )

                                    // Despite the method's name, the false flag sends verifyFail
                                    // "0", marking the check as passed.
                                    reportVerifyFailed(
                                        model.verifyId ?: "",
                                        model.checkSource ?: -1,
                                        false,
                                        "实名认证通过"
                                    )
                                },
                                { code: Int, msg: String? ->
                                    IdentityCheckReporter.reportVerifyFailure(
                                        model.checkAction,
                                        model.checkSource,
                                        model.verifyId,
                                        code,
                                        msg
                                    )
                                    reportVerifyFailed(
                                        model.verifyId ?: "",
                                        model.checkSource ?: -1,
                                        true,
                                        "认证失败请重试"
                                    )
                                },
                                true
                            )
                        }
                        CHECK_ACTION_FACE -> {
                            // Face scan: the callback's traceId, not its token, is sent as the
                            // token field. A null traceId reports nothing.
                            FaceVerificationHelper.openVerifyUrl(
                                model.checkUrl,
                                activity,
                                { token, traceId ->
                                    if (traceId != null) {
                                        IdentityCheckReporter.reportVerifySuccess(
                                            model.checkAction,
                                            model.checkSource,
                                            model.verifyId
                                        )

                                        // Success carries no error code, so reportVerifyErrorCode
                                        // leaves verifyErrorCode out of the request.
                                        reportVerifyErrorCode(
                                            traceId,
                                            model.checkSource ?: -1,
                                            model.verifyId ?: "",
                                            "扫脸检测通过"
                                        )
                                    }
                                },
                                errorCallback = { code: Int, msg: String? ->
                                    IdentityCheckReporter.reportVerifyFailure(
                                        model.checkAction,
                                        model.checkSource,
                                        model.verifyId,
                                        code,
                                        msg
                                    )
                                    reportVerifyErrorCode(
                                        "",
                                        model.checkSource ?: -1,
                                        model.verifyId ?: "",
                                        "认证失败请重试",
                                        code,
                                        msg
                                    )
                                }
                            )

                            // The listener is stored on a class-level field of
                            // FaceRecognitionActivity, so each face-scan launch replaces the one
                            // set by an earlier launch.
                            FaceRecognitionActivity.sOnVerifyResultListener =
                                object : OnVerifyResultListener() {
                                    override fun onFinished(
                                        enviroment: String?,
                                        screenResult: String?,
                                        code: Int,
                                    ) {
                                        super.onFinished(enviroment, screenResult, code)

                                        // Only code -1 is treated as a failure here; other finish
                                        // codes are left to the callbacks passed to openVerifyUrl.
                                        if (code == -1) {
                                            IdentityCheckReporter.reportVerifyFailure(
                                                model.checkAction,
                                                model.checkSource,
                                                model.verifyId,
                                                code,
                                                null
                                            )
                                            reportVerifyErrorCode(
                                                "",
                                                model.checkSource ?: -1,
                                                model.verifyId ?: "",
                                                "认证失败请重试",
                                                code
                                            )
                                        }
                                    }
                                }
                        }
                    }
                }, { error ->
                    IdentityCheckReporter.reportRedirectError(checkAction, checkSoruce, verifyId, error)
                    // The request failed, so the flow is picked from the string checkAction that
                    // was sent. Text that does not parse as 1 or 2 sends no failure report and
                    // only shows the toast. An unparsable checkSource becomes -1.
                    if (checkAction.toIntOrNull() == CHECK_ACTION_VERIFY) {
                        reportVerifyFailed(verifyId, checkSoruce.toIntOrNull() ?: -1, true, "认证失败请重试")
                    } else if (checkAction.toIntOrNull() == CHECK_ACTION_FACE) {
                        reportVerifyErrorCode(
                            "",
                            checkSoruce.toIntOrNull() ?: -1,
                            verifyId,
                            "认证失败请重试",
                            VERIFY_ERROR_CODE_UNKNOWN
                        )
                    }

                    // Shown on every redirect failure, after any failure report has been sent.
                    ToastUtil.showToast(error?.message)
                })
        }

        // Posts the cloud-verification result to passRealName. isFailed maps to verifyFail "1" or
        // "0", so both the pass and the fail path use this method. The toast appears only if the
        // request succeeds, and errors go to ErrorManager.
        fun reportVerifyFailed(verifyId: String, checkSource: Int, isFailed: Boolean, toast: String) {
            NetworkClient.getInstance().apiService
                .passRealName(
                    hashMapOf(
                        "verifyId" to verifyId,
                        "checkSource" to checkSource.toString(),
                        "verifyFail" to (if (isFailed) "1" else "0"),
                        "reportType" to REPORT_TYPE_DEFAULT
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast(toast)
                }, {
                    ErrorManager.handleError(it)
                })
        }

        // Posts the face-scan result to passFaceCheck. A null message is sent as an empty
        // verifyErrorMsg, but verifyErrorCode is added only when a code is given.
        fun reportVerifyErrorCode(
            token: String,
            checkSource: Int,
            verifyId: String,
            toast: String,
            verifyErrorCode: Int? = null,
            verifyErrorMsg: String? = null
        ) {
            val params = hashMapOf(
                "token" to token,
                "checkSource" to checkSource.toString(),
                "verifyId" to verifyId,
                "verifyErrorMsg" to (verifyErrorMsg ?: ""),
                "reportType" to REPORT_TYPE_DEFAULT
            )
            if (verifyErrorCode != null) {
                params["verifyErrorCode"] = verifyErrorCode.toString()
            }
            // As in reportVerifyFailed, the toast shows only after the request succeeds, and
            // failures are passed to ErrorManager instead.
            NetworkClient.getInstance().apiService.passFaceCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast(toast)
                }, {
                    ErrorManager.handleError(it)
                })
        }

        // Sent as reportType by both reportVerifyFailed and reportVerifyErrorCode.
        const val REPORT_TYPE_DEFAULT = "1"

        /**
         * 点击同意，用户认可
         */
        const val USER_ACTION_ACCEPT = "1"

        /**
         * 点击拒绝，用户不认可
         */
        const val USER_ACTION_REJECT = "-1"
    }
}

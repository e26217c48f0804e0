/*
 * Turns server errors into UI reactions on the topmost activity. handleApiError checks the error
 * code, shows a dialog or starts a verification flow, and returns whether the caller should treat
 * the error as consumed. For the consumption-limit warning, the confirm button goes through
 * onLimitDialogConfirm, which picks a follow-up from the parsed action. Successful real-name or
 * face verification then calls passRealName or passFaceCheck, which post to the server and report
 * the outcome with a toast. No state is kept between calls; every decision comes from the error
 * and its parsed payload.
 */
package com.kwai.sun.hisense.ui.common.teenager

import android.annotation.SuppressLint

import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import m91.ApiClient

import mk.DuetSettings

import service.ServiceLocator

import org.json.JSONObject

import com.google.gson.JsonParser

import uk.RiskDialogService

import app.network3.ErrorManager

/**
 * 账户消费限制处理。
 *
 * 错误码映射：
 *   - 803   → "知道了"提示对话框
 *   - 811   → RiskDialogService 弹窗
 *   - 812   → DuetSettings 弹窗
 *   - 835   → VerificationUtil 身份认证
 *   - 840   → 消费风险预警弹窗，确认时根据 action 处理：
 *             2=实名认证  3=申请页面  5=人脸识别
 */
object ConsumeBlockManager {

    /**
     * 处理 API 异常。
     *
     * @param apiError API 返回的 ApiError
     * @param force 传给认证流程的标志
     * @return true 表示已处理，false 表示未处理
     */
    fun handleApiError(apiError: ApiError, force: Boolean): Boolean {
        // Only a BaseActivity on top can host these dialogs, so any other top activity returns
        // false and the caller handles the error itself.
        val currentActivity = HisenseActivityManager.getTopActivity()
        if (currentActivity !is BaseActivity) return false
        // A finishing activity returns true, so the error is consumed silently instead of being
        // shown on a screen that is going away.
        if (currentActivity.isFinishing) return true

        val code = apiError.errorCode
        val message = apiError.message

        when (code) {
            803 -> {
                AlertDialog.Builder(currentActivity)
                    .title(message)
                    .positiveButton("知道了") { _, _ -> }
                    .setCancelable(true)
                    .show()
                return true
            }

            811 -> {
                // If the fragment manager has already saved its state, no dialog is attempted and
                // false hands the error back to the caller.
                if (currentActivity.supportFragmentManager.isStateSaved) return false
                ServiceLocator.get(RiskDialogService::class.java)
                    .showRiskDialog(
                        currentActivity.supportFragmentManager,
                        "",
                        2,
                        true
                    )
                return true
            }

            812 -> {
                if (currentActivity.supportFragmentManager.isStateSaved) return false
                ServiceLocator.getService(DuetSettings::class.java)
                    .showBlockDialog(currentActivity, currentActivity.supportFragmentManager, "")
                return true
            }

            835 -> {
                // For this code the error message itself is parsed as JSON. A null parse result
                // returns false.
                val errorInfo = JsonParser.fromJson(message, TeenagerConsumeError::class.java)
                    ?: return false
                val verifyInfo = errorInfo.identityVerifyInfo
                val url = verifyInfo?.url
                // When there is no verification url, the branch still returns true, so the error
                // counts as handled without any UI.
                if (url != null) {
                    VerificationUtil.verifyWithCallbacks(
                        currentActivity,
                        url,
                        {
                            ToastUtil.showToast("认证成功")
                        },
                        {
                            ToastUtil.showToast("认证失败请重试")
                        },
                        force
                    )
                }
                return true
            }

            840 -> {
                val jsonObj = apiError.obj as JSONObject
                // A missing "data" object passes null to the parser, and a null result makes the
                // whole branch return false.
                val dataObj = jsonObj.optJSONObject("data")
                val info = JsonParser.fromJson(
                    dataObj?.toString(),
                    ConsumeLimitInfo::class.java
                ) ?: return false

                val builder = AlertDialog.Builder(currentActivity)
                    .title("账户消费风险预警")
                    .message(info.warnText)
                    .positiveButton(info.buttonText ?: "确定") { _, _ ->
                        onLimitDialogConfirm(info, currentActivity, force)
                    }
                // A cancel button appears only for actions 2, 3 and 5, which have a follow-up. Any
                // other action, for example 4, shows just the confirm button, and confirming it
                // does nothing in onLimitDialogConfirm.
                if (info.action in intArrayOf(2, 3, 5)) {
                    builder.negativeButton("取消") { _, _ -> }
                }
                builder.show()
                return true
            }

            else -> return false
        }
    }

    private fun onLimitDialogConfirm(
        info: ConsumeLimitInfo,
        activity: BaseActivity,
        force: Boolean
    ) {
        // Actions other than 2, 3 and 5 fall through with no effect.
        when (info.action) {
            2 -> {
                // A null realNameVerifyUrl means confirming does nothing.
                info.realNameVerifyUrl?.let { url ->
                    VerificationUtil.verifyWithCallbacks(
                        activity,
                        url,
                        { result -> onRealNameVerified(info, result) },
                        { code -> onRealNameVerifyFail(code) },
                        force
                    )
                }
            }
            3 -> {
                ServiceLocator.route("hisense://common/webview")
                    .withParam("web_view_url", info.applyPageUrl)
                    .withParam("web_view_title", "")
                    .start(activity)
            }
            5 -> {
                VerificationUtil.startVerification(
                    info.faceCheckUrl,
                    activity,
                    { code: String?, token: String? ->
                        if (token != null) {
                            passFaceCheck(token)
                        }
                    }
                )
            }
        }
    }

    private fun onRealNameVerified(info: ConsumeLimitInfo, result: MutableMap<*, *>?) {
        // A null realNameVerifyId is sent as an empty string rather than skipping the request.
        passRealName(info.realNameVerifyId ?: "")
    }

    private fun onRealNameVerifyFail(code: Int?) {
        ToastUtil.showToast("认证失败请重试")
    }

    @SuppressLint("CheckResult")
    fun passFaceCheck(token: String) {
        // The subscription is not stored. The request runs on the io scheduler, and both outcomes
        // arrive on the main thread: success shows a toast and failure goes to ErrorManager.
        ApiClient.getInstance().segmentInfo
            .faceCheck(hashMapOf("token" to token))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("完成身份认证，消费限制已解除")
            }, { error ->
                ErrorManager.handleError(error)
            })
    }

    @SuppressLint("CheckResult")
    fun passRealName(verifyId: String) {
        // Same flow as passFaceCheck, except the request body carries verifyId.
        ApiClient.getInstance().segmentInfo
            .realNameVerify(hashMapOf("verifyId" to verifyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("完成身份认证，消费限制已解除")
            }, { error ->
                ErrorManager.handleError(error)
            })
    }
}

/*
 * Turns API error codes into UI on the topmost BaseActivity: alert dialogs, a popup, a fragment or
 * face verification. handleApiError returns true when it has taken over the error, so callers can
 * skip their own handling. The consume-limit dialog's button acts on the server's action value and
 * may start real-name face verification, cloud verification or a web page. The results of those
 * flows go to submitVerifyId or submitToken, which post them to the server and show a toast.
 */
package com.kwai.sun.hisense.ui.common.teenager

import android.annotation.SuppressLint
import android.content.DialogInterface
import app.bridge6.AppFeatureApi
import popup.PopupService
import app.network3.ErrorManager
import app.service.api.NetworkClient
import app.util6.JsonUtils
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import service.ServiceLocator
import java.util.HashMap

object TeenagerVerifyHelper {

    /**
     * Returns false when there is no BaseActivity on top, when the code is not one listed below,
     * or when a handler declines. The isAttentionLiveRoom flag is only passed through to face
     * verification.
     */
    fun handleApiError(apiError: ApiError, isAttentionLiveRoom: Boolean): Boolean {
        if (PatchProxy.isSupport(TeenagerVerifyHelper::class.java)) {
            val result = PatchProxy.applyTwoRefs(apiError, isAttentionLiveRoom, this, TeenagerVerifyHelper::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        val activity = HisenseActivityManager.topActivity as? BaseActivity
        if (activity == null) return false
        // A finishing activity counts as handled so no other handling is shown
        if (activity.isFinishing) return true
        when (apiError.errorCode) {
            840 -> {
                return handleTeenagerConsumeLimit(activity, apiError, isAttentionLiveRoom)
            }

            811 -> {
                return handleFamilyWhitelistLimit(activity, apiError)
            }

            812 -> {
                // When the W0() check is true, nothing is shown and the error is left unhandled.
                if (activity.supportFragmentManager.W0()) return false
                ServiceLocator.getService(PopupService::class.java).showPopup(
                    activity, activity.supportFragmentManager, ""
                )
                return true
            }

            803 -> {
                return handleAntiWelvoMexRestrict(activity, apiError)
            }

            835 -> {
                return handleTeenagerNeedVerify(activity, apiError, isAttentionLiveRoom)
            }
        }
        return false
    }

    private fun handleAntiWelvoMexRestrict(
        activity: BaseActivity,
        apiError: ApiError
    ): Boolean {
        // The error message becomes the dialog title, and a single button only closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(apiError.message)
            .setNeutralButton("知道了") { _, _ -> }
            .setCanceledOnTouchOutside(true)
            .show()
        return true
    }

    private fun handleTeenagerNeedVerify(
        activity: BaseActivity,
        apiError: ApiError,
        isAttentionLiveRoom: Boolean
    ): Boolean {
        // The message text itself is parsed as JSON; a parse that yields null leaves the error
        // unhandled.
        val errorData = JsonUtils.fromJson(apiError.message, TeenagerConsumeError::class.java)
            ?: return false
        errorData.identityVerifyInfo?.url?.let { url ->
            FaceVerificationHelper.startFaceVerification(activity, url,
                {
                    onVerifySuccess(it)
                            },
                { onVerifyFailure(it) }, isAttentionLiveRoom)
        }
        // This is true even when no URL is present, in which case nothing is shown.
        return true
    }

    private fun handleTeenagerConsumeLimit(
        activity: BaseActivity,
        apiError: ApiError,
        isAttentionLiveRoom: Boolean
    ): Boolean {
        // Reads the "data" object from apiError.obj, which must be a JSONObject or the cast
        // throws; if no info is produced, the method returns false.
        val info = JsonUtils.fromJson(
            (apiError.obj as JSONObject).optJSONObject("data")?.toString(),
            ConsumeLimitInfo::class.java
        ) ?: return false
        val builder = AlertDialog.Builder(activity)
            .setTitle("账户消费风险预警")
            .setMessage(info.warnText)
            .setNeutralButton(info.buttonText ?: "确定") { dialog, which ->
                onConsumeLimitAction(
                    info,
                    activity,
                    isAttentionLiveRoom,
                    dialog,
                    which
                )
            }
        // The cancel button is added only for actions 2, 3 and 5, which are the actions
        // onConsumeLimitAction handles. For any other action the neutral button runs none of those
        // branches.
        if (arrayOf(2, 3, 5).contains(info.action)) {
            builder.setPositiveButton("取消") { _, _ -> }
        }
        builder.show()
        return true
    }

    private fun handleFamilyWhitelistLimit(
        activity: BaseActivity,
        apiError: ApiError
    ): Boolean {
        if (activity.supportFragmentManager.W0()) return false
        ServiceLocator.getService(AppFeatureApi::class.java).showFragment(
            activity.supportFragmentManager, "", 2, true
        )
        return true
    }

    fun onRealNameVerifyResult(
        consumeLimitInfo: ConsumeLimitInfo,
        map: HashMap<Any?, Any?>
    ) {
        // A null verify id is sent as an empty string; the result map is not read.
        submitVerifyId(consumeLimitInfo.realNameVerifyId ?: "")
    }

    fun onRealNameVerifyFailure(integer: Int?) {
        ToastUtil.showToast("认证失败请重试")
    }

    private fun onConsumeLimitAction(
        consumeLimitInfo: ConsumeLimitInfo,
        activity: BaseActivity,
        isAttentionLiveRoom: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        when (consumeLimitInfo.action) {
            2 -> {
                // With action 2 and no realNameVerifyUrl, the click does nothing.
                consumeLimitInfo.realNameVerifyUrl?.let { url ->
                    FaceVerificationHelper.startFaceVerification(
                        activity,
                        url,
                        onSuccess = {
                            onRealNameVerifyResult(consumeLimitInfo, it)
                        },
                        onFailure = { onRealNameVerifyFailure(it) },
                        isAttentionLiveRoom
                    )
                }
            }

            5 -> {
                FaceVerificationHelper.launchCloudVerification(
                    consumeLimitInfo.faceCheckUrl, activity,
                    onSuccess = { _, token ->
                        token?.let {
                            submitToken(it)
                        }
                    })
            }

            3 -> {
                // Opens the in-app web view at applyPageUrl with an empty title.
                ServiceLocator.build("hisense://common/webview")
                    .withString("web_view_url", consumeLimitInfo.applyPageUrl)
                    .withString("web_view_title", "")
                    .navigate(activity)
            }
        }
    }

    private fun onVerifyFailure(integer: Int?) {
        ToastUtil.showToast("认证失败请重试")
    }

    private fun onVerifySuccess(map: HashMap<Any?, Any?>) {
        ToastUtil.showToast("认证成功")
    }

    @SuppressLint("CheckResult")
    fun submitToken(token: String) {
        if (PatchProxy.applyVoidOneRefs(token, this, TeenagerVerifyHelper::class.java, "2")) {
            return
        }
        // Sends the token under the "token" key on the io scheduler and handles the result on the
        // main thread. A success shows a toast, and an error goes to ErrorManager.
        NetworkClient.getInstance().apiService
            .passFaceCheck(hashMapOf("token" to token))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("完成身份认证，消费限制已解除")
            }, {
                ErrorManager.handleError(it)
            })
    }

    @SuppressLint("CheckResult")
    fun submitVerifyId(verifyId: String) {
        if (PatchProxy.applyVoidOneRefs(verifyId, this, TeenagerVerifyHelper::class.java, "3")) {
            return
        }
        // Works like submitToken but sends the id under "verifyId" to passRealName.
        NetworkClient.getInstance().apiService
            .passRealName(hashMapOf("verifyId" to verifyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("完成身份认证，消费限制已解除")
            }, {
                ErrorManager.handleError(it)
            })
    }
}

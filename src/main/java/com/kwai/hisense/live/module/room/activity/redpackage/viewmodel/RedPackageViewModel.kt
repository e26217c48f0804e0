/*
 * Handles red packets in a live room: it lists the current red bags, looks up one bag, and opens
 * one, and each result reaches redPackageList or redPackageInfo on the main thread. Both the
 * lookup and the open end in redPackageInfo. A bag missing from the lookup, or errorCode 3 on
 * open, becomes a placeholder info with status 1. When an open error is taken by
 * FaceVerificationHelper, it gets a callback that sends the open request again with the
 * verification type and token as headers. All requests share one CompositeDisposable that is
 * cleared in onCleared.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.redpacket.model.RedPacketListResponse
import app.room.api2.ServiceRegistry
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RedPackageViewModel : ViewModel() {

    // 用于管理 RxJava 的 CompositeDisposable
    private val disposables = CompositeDisposable()

    // LiveData 用于存储红包列表
    val redPackageList = MutableLiveData<RedPacketListResponse>()

    // LiveData 用于存储红包信息
    val redPackageInfo = MutableLiveData<RedPackageInfo>()

    /**
     * 加载红包列表
     * @param roomId 房间ID
     */
    fun loadRedPackageList(roomId: String) {
        // A failure only shows a toast, so redPackageList keeps its previous value.
        disposables.add(ServiceRegistry.roomService.getCurrentRedBagV2(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                redPackageList.value = it
            }, {
                showErrorToast(it)
            }))
    }

    /**
     * 获取红包信息
     * @param redPackage 红包ID
     */
    fun fetchRedPackage(redPackage: String) {
        // The room id is read from IxreNixManager at call time, not passed in.
        disposables.add(ServiceRegistry.roomService.getRedBagInfoV2(
            IxreNixManager.getInstance().roomId,
            redPackage
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // getRedBagInfoV2 returns a list response, so the requested bag is picked out of
                // that list instead of being used directly.
                findRedPackageInfo(redPackage, it)
            }, {
                showErrorToast(it)
            }))
    }

    /**
     * 打开红包
     * @param redBagId 红包ID
     * @param identityVerificationType 身份验证类型（可选）
     * @param identityVerificationCheckToken 身份验证检查令牌（可选）
     */
    fun openRedBag(
        redBagId: String,
        identityVerificationType: String? = null,
        identityVerificationCheckToken: String? = null
    ) {
        val body = HashMap<String, Any>().apply {
            this["roomId"] = IxreNixManager.getInstance().roomId
            this["redBagId"] = redBagId
        }
        val headers = HashMap<String, String>()
        // The headers are added only when both values are non-empty. If either one is missing, the
        // request goes out with no verification headers. Once this check passes, the ?: ""
        // fallbacks never apply.
        if (!TextUtils.isEmpty(identityVerificationType) && !TextUtils.isEmpty(
                identityVerificationCheckToken
            )
        ) {
            headers["ztIdentityVerificationType"] = identityVerificationType ?: ""
            headers["ztIdentityVerificationCheckToken"] = identityVerificationCheckToken ?: ""
        }
        disposables.add(ServiceRegistry.roomService.takePartInRedBagV2(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                redPackageInfo.value = it
            }, {
                handleOpenError(redBagId, it)
            }))
    }

    /**
     * 显示错误信息的Toast
     */
    private fun showErrorToast(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    /**
     * 查找红包信息
     * @param redBagId 红包ID
     * @param list 红包列表
     */
    private fun findRedPackageInfo(redBagId: String, list: RedPacketListResponse?) {
        // A null response, a null list, or no matching redBagId all give null here. If an id
        // appears more than once, the first match wins.
        val info = list?.list?.firstOrNull { it.redBagId == redBagId }
        if (info != null) {
            redPackageInfo.value = info
        } else {
            // Observers still get an update for a bag that was not found: a new RedPackageInfo
            // with only the id set and status 1.
            redPackageInfo.value = RedPackageInfo().apply {
                this.redBagId = redBagId
                this.status = 1
            }
        }
    }

    /**
     * 处理打开红包时的错误
     * @param redBagId 红包ID
     * @param it 异常对象
     */
    private fun handleOpenError(redBagId: String, it: Throwable) {
        if (it is ApiError) {
            // errorCode 3 gives the same status-1 placeholder as a missed lookup, and no toast is
            // shown.
            if (it.errorCode == 3) {
                redPackageInfo.value = RedPackageInfo().apply {
                    this.redBagId = redBagId
                    this.status = 1
                }
            } else {
                ToastUtil.showToast(it.message)
            }
        }
        // This step runs for every error, ApiError or not, after the branch above. An ApiError can
        // therefore both show a toast or placeholder and also trigger verification.
        val topActivity = HisenseActivityManager.getTopActivity()
        if (topActivity != null && !topActivity.isFinishing()) {
            // handleVerifyError gets a retry lambda that receives the type and token and opens the
            // bag again with them. The log line is written only when the helper returns true.
            if (FaceVerificationHelper.handleVerifyError(
                    it, topActivity, { type, token ->
                        retryWithVerification(redBagId, type, token)
                    })
            ) {
                ModuleLogger.log(Logger2.ImLogger, "VerificationUtil", "执行滑块")
            }
        }
    }

    /**
     * 使用验证信息重试打开红包
     * @param type 身份验证类型
     * @param token 身份验证检查令牌
     */
    private fun retryWithVerification(redBagId: String, type: String, token: String) {
        // The retry goes back through openRedBag, so if it fails, handleOpenError runs again.
        openRedBag(redBagId, type, token)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}

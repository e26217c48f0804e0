/*
 * Loads one lucky bag's details, submits the user's claim to it and fetches lucky bag results,
 * publishing each outcome through LiveData for the UI to observe. Call initArguments first,
 * because packageId feeds both prepareData and submitLuckyBagClaim. The info load fills
 * luckyBagInfo and hasTakenPart. A successful claim marks that same info object as taken part. A
 * failed claim may go to the face verification helper, which can resubmit the claim with challenge
 * headers. Result fetches run separately, are keyed by bag id and start after an optional random
 * delay.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editor.viewmodel.PresenterViewModel
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.room.api2.ServiceRegistry
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagInfo
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagResultModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class IxreNixLuckyBagPreviewViewModel : PresenterViewModel() {
    val luckyBagInfo = MutableLiveData<LuckyBagInfo>()
    val infoError = MutableLiveData<Throwable>()
    val hasTakenPart = MutableLiveData<Boolean>()
    val claimResult = MutableLiveData<LuckyBagInfo>()
    val claimError = MutableLiveData<Throwable>()
    /**
     * Id of the result fetch now in progress. A second call with the same id returns at once, and
     * success or failure resets it to null.
     */
    private var requestingBagId: String? = null

    /**
     * Stays empty until initArguments runs, and is sent as luckyBagId by both the info and claim
     * requests.
     */
    var packageId = ""

    fun initArguments(bundle: Bundle) {
        packageId = bundle.getString("packageId", "")
    }

    private fun applyLuckyBagInfo(info: LuckyBagInfo) {
        luckyBagInfo.value = info
        hasTakenPart.value = info.takePartIn
    }

    private fun onPrepareError(e: Throwable) {
        infoError.value = e
    }

    private fun onClaimSuccess() {
        // Mutates the loaded info in place so claimResult carries it with takePartIn set. If info
        // never loaded, claimResult receives null.
        luckyBagInfo.value?.takePartIn = true
        claimResult.value = luckyBagInfo.value
        hasTakenPart.value = true
    }

    private fun onClaimError(e: Throwable) {
        val context = HisenseActivityManager.getTopActivity()
        // With no live top activity, the error is dropped: it gets no verification handling and
        // claimError is not set.
        if (context == null || context.isFinishing) return
        // The verification helper may take over the error and retry the claim with a verification token
        if (FaceVerificationHelper.handleVerifyError(e, context, { challengeName, challengeToken -> retryClaimWithVerification(challengeName, challengeToken) })) {
            return
        }
        // Reached only when the helper did not take over the error.
        claimError.value = e
    }

    private fun retryClaimWithVerification(challengeName: String, challengeToken: String) {
        submitLuckyBagClaim(challengeName, challengeToken)
    }

    /**
     * Returns without a request when luckyBagId matches the fetch in flight. maxDelayMs of zero or
     * less skips the wait.
     */
    fun requestLuckyBagResult(luckyBagId: String, maxDelayMs: Long, callback: (LuckyBagResultModel) -> Unit) {
        if (luckyBagId == requestingBagId) {
            return
        }
        viewModelScope.launch {
            requestingBagId = luckyBagId
            if (maxDelayMs > 0) {
                // The value is drawn from [0, maxDelayMs). For example, 3000 gives a wait of 0 to
                // 2999 ms, and a draw of 0 skips both the log and the delay.
                val delayMs = Random.nextLong(0, maxDelayMs)
                if (delayMs > 0) {
                    ModuleLogger.log(
                            Logger2.ImLogger,
                            "LuckyBagController",
                            "trigger delay $delayMs pull info with delay:$maxDelayMs",
                    )
                    delay(delayMs)
                }
            }
            disposables.add(
                    ServiceRegistry.roomService.getLuckyBagResult(
                            IxreNixManager.instance.roomId,
                            luckyBagId,
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { result ->
                                        requestingBagId = null
                                        // requestingBagId is cleared before the callback, so the
                                        // callback can start a fetch for the same bag again.
                                        callback(result)
                                    },
                                    { requestingBagId = null },
                            ),
            )
        }
    }

    /**
     * With both arguments null, this is a plain claim. Verification headers are added only when
     * both values are non-empty.
     */
    fun submitLuckyBagClaim(challengeName: String? = null, challengeToken: String? = null) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.instance.roomId
        params["luckyBagId"] = packageId
        val headers = HashMap<String, String>()
        if (!TextUtils.isEmpty(challengeName) && !TextUtils.isEmpty(challengeToken)) {
            // The preceding isEmpty checks already rule out null, so the fallback only satisfies
            // the nullable type.
            headers["ztIdentityVerificationType"] = challengeName ?: ""
            headers["ztIdentityVerificationCheckToken"] = challengeToken ?: ""
        }
        disposables.add(
                ServiceRegistry.roomService.takePartInLuckyBag(headers, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onClaimSuccess() },
                                { e: Throwable -> onClaimError(e) },
                        ),
        )
    }

    /**
     * Needs packageId set first. Success routes through applyLuckyBagInfo, so hasTakenPart always
     * tracks the loaded info.
     */
    fun prepareData() {
        disposables.add(
                ServiceRegistry.roomService.getLuckyBagInfo(IxreNixManager.instance.roomId, packageId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { info: LuckyBagInfo -> applyLuckyBagInfo(info) },
                                { e: Throwable -> onPrepareError(e) },
                        ),
        )
    }
}

/*
 * Loads one red package's details for the current room and lets the user join it, publishing each
 * outcome through LiveData for the view to observe. readArguments has to run first, because it
 * registers for EventBus events and stores the package id that prepareData and tryToJoin send with
 * the room id. prepareData fills packageInfo and seeds joinResult. tryToJoin either publishes the
 * join response or hands the error to the verification flow, which can call it again with tokens.
 * onCleared disposes pending requests and unregisters from EventBus.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.viewmodel

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageInfo
import com.kwai.hisense.live.module.room.fenrevik.common.model.JoinClubEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 钻石口令红包预览页面
 */
class IxreNixDiamondPackagePreviewViewModel: ViewModel() {
    private var disposables = CompositeDisposable()

    val packageInfo = MutableLiveData<RedPackageInfo>()

    val packagePrepareError = MutableLiveData<Throwable>()

    val joinResult = MutableLiveData<Boolean>()

    val joinResultInfo = MutableLiveData<RedPackageInfo>()

    val joinError = MutableLiveData<Throwable>()

    /**
     * Stays empty until readArguments runs, and the bundle default keeps it empty when "packageId"
     * is missing.
     */
    private var redPackageId: String = ""

    fun readArguments(bundle: Bundle) {
        // EventBus rejects a second registration of the same subscriber, so call this once per
        // instance; onCleared pairs with it by unregistering once.
        EventBus.getDefault().register(this)
        redPackageId = bundle.getString("packageId", "")
    }

    /**
     * Both tokens are null on the first attempt; the verification callback supplies them on the
     * retry.
     */
    fun tryToJoin(identityToken: String? = null, myToken: String? = null) {
        val requestParams = hashMapOf<String, Any>(
            "roomId" to IxreNixManager.getInstance().getRoomId(),
            "redBagId" to redPackageId
        )

        val headers = hashMapOf<String, String>()
        // The verification headers are added only when both tokens are non-empty; with only one
        // present, the request goes out without either header.
        if (!TextUtils.isEmpty(identityToken) && !TextUtils.isEmpty(myToken)) {
            headers["ztIdentityVerificationType"] = identityToken ?: ""
            headers["ztIdentityVerificationCheckToken"] = myToken ?: ""
        }


        disposables.add(
            IxreNixDataClient.dataClient.takePartInRedBag(headers, requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    joinResultInfo.value = it
                    joinResult.value = true
                }, {
                    // With no top activity, or one that is finishing, the error is dropped:
                    // joinError is not set and no verification is attempted, since that flow needs
                    // a live activity.
                    val topActivity = HisenseActivityManager.getTopActivity()
                    if(topActivity == null || topActivity.isFinishing){
                        return@subscribe
                    }
                    // Errors the verification flow does not take over are reported as join errors
                    if(!VerificationUtil.handleApiError(it, topActivity, { token, mToken ->
                        tryToJoin(token, mToken)
                        })){
                        joinError.value = it
                    }
                })
        )
    }

    fun prepareData() {
        disposables.add(
            IxreNixDataClient.dataClient.getRedBagInfo(IxreNixManager.getInstance().getRoomId(), redPackageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    packageInfo.value = it
                    // Seeds joinResult from the server's participation flag, so the view can show
                    // an already-joined state before any tryToJoin call.
                    joinResult.value = it.takePartIn
                }, {
                    packagePrepareError.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here keeps late responses from writing to LiveData after the ViewModel is
        // gone.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinClub(event: JoinClubEvent){
        packageInfo.value?.apply {
            // Only moves lordeRioStatus from 0 to 1; any other value is left alone. The object is
            // changed in place, so it is set back on packageInfo to notify observers.
            if(lordeRioStatus == 0){
                lordeRioStatus = 1
                packageInfo.value = this
            }
        }
    }
}

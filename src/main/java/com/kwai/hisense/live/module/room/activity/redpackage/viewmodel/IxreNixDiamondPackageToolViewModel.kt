/*
 * Holds the settings a host chooses for a diamond red package and sends them to create one, and
 * also loads the room's package config and single package results. The UI writes the setting
 * properties, then tryToCreateVote builds the request from them, reports an analytics event on
 * success and publishes the response on voteResult. prepareData puts the config into
 * packageConfig. requestRedBagResult returns its result through a callback instead of LiveData and
 * skips an id that is already being fetched. onCleared disposes every pending request.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.analytics.KanasReporter

/**
 * 钻石口令红包页面的ViewModel
 */
class IxreNixDiamondPackageToolViewModel : ViewModel() {

    var limitType: Int = LimitType.NONE
        set(value) {
            field = value
            voteCount = 0
        }
    var voteCount: Int = 0
    /**
     * Sent in milliseconds by tryToCreateVote; the default of 1 becomes 60000.
     */
    var prepareMinutes: Int = 1
    var diamondCount: Int = 100
    /**
     * Included in the create request only when limitType is KEY.
     */
    var watchword: String = ""
        set(value) {
            field = value
        }

    /**
     * Id of the result request currently in flight, or null when none is pending.
     */
    private var currentRedBagId: String? = null

    private var disposables = CompositeDisposable()


    val packageConfig = MutableLiveData<RedPackageConfig>()
    val configError = MutableLiveData<Throwable>()

    val voteResult = MutableLiveData<NONE>()
    val voteError = MutableLiveData<Throwable>()

    fun initArguments(bundle: Bundle) {

    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }


    // 数据准备
    fun prepareData() {
        disposables.add(
            IxreNixDataClient.dataClient.getRedBagConfig(IxreNixManager.getInstance().getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    packageConfig.value = it
                }, {
                    configError.value = it
                })
        )
    }

    /**
     * These values are sent as targetType and also pick the analytics label in tryToCreateVote.
     */
    class LimitType {
        companion object {
            // 无限制
            const val NONE = 0

            // 输入口令
            const val KEY = 2

            // 粉丝团红包
            const val FANS_TEAM = 3
        }
    }

    // 创建钻石红包
    fun tryToCreateVote() {
        val requestParams = hashMapOf<String, Any>(
            "roomId" to IxreNixManager.getInstance().getRoomId(),
            "targetType" to limitType
        )
        // For NONE and FANS_TEAM, the request carries no watchword key at all, even if one was
        // typed earlier.
        if (limitType == LimitType.KEY) {
            requestParams["watchword"] = watchword
        }


        // Minutes to milliseconds, for example 5 * 60 * 1000 = 300000.
        requestParams["prepareMs"] = prepareMinutes * 60 * 1000
        requestParams["diamonds"] = diamondCount


        disposables.add(
            IxreNixDataClient.dataClient.createRedBag(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val bundle = Bundle()
                    // An unknown limitType reports an empty label, but the package was still
                    // created.
                    val limitText = when(limitType){
                        LimitType.NONE -> "无限制"
                        LimitType.KEY -> "输入口令"
                        LimitType.FANS_TEAM -> "粉丝团红包"
                        else -> ""
                    }
                    bundle.putString("receive_limit_type", limitText)
                    // For example, prepareMinutes 5 is reported as "5分钟".
                    bundle.putString("countdown", "${prepareMinutes}分钟")
                    bundle.putInt("coin_num", diamondCount)
                    KanasReporter.reportOperationTaskWithParams("HB_SETTING_POPUP_SUCCESS_ITEM", bundle)
                    voteResult.value = it
                }, {
                    voteError.value = it
                })
        )
    }

    // 请求红包结果
    fun requestRedBagResult(
        redBagId: String,
        callback: (RedBagResultModel) -> Unit
    ) {
        // A second call with the same id while the first is pending returns at once, and its
        // callback is never invoked; only the first caller receives the result.
        if (redBagId == currentRedBagId) {
            return
        }
        currentRedBagId = redBagId
        disposables.add(
            IxreNixDataClient.dataClient.getRedBagResultV2(
                IxreNixManager.getInstance()
                    .getRoomId(), redBagId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clearing the id after the request finishes lets a later call fetch the same
                    // package again.
                    currentRedBagId = null
                    callback(it)
                }, {
                    // On failure the callback is not called and the error is not published;
                    // clearing the id still allows a retry.
                    currentRedBagId = null
                })
        )

    }

    companion object {
        private val configCache = hashMapOf<String, RedPackageConfig>()
    }


}

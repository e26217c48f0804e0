/*
 * Runs the slice-grab flow for sing chains and reports each outcome through an IRobMakListener.
 * startRobMakFlow ensures the record-audio permission, asking for it when it is missing.
 * requestSliceGrab then calls the sliceGrab API on the IO scheduler and handles the reply on the
 * main thread. A reply carrying musicInfo starts fetchFeedDownloadUrl, which fetches a download
 * URL and starts the video download, and posts a RefreshSingChainsEvent on the default EventBus.
 * giveUpSliceGrab posts the same event with the feed its API returns, and handleGrabWheatResult
 * turns a feed's slice status and prompt into toasts and log bubbles.
 */
package com.kwai.hisense.features.record.utils

import barrage.FeedShareUtil

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.kwai.hisense.features.record.service.RecordDataService

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import app.toast.ToastHelper
import app.fragments.PermissionRequester
import app.process2.ResourcesHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

object SingChainsPrepareHelper: ViewModel(){

    const val itemQueueKey: String = "item_queue"

    const val itemButtonKey: String = "item_button"

    const val popupQueueKey: String = "popup_queue"

    const val popupButtonKey: String = "popup_button"




    /**
     * 发起连唱检查
     *
     * @param activity 需要是请求权限的 Activity
     * @param itemId videoId
     * @param buttonJs 抢唱按钮js
     */
    fun startRobMakFlow(activity: Activity?, itemId: String?, buttonJs: String?, robMakListener: IRobMakListener) {
        // A true result from applyVoidFourRefs means the call was handled there, so nothing is
        // logged and no permission is checked.
        if (PatchProxy.applyVoidFourRefs(
                activity,
                itemId,
                buttonJs,
                robMakListener,
                this,
                SingChainsPrepareHelper::class.java,
                "1"
            )
        ) {
            return
        }
        // Only a BaseActivity starts the flow. Any other or null activity returns without calling
        // the listener.
        if ((activity is BaseActivity)) {
            buttonJs?.let {
                if (!it.isNullOrEmpty()) {
                    FeedLogHelper.logGrabWheatButton(it)
                }
            }
            // With permission already granted, onPermissionSuccess fires before the request is
            // sent. onSuccess or onFail follow later, asynchronously.
            if (hasRecordAudioPermission(activity)) {
                robMakListener.onPermissionSuccess()
                requestSliceGrab(itemId, robMakListener)
            } else {
                // The activity is cast to FragmentActivity. The dialog's answer goes to
                // handlePermissionResult, which repeats the granted branch or reports
                // onFail(null).
                PermissionRequester.showPermissionDialog(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    activity as FragmentActivity
                ) { hasPermission ->
                    handlePermissionResult(
                        robMakListener,
                        itemId,
                        hasPermission
                    )
                }
            }
        }
    }

    /**
     * 是否有录音权限
     */
    fun hasRecordAudioPermission(context: Context): Boolean {
        val result = PatchProxy.applyOneRefs(
            context,
            this,
            SingChainsPrepareHelper::class.java,
            "2"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // True only when RECORD_AUDIO is currently granted; both denied and never-asked give
        // false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    }

    /**
     * 请求抢唱片段
     */
    fun requestSliceGrab(itemId: String?, resultListener: IRobMakListener?) {
        if (PatchProxy.applyVoidTwoRefs(
                itemId,
                resultListener,
                this,
                SingChainsPrepareHelper::class.java,
                "3"
            )
        ) {
            return
        }
        // A null itemId returns at once, with no listener callback.
        if (itemId == null) {
            return
        }
        // The request runs on the IO scheduler and both outcomes arrive on the main thread, so
        // listener callbacks can touch views.
        RecordDataService.apiService.sliceGrab(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { feedInfo -> handleSliceGrabSuccess(resultListener, feedInfo) },
                { throwable -> handleSliceGrabFailure(resultListener, throwable) }
            )
    }

    /**
     * 处理抢唱结果
     */
    fun handleGrabWheatResult(feedInfo: FeedInfo?): Boolean {
        val result = PatchProxy.applyOneRefs(
            feedInfo,
            this,
            SingChainsPrepareHelper::class.java,
            "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Status 0 or -1 counts as a grab. For example, status -1 with prompt "x" logs the success
        // bubble, shows "x" as a success toast and returns true. An empty prompt returns true
        // without a toast, and a null feed matches neither status.
        if (feedInfo?.sequencedVoiceVO?.grabbedSlice?.sliceStatus == 0 || feedInfo?.sequencedVoiceVO?.grabbedSlice?.sliceStatus == -1) {
            if (!TextUtils.isEmpty(feedInfo?.sequencedVoiceVO?.promptInfo)) {
                FeedLogHelper.logBubble("solitarie_grab_wheat_success")
                ToastHelper.showSuccessToast(
                    feedInfo?.sequencedVoiceVO?.promptInfo ?: ""
                )
            }
            return true
        } else if (TextUtils.isEmpty(feedInfo?.sequencedVoiceVO?.promptInfo)) {
            ToastUtil.showToast(ResourcesHelper.getString(R.string.service_unavailable))
        } else {
            // Report types 2, 3, 4 and 7 each log their own failure bubble. Other types log
            // nothing but still show the prompt as a fail toast.
            when (feedInfo?.sequencedVoiceVO?.reportType) {
                2 ->
                    FeedLogHelper.logBubble("solitarie_grab_wheat_fail_slow")
                3 ->
                    FeedLogHelper.logBubble("solitarie_grab_wheat_fail_full")
                4 ->
                    FeedLogHelper.logBubble("solitarie_grab_wheat_fail_one_chance")
                7 ->
                    FeedLogHelper.logBubble("solitarie_grab_wheat_fail_own_video")
            }
            // Reached only with a non-empty prompt, since TextUtils.isEmpty treats null as empty.
            ToastHelper.showFailToast(feedInfo?.sequencedVoiceVO?.promptInfo!!)
        }
        return false
    }

    private fun handlePermissionResult(
        resultListener: IRobMakListener,
        itemId: String?,
        hasPermission: Boolean
    ) {
        // Here the PatchProxy check runs only when isSupport2 reports support. An intercepted call
        // skips both the body and onMethodExit.
        if (PatchProxy.isSupport2(SingChainsPrepareHelper::class.java, "7")) {
            val result = PatchProxy.applyThreeRefsWithListener(
                resultListener,
                itemId,
                hasPermission,
                null,
                SingChainsPrepareHelper::class.java,
                "7"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
        }
        // A grant continues exactly like the already-granted branch of startRobMakFlow; a denial
        // reports onFail with a null feed.
        if (hasPermission) {
            resultListener.onPermissionSuccess()
            requestSliceGrab(itemId, resultListener)
        } else {
            resultListener.onFail(null)
        }
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "7")
    }

    private fun handleSliceGrabSuccess(
        resultListener: IRobMakListener?,
        feedInfo: FeedInfo?
    ) {
        val result = PatchProxy.applyTwoRefsWithListener(
            resultListener,
            feedInfo,
            null,
            SingChainsPrepareHelper::class.java,
            "8"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }
        // A reply without musicInfo, including a null reply, is treated as a failure.
        if (feedInfo?.musicInfo == null) {
            resultListener?.onFail(null)
        } else {
            // The listener hears first. Then the download URL request starts and a
            // RefreshSingChainsEvent carrying the same feed is posted.
            resultListener?.onSuccess(feedInfo)
            feedInfo!!.let { fetchFeedDownloadUrl(it) }
            EventBus.getDefault().post(RefreshSingChainsEvent(feedInfo))
        }
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "8")
    }

    private fun postRefreshEvent(feedInfo: FeedInfo) {

        val result = PatchProxy.applyOneRefsWithListener(
            feedInfo,
            null,
            SingChainsPrepareHelper::class.java,
            "17"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }
        // Used by giveUpSliceGrab to announce the feed returned by the server.
        EventBus.getDefault().post(RefreshSingChainsEvent(feedInfo))
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "17")
    }

    private fun handleSliceGrabFailure(
        resultListener: IRobMakListener?,
        throwable: Throwable
    ) {
        val result = PatchProxy.applyTwoRefsWithListener(
            resultListener,
            throwable,
            null,
            SingChainsPrepareHelper::class.java,
            "10"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }
        // The throwable is not passed on: every failure reaches the listener as onFail(null), the
        // same as a denial or missing musicInfo.
        resultListener?.onFail(null)
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "10")
    }

    /**
     * 请求作品的下载地址
     */
    fun fetchFeedDownloadUrl(feedInfo: FeedInfo) {
        if (PatchProxy.applyVoidOneRefs(
                feedInfo,
                this,
                SingChainsPrepareHelper::class.java,
                "5"
            )
        ) {
            return
        }
        // The API takes a map with the single key itemId, and a null itemId is sent as an empty
        // string.
        val map = HashMap<String, String>()
        map["itemId"] = feedInfo.itemId ?: ""
        // Fetched on IO and handled on the main thread; a successful reply hands its URL to
        // subscribeDownloadInfo.
        RecordDataService.apiService.feedDownload(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> subscribeDownloadInfo(feedInfo, result) },
                { throwable -> })
    }

    /**
     * 按下载地址获取视频
     */
    private fun subscribeDownloadInfo(
        feedInfo: FeedInfo?,
        result: FeedDownloadUrl
    ) {
        val proxyResult = PatchProxy.applyTwoRefsWithListener(
            feedInfo,
            result,
            null,
            SingChainsPrepareHelper::class.java,
            "14"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return
        }
        // Subscribing starts the video observable for this itemId and URL. A null feed falls back
        // to an empty itemId.
        FeedShareUtil.getVideoObservable(feedInfo?.itemId ?: "", result.url)
            .subscribe(
                { downloadInfo ->},
                { throwable ->})
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "14")
    }

    /**
     * 抢唱流程回调
     */
    interface IRobMakListener {
        /**
         * Called once recording permission is available, before the slice request is sent.
         */
        fun onPermissionSuccess()
        /**
         * Receives the grabbed feed only when it carries musicInfo.
         */
        fun onSuccess(feedInfo: FeedInfo)
        /**
         * Every failure path in this helper passes null, so implementations get no feed here.
         */
        fun onFail(feedInfo: FeedInfo?)
    }

    /**
     * 放弃抢唱片段
     * @param videoId videoId
     * @param reason int
     */
    fun giveUpSliceGrab(videoId: String, reason:Int) {
        // The applyVoidTwoRefs check is consulted only when PatchProxy.isSupport returns true.
        if (PatchProxy.isSupport(SingChainsPrepareHelper::class.java) && PatchProxy.applyVoidTwoRefs(
                videoId,
                reason,
                this,
                SingChainsPrepareHelper::class.java,
                "6"
            )
        ) {
            return
        }
        // Subscribed on IO with no main-thread observer. A successful reply goes to
        // postRefreshEvent with the returned feed.
        RecordDataService.apiService.giveUpSliceGrab(videoId,reason)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { feedInfo -> postRefreshEvent(feedInfo) },
                { throwable -> })
    }


}

/*
 * Drives grabbing a slice of a sing chain. requestGrab checks the record-audio permission, asking
 * through PermissionRequester when it is missing. grabSlice then calls the sliceGrab service and
 * reports back through IRobMakListener. A successful grab that carries music info starts a
 * download-URL fetch feeding FeedShareUtil and posts a RefreshSingChainsEvent, which
 * refreshAdapterItem can apply to the visible list row. handleGrabResult separately reads a
 * grabbed slice's status, logging it and passing the prompt text to AppFeatureApi. The object
 * holds only constants, and network calls run on the io scheduler with results delivered on the
 * main thread.
 */
package com.zalmevik.features.feed.main.chains.veiwmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import app.bridge6.AppFeatureApi
import app.fragments.PermissionRequester
import app.process2.ResourcesHelper

import barrage.FeedShareUtil

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.kwai.sun.hisense.ui.feed.HomeListAdapter
import com.zalmevik.features.feed.main.feed.picfeed.PicFeedAdapter
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent
import com.zalmevik.feed.main.detail.model.FeedDownloadUrl
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import service.ServiceLocator

object SingChainsPrepareHelper : ViewModel() {

    const val ITEM_QUEUE = "item_queue"

    const val ITEM_BUTTON = "item_button"

    const val POPUP_QUEUE = "popup_queue"

    const val POPUP_BUTTON = "popup_button"

    /**
     * onPermissionSuccess fires once the permission is held, before the grab request. After it
     * comes one of onSuccess or onFail, except when sliceId is null. onFail receives null on every
     * path in this object.
     */
    interface IRobMakListener {
        fun onPermissionSuccess()
        fun onSuccess(feedInfo: FeedInfo)
        fun onFail(feedInfo: FeedInfo?)
    }

    /**
     * True only when RECORD_AUDIO is granted for the given context.
     */
    private fun hasRecordPermission(context: Context): Boolean {
        val result = PatchProxy.applyOneRefs(context, this, SingChainsPrepareHelper::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The adapter is typed Any and matched against PicFeedAdapter and HomeListAdapter; any other
     * type is ignored. Only the row at the selected or playing position is checked. It is updated
     * only when its itemId equals the event's, and then only mSequencedVoiceVO is copied and that
     * one row redrawn. For example, an event for item "a" while the playing row holds "b" leaves
     * the list untouched.
     */
    fun refreshAdapterItem(adapter: Any, event: RefreshSingChainsEvent?) {
        if (PatchProxy.applyVoidTwoRefs(
                adapter,
                event,
                this,
                SingChainsPrepareHelper::class.java,
                "5"
            )
        ) {
            return
        }
        // A null event, feedInfo or itemId ends here, which is what the later non-null assertions
        // on event.feedInfo rely on.
        if (event?.feedInfo?.itemId == null) {
            return
        }
        if (adapter is PicFeedAdapter) {
            val position = adapter.selectedPosition
            val feed = adapter.getItemAt(position)
            if (feed != null) {
                if (event.feedInfo!!.itemId == feed.itemId) {
                    feed.mSequencedVoiceVO = event.feedInfo!!.mSequencedVoiceVO
                    adapter.notifyItemChanged(position)
                }
            }
        }
        if (adapter is HomeListAdapter) {
            val position = adapter.playingPosition
            val feed = adapter.getFeed(position)
            if (feed != null) {
                if (event.feedInfo!!.itemId == feed.itemId) {
                    feed.mSequencedVoiceVO = event.feedInfo!!.mSequencedVoiceVO
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Returns true when the grabbed slice's sliceStatus is 0 or -1. Any other status returns
     * false, including null when info or a nested field is missing. For example, sliceStatus 1
     * takes the failure branch.
     */
    fun handleGrabResult(info: FeedInfo?): Boolean {
        val result = PatchProxy.applyOneRefs(info, this, SingChainsPrepareHelper::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val sliceStatus = info?.sequencedVoiceVO?.grabbedSlice?.sliceStatus
        return if (sliceStatus == 0 || sliceStatus == -1) {
            //抢麦成功
            val promptInfo = info?.sequencedVoiceVO?.promptInfo
            // On success, logging and setChannel run only for non-empty prompt text, and the
            // result is true either way.
            if (promptInfo?.isNotEmpty() == true) {
                FeedLogHelper.reportSolitaireGrabResult("solitarie_grab_wheat_success")
                ServiceLocator
                    .getService(AppFeatureApi::class.java)
                    .setChannel(
                        info?.sequencedVoiceVO?.promptInfo ?: ""
                    )
            }
            true
        } else {
            val promptInfo = info?.sequencedVoiceVO?.promptInfo
            // A failure without prompt text shows a generic service-unavailable toast and logs
            // nothing.
            if (TextUtils.isEmpty(promptInfo)) {
                ToastUtil.showToast(
                    ResourcesHelper.getString(R.string.service_unavailable)
                )
            } else {
                // reportType picks the failure log event. Values other than 7, 3, 4 and 2, or a
                // null reportType, log nothing but still pass the prompt to setChannel.
                when (info?.sequencedVoiceVO?.reportType?.toInt()) {
                    7 -> {
                        FeedLogHelper.reportSolitaireGrabResult("solitarie_grab_wheat_fail_own_video")
                    }

                    3 -> {
                        FeedLogHelper.reportSolitaireGrabResult("solitarie_grab_wheat_fail_full")
                    }

                    4 -> {
                        FeedLogHelper.reportSolitaireGrabResult("solitarie_grab_wheat_fail_one_chance")
                    }

                    2 -> {
                        FeedLogHelper.reportSolitaireGrabResult("solitarie_grab_wheat_fail_slow")
                    }

                    else -> {
                    }
                }
                ServiceLocator
                    .getService(AppFeatureApi::class.java)
                    .setChannel(info?.sequencedVoiceVO?.promptInfo!!)
            }
            false
        }
    }

    /**
     * Sends the itemId, or an empty string when it is missing, under the "itemId" key. A reply
     * goes to onDownloadUrlFetched on the main thread, and an error ends the chain without any
     * callback.
     */
    private fun fetchDownloadUrl(feedInfo: FeedInfo?) {
        if (PatchProxy.applyVoidOneRefs(
                feedInfo,
                this,
                SingChainsPrepareHelper::class.java,
                "6"
            )
        ) {
            return
        }
        val para = HashMap<String, String>()
        para["itemId"] = "${feedInfo?.itemId ?: ""}"
        FeedDataClient.rxService.feedDownload(
            para,
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                onDownloadUrlFetched(feedInfo, it)
            }, {
            })
    }

    /**
     * A null sliceId returns without touching the listener, so the caller has seen
     * onPermissionSuccess but gets no final result.
     */
    private fun grabSlice(sliceId: String?, listener: IRobMakListener?) {
        if (PatchProxy.applyVoidTwoRefs(
                sliceId,
                listener,
                this,
                SingChainsPrepareHelper::class.java,
                "3"
            )
        ) {
            return
        }
        if (sliceId == null) {
            return
        }
        // A reply goes to onSliceGrabbed and an error to onSliceGrabError, both on the main
        // thread.
        FeedDataClient.rxService.sliceGrab(sliceId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                onSliceGrabbed(listener, it)
            }, {
                onSliceGrabError(listener, it)
            })
    }

    /**
     * Continues requestGrab after the permission dialog. Allowing repeats the granted path, while
     * denying reports onFail(null) without any network call.
     */
    private fun onPermissionResult(
        listener: IRobMakListener,
        sliceId: String?,
        success: Boolean
    ) {
        // PatchProxy is consulted only when isSupport2 accepts this method. A non-marker result
        // then skips both the body and onMethodExit.
        if (PatchProxy.isSupport2(SingChainsPrepareHelper::class.java, "8")) {
            val result = PatchProxy.applyThreeRefsWithListener(
                listener,
                sliceId,
                success,
                null,
                SingChainsPrepareHelper::class.java,
                "8"
            )
            if (result != PatchProxyResult::class.java) {
                return
            }
        }
        if (success) {
            listener.onPermissionSuccess()
            grabSlice(sliceId, listener)
        } else {
            listener.onFail(null)
        }
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "8")
    }

    /**
     * A reply without musicInfo counts as a failure. With musicInfo, the listener hears onSuccess
     * first. The download fetch then starts asynchronously and the event is posted at once, so
     * subscribers can see it before any download completes.
     */
    private fun onSliceGrabbed(listener: IRobMakListener?, info: FeedInfo) {
        val result = PatchProxy.applyTwoRefsWithListener(
            listener,
            info,
            null,
            SingChainsPrepareHelper::class.java,
            "9"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }
        if (info.musicInfo != null) {
            listener?.onSuccess(info)
            fetchDownloadUrl(info)
            // The event carries the grabbed FeedInfo, which refreshAdapterItem matches by itemId
            // against the visible row.
            EventBus.getDefault().post(RefreshSingChainsEvent(info))
        } else {
            listener?.onFail(null)
        }
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "9")
    }

    /**
     * Every sliceGrab error becomes onFail(null), and the Throwable is not passed on.
     */
    private fun onSliceGrabError(listener: IRobMakListener?, error: Throwable) {
        val result = PatchProxy.applyTwoRefsWithListener(
            listener,
            error,
            null,
            SingChainsPrepareHelper::class.java,
            "11"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }
        listener?.onFail(null)
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "11")
    }

    /**
     * Subscribes to FeedShareUtil.getVideoObservable with the item id, or an empty string, and the
     * fetched url. Its emissions and errors are not handled.
     */
    private fun onDownloadUrlFetched(feedInfo: FeedInfo?, it: FeedDownloadUrl) {
        val result = PatchProxy.applyTwoRefsWithListener(
            feedInfo,
            it,
            null,
            SingChainsPrepareHelper::class.java,
            "15"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }
        FeedShareUtil.getVideoObservable(feedInfo?.itemId ?: "", it.url)
            .subscribe({

            },
                {
                })
        PatchProxy.onMethodExit(SingChainsPrepareHelper::class.java, "15")
    }

    /**
     * Does nothing unless activity is a BaseActivity. It logs the click when sliceContent is
     * non-empty. It then grabs at once if RECORD_AUDIO is granted, or shows the permission dialog
     * and continues in onPermissionResult with the user's choice.
     */
    fun requestGrab(
        activity: Activity?,
        sliceId: String?,
        sliceContent: String?,
        listener: IRobMakListener,
    ) {
        if (PatchProxy.applyVoidFourRefs(
                activity,
                sliceId,
                sliceContent,
                listener,
                this,
                SingChainsPrepareHelper::class.java,
                "1"
            )
        ) {
            return
        }
        // A null activity also fails this check, so the listener is never called in that case.
        if (activity !is BaseActivity) {
            return
        }
        if (sliceContent?.isNotEmpty() == true) {
            //抢麦点击
            FeedLogHelper.reportGrabWheatButton(sliceContent)
        }
        if (hasRecordPermission(activity)) {
            listener.onPermissionSuccess()
            grabSlice(sliceId, listener)
        } else {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                activity
            ) { allow ->
                onPermissionResult(
                    listener, sliceId, allow,
                )
            }
        }
    }
}

/*
 * Drives the grab-the-mic flow for a sing-chains video. robMak checks record-audio permission,
 * asking for it when it is missing, and then fetchFeedInfo queries the feed on an IO thread and
 * answers through IRobMakListener on the main thread. A successful query also starts a download
 * and posts a RefreshSingChainsEvent, which updateAdapterVoice applies to the adapter's current
 * item. handleGrabResult turns a response's slice status into a prompt.
 */
package com.kwai.sun.hisense.ui.chains.veiwmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import c0.b_2

import player.FeedPlayController

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.feed.main.feed.HomeListAdapter
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.chains.event.RefreshSingChainsEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import prompt.GrabResultPrompt

import app.feed.adapter.FeedListAdapter

import api.ApiProvider

import permission.PermissionHelper

import com.kwai.module.component.common.utils.ResourceUtils

/**
 * Describe:Sing Chains prepare
 */

object SingChainsPrepareHelper : ViewModel() {
    /**
     * Sends an empty itemId when feedInfo is null, then passes the returned URL with the same id
     * to FeedPlayController; errors at either step produce no callback.
     */
    private fun requestDownloadUrl(feedInfo: FeedInfo?) {
        val param = HashMap<String, String>()
        param["itemId"] = feedInfo?.getItemId() ?: ""
        ApiProvider.getInstance().service.feedDownload(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                FeedPlayController.download(feedInfo?.getItemId() ?: "", result.url).subscribe(
                    { },
                    { })
            }) {
            }
    }

    private fun fetchFeedInfo(
        videoId: String?,
        robMakListener: IRobMakListener
    ) {
        // A null id ends the call without invoking any listener method.
        videoId ?: return
        ApiProvider.getInstance().service.queryFeedInfo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A response without music info counts as a failure, so the listener gets
                    // onFail with null instead of onSuccess.
                    if (it.getMusicInfo() == null) {
                        robMakListener.onFail(null)
                    } else {
                        robMakListener.onSuccess(it)
                        requestDownloadUrl(it)
                        EventBus.getDefault().post(RefreshSingChainsEvent(it))
                    }
                })
            { robMakListener.onFail(null) }
    }

    fun fetchSequencedInfo(
        videoId: String,
        seq: Int
    ) {
        // The result is posted as a RefreshSingChainsEvent; errors are ignored and nothing reaches
        // the caller.
        val observable =
            ApiProvider.getInstance().service.querySequencedInfo(videoId, seq)
        observable.subscribeOn(Schedulers.io())
            .subscribe({ EventBus.getDefault().post(RefreshSingChainsEvent(it)) }) { }
    }


    private fun hasRecordPermission(activity: Context): Boolean {
        return b_2.a(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }


    // if adapter exist this itemId
    fun updateAdapterVoice(
        adapter: Any,
        event: RefreshSingChainsEvent?
    ) {
        // Returns unless the event, its feedInfo and its item id are all non-null, which is what
        // makes the !! below hold.
        event?.feedInfo?.getItemId() ?: return
        val feedInfo = event.feedInfo!!
        // Only the item at the adapter's current position is checked; a matching id copies the new
        // sequenced voice data over and redraws that row, and adapters of other types are left
        // untouched.
        if (adapter is FeedListAdapter) {
            val position = adapter.getCurrentPosition()
            val curInfo = adapter.getFeedItem(position)
            if (curInfo != null && feedInfo.getItemId() == curInfo.getItemId()) {
                curInfo.mSequencedVoiceVO = feedInfo.mSequencedVoiceVO
                adapter.notifyItemChanged(position)
            }
        }
        if (adapter is HomeListAdapter) {
            val position: Int = adapter.getCurrentPosition()
            val curInfo = adapter.getFeedItem(position)
            if (curInfo != null && feedInfo.getItemId() == curInfo.getItemId()) {
                curInfo.mSequencedVoiceVO = feedInfo.mSequencedVoiceVO
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Does nothing and calls no listener method unless activity is a BaseActivity; a non-empty
     * source logs the click before the permission check.
     */
    fun robMak(
        activity: Activity?,
        videoId: String?,
        source: String?,
        robMakListener: IRobMakListener
    ) {
        if (activity is BaseActivity) {
            if (!source.isNullOrEmpty()) {
                FeedLogHelper.logGrabWheatSolitarieButtonClick(source)
            }
            if (hasRecordPermission(activity)) {
                // onPermissionSuccess always comes before the fetch, whether permission was
                // already held or has just been granted.
                robMakListener.onPermissionSuccess()
                fetchFeedInfo(videoId, robMakListener)
            } else {
                PermissionHelper.requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    activity as FragmentActivity
                ) {
                    if (it) {
                        robMakListener.onPermissionSuccess()
                        fetchFeedInfo(
                            videoId,
                            robMakListener
                        )
                    } else {
                        robMakListener.onFail(null)
                    }
                }
            }
        }
    }

     /**
      * Returns false and shows a failure prompt when the slice status is missing or is anything
      * but 0 or -1. For example, status 1 or a null response fails, while status 0 returns true
      * and shows the success prompt only if prompt text exists.
      */
     fun handleGrabResult(rspInfo: FeedInfo?): Boolean {
         var result = true
        val status: Int? = rspInfo?.getSequencedVoiceVO()?.grabbedSlice?.sliceStatus
       if (status == null || status != 0 && status != -1) {
         val promptInfo: String? = rspInfo?.getSequencedVoiceVO()?.getPromptInfo()
         // Without prompt text, only a generic service-unavailable toast is shown.
         if (TextUtils.isEmpty(promptInfo)) {
              ToastUtil.showToast(ResourceUtils.getString(R.string.service_unavailable))
           } else {
              // Report types 2, 3, 4 and 7 each log their own failure bubble; other values log
              // nothing before the prompt appears.
              when (rspInfo?.getSequencedVoiceVO()?.reportType?.toInt()) {
                  2 -> FeedLogHelper.logLeadToastBubbleShowSimple("solitarie_grab_wheat_fail_slow")
                  3 -> FeedLogHelper.logLeadToastBubbleShowSimple("solitarie_grab_wheat_fail_full")
                  4 -> FeedLogHelper.logLeadToastBubbleShowSimple("solitarie_grab_wheat_fail_one_chance")
                  7 -> FeedLogHelper.logLeadToastBubbleShowSimple("solitarie_grab_wheat_fail_own_video")
               }
               GrabResultPrompt.showFail(rspInfo?.getSequencedVoiceVO()?.getPromptInfo()!!)
           }
           result = false
       } else if (!TextUtils.isEmpty(rspInfo?.getSequencedVoiceVO()?.getPromptInfo())) {
           FeedLogHelper.logLeadToastBubbleShowSimple("solitarie_grab_wheat_success")
           GrabResultPrompt.showSuccess((rspInfo?.getSequencedVoiceVO()?.getPromptInfo() ?: ""))
       }
       return result
   }

    /**
     * Callbacks for robMak: onPermissionSuccess comes before the feed query, and onFail is always
     * given null here.
     */
    interface IRobMakListener {
        fun onSuccess(data: FeedInfo)
        fun onFail(data: FeedInfo?)
        fun onPermissionSuccess()
    }
}

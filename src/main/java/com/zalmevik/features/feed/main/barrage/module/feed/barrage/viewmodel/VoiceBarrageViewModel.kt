/*
 * Holds the editing state for aligning a voice barrage in time. parseBundle seeds a cloned
 * barrage, the server base offset and an offset LiveData, and forward and backward steps move that
 * offset within ±1000. submitAlignment turns the offset into a start time and offset, and writes
 * them into the barrage with the volume. Library barrages are announced over EventBus, and only
 * picked ones go on to the server. Other barrages go straight to the server, and a successful
 * request posts a comment offset update.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageVolumeAndOffsetChangeEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.event.CommentOffsetUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R

import app.network3.ErrorManager
import com.kwai.module.component.common.utils.ResourceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.max
import kotlin.math.min

import org.greenrobot.eventbus.EventBus

class VoiceBarrageViewModel : ViewModel() {

    var currentBarrage: VoiceBarrage? = null
        private set

    val barrageLiveData = MutableLiveData<VoiceBarrage?>()
    val offsetLiveData = MutableLiveData<Int?>()

    /**
     * Server offset the barrage came with; computeOffset measures edits relative to it.
     */
    private var baseOffsetTime: Long? = null

    /**
     * While false, submitAlignment only shows a toast.
     */
    var apiCommentIdValid = false
    internal var offsetPending = false
    /**
     * Written into the barrage's audio info on submit.
     */
    var volume = 0
    var isFromBarrageLibrary: Boolean = false
        private set
    var isFromBarrageComment: Boolean = false
        private set

    fun parseBundle(bundle: Bundle?) {
        bundle ?: return
        // setBarrage keeps a clone rather than the bundle's instance.
        setBarrage(bundle.getSerializable("barrage") as? VoiceBarrage)

        isFromBarrageLibrary = bundle.getBoolean("is_from_barrage_library")
        isFromBarrageComment = bundle.getBoolean("is_from_BARRAGE_COMMENT")
        // A missing offset falls back to 0.
        baseOffsetTime = currentBarrage?.barrageInfo?.offsetTime ?: 0
        apiCommentIdValid = currentBarrage?.isApiCommentIdValid() ?: false
        barrageLiveData.postValue(currentBarrage)
        // Local barrages start from their local offset in milliseconds, server ones from the
        // server offset. postValue delivers later on the main thread, so value can still be null
        // right after this call.
        offsetLiveData.postValue(
            if (currentBarrage?.isLocal() == true) {
                currentBarrage?.localVoiceInfo?.offsetTimeMillis?.toInt()
            } else {
                currentBarrage?.barrageInfo?.offsetTime?.toInt()
            }
        )
    }

    fun offsetForward() {
        // Each step moves the offset by 20 within adjustOffset's clamp.
        adjustOffset(20)
    }

    fun offsetBackward() {
        adjustOffset(-20)
    }

    fun setBarrage(barrage: VoiceBarrage?) {
        currentBarrage = barrage?.clone()
    }

    @SuppressLint("CheckResult")
    fun submitAlignment() {
        val barrage = currentBarrage ?: return
        if (!apiCommentIdValid) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.whale_barrage_uploading))
            return
        }
        val (start, offset) = getStartAndOffset()
        // Results go into the held barrage before any network call, and the local offset is reset
        // to 0.
        barrage.barrageInfo?.startTime = start
        barrage.barrageInfo?.offsetTime = offset
        barrage.barrageInfo?.localOffsetTime = 0L
        barrage.barrageInfo?.audioInfo?.setVolume(volume)
        // Library barrages always notify listeners, and unpicked ones stop here without a server
        // request.
        if (isFromBarrageLibrary) {
            EventBus.getDefault().post(BarrageVolumeAndOffsetChangeEvent(barrage))
            if (!barrage.isPicked()) {
                return
            }
        }
        val params = mutableMapOf<String, Any?>()
        params["itemId"] = barrage.mProductId
        params["cmtId"] = barrage.mCommentId
        params["startTime"] = start
        params["alignTime"] = offset
        params["volume"] = barrage.barrageInfo?.audioInfo?.getServerVolume()
        // The request runs on the IO scheduler and results arrive on the main thread. Failures go
        // to ErrorManager and post no update.
        FeedDataClient.rxService.alignDanmu(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    postOffsetUpdate(barrage, start)
                },
                { throwable -> ErrorManager.handleError(throwable) }
            )
    }

    private fun postOffsetUpdate(barrage: VoiceBarrage, start: Long) {
        // The comment id must be non-null here, or the !! throws.
        EventBus.getDefault().post(CommentOffsetUpdateEvent(barrage.mCommentId!!, start))
    }

    fun adjustOffset(newOffset: Int) {
        val current = offsetLiveData.value
        // With no current value the result is 0 whatever the step. Otherwise the sum is clamped to
        // [-1000, 1000], so 990 + 20 gives 1000.
        var realOffset = if (current != null) current + newOffset else 0
        realOffset = min(realOffset, 1000)
        realOffset = max(realOffset, -1000)
        setOffset(realOffset)
    }

    fun setOffset(offset: Int) {
        // Setting value directly must happen on the main thread.
        offsetLiveData.value = offset
    }

    fun getStartAndOffset(): Pair<Long, Long> {
        val barrage = currentBarrage ?: return 0L to 0L
        val offset = computeOffset()
        // Start is shifted by the computed offset and floored at 0. The returned offset is the raw
        // edited value, or 0 when unset.
        val start = barrage.getStartTime(true) + offset
        return (if (start >= 0) start else 0L) to
            (offsetLiveData.value?.toLong() ?: 0L)
    }

    // For server barrages the offset is relative to the original one and is
    // corrected so that the shifted start time never becomes negative.
    fun computeOffset(): Long {
        return if (currentBarrage?.isLocal() == true) {
            offsetLiveData.value?.toLong() ?: 0
        } else {
            // For example, base 100, edited 40 and start 30 give realOffset -60 and start -30.
            // That returns -30, so the shifted start lands at 0.
            val realOffset = (offsetLiveData.value?.toLong() ?: 0) - (baseOffsetTime ?: 0)
            val start = realOffset + (currentBarrage?.getStartTime() ?: 0)
            if (start >= 0) {
                realOffset
            } else {
                realOffset - start
            }
        }
    }
}

/*
 * Holds the state for an owner adjusting a voice barrage's alignment offset and volume, and sends
 * the result to the server. initFromBundle stores a clone of the barrage, reads the two source
 * flags, and posts the barrage and its starting offset to LiveData. increaseOffset and
 * decreaseOffset move the offset in clamped 20 ms steps. submitOffsetUpdate works out the new
 * start time, writes start, offset and volume into the stored barrage, and may post events or call
 * alignDanmu.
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
import app.gallery.StringResolver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.ErrorReporter
import org.greenrobot.eventbus.EventBus

class WorkOwnerBarrageAdjustViewModel : ViewModel() {
    private var barrage: VoiceBarrage? = null
    val barrageLiveData = MutableLiveData<VoiceBarrage>()
    val offsetLiveData = MutableLiveData<Int>()
    var isFromBarrageLibrary = false
        private set
    var isFromBarrageComment = false
        private set

    /**
     * 弹幕音量
     */
    private var volume = 0

    /**
     * 弹幕原有的偏移时间
     */
    private var offsetTime: Long? = null

    /**
     * 当前弹幕是否可以操作
     */
    private var apiCommentIdValid = false

    fun initFromBundle(bd: Bundle?) {
        if (bd == null) {
            return
        }

        val barrage =
            bd.getSerializable("barrage") as? VoiceBarrage
        setBarrage(barrage)
        isFromBarrageLibrary = bd.getBoolean("is_from_barrage_library")
        isFromBarrageComment = bd.getBoolean("is_from_BARRAGE_COMMENT")
        // A missing offset becomes 0, so currentOffset subtracts nothing for it.
        this.offsetTime = this.barrage?.barrageInfo?.offsetTime ?: 0
        this.apiCommentIdValid = this.barrage?.isApiCommentIdValid ?: false
        barrageLiveData.postValue(this.barrage)
        // Local barrages take their offset from localVoiceInfo and others from barrageInfo, and
        // either may be null.
        val offset =
            if (this.barrage?.isLocal == true) this.barrage?.localVoiceInfo?.offsetTimeMillis?.toInt() else this.barrage?.barrageInfo?.offsetTime?.toInt()
        // postValue applies later on the main thread, so an addOffset call made before that reads
        // a null value.
        offsetLiveData.postValue(offset)
    }

    fun getBarrage(): VoiceBarrage? {
        return barrage
    }

    fun isApiCommentIdValid(): Boolean {
        return this.apiCommentIdValid
    }

    fun decreaseOffset() {
        addOffset(-20)
    }

    fun increaseOffset() {
        addOffset(20)
    }

    fun setBarrage(barrage: VoiceBarrage?) {
        // Keeps what clone() returns rather than the caller's instance, and submitOffsetUpdate
        // writes its fields into this stored object.
        this.barrage = barrage?.clone()
    }

    fun setApiCommentIdValid(isValid: Boolean) {
        apiCommentIdValid = isValid
    }

    fun setVolume(volume: Int) {
        this.volume = volume
    }

    private fun addOffset(offset: Int) {
        // A null current value gives 0 without adding the step. Otherwise the sum is clamped, so
        // 990 + 20 = 1010 becomes 1000.
        var newOffset = offsetLiveData.value?.plus(offset) ?: 0
        when {
            newOffset < -1000 -> newOffset = -1000
            newOffset > 1000 -> newOffset = 1000
            else -> {}
        }
        setOffset(newOffset)
    }

    private fun setOffset(offset: Int) {
        offsetLiveData.value = offset
    }

    @SuppressLint("CheckResult")
    fun submitOffsetUpdate() {
        val barrage: VoiceBarrage = barrage ?: return

        // When the comment id is not valid, the user sees a toast and no request is made.
        if (!apiCommentIdValid) {
            ToastUtil.showToast(StringResolver.getString(R.string.whale_barrage_uploading))
            return
        } else {

            val startAndOffset = startAndOffset
            val start = startAndOffset.first
            val offset = startAndOffset.second

            barrage.barrageInfo?.startTime = start
            barrage.barrageInfo?.offsetTime = offset
            barrage.barrageInfo?.localOffsetTime = 0
            barrage.barrageInfo?.audioInfo?.volume = volume
            // Library barrages always get the change event, but only picked ones go on to the
            // server request.
            if (isFromBarrageLibrary) {
                EventBus.getDefault().post(BarrageVolumeAndOffsetChangeEvent(barrage))
                if (!barrage.isPicked) {
                    return
                }
            }
            val params = hashMapOf<String, Any?>().apply {
                put("itemId", barrage.mProductId)
                put("cmtId", barrage.mCommentId)
                put("startTime", start)
                put("alignTime", offset)

                // The value sent is serverVolume, not the volume field assigned above.
                this["volume"] =
                    barrage.barrageInfo?.audioInfo?.serverVolume
            }

            // The request runs on io and its results arrive on the main thread. On success,
            // listeners get the comment id and new start, and `!!` throws if mCommentId is null.
            FeedDataClient.rxService.alignDanmu(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // 成功发送更新同步弹幕队列
                        EventBus.getDefault()
                            .post(CommentOffsetUpdateEvent(barrage.mCommentId!!, start))
                    },
                    { e: Throwable ->
                        ErrorReporter.report(e)
                    })
        }
    }

    private val currentOffset: Long
        get() {
            if (barrage?.isLocal == true) {
                return offsetLiveData.value?.toLong() ?: 0L
            } else {
                // For a server barrage, the change is the slider value minus the original offset.
                // With 100, 300 and a start of 150, offset is -200 and start is -50, so offset
                // becomes -150 and the start lands on 0.
                var offset = (offsetLiveData.value?.toLong() ?: 0L) - (offsetTime ?: 0L)
                // 保证调整后的起始时间不小于 0
                val start = offset + (barrage?.getStartTime() ?: 0L)
                if (start < 0) {
                    offset -= start
                }
                return offset
            }
        }

    private val startAndOffset: Pair<Long, Long>
        get() {
            val _barrage = barrage ?: return Pair(0L, 0L)
            val start =
                0L.coerceAtLeast(_barrage.getStartTime(true) + currentOffset)
            // The second value is the raw slider offset, not the delta from currentOffset.
            return Pair(start, (offsetLiveData.value ?: 0).toLong())
        }
}

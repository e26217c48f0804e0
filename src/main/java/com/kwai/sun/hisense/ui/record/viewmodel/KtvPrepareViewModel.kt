/*
 * Holds the clip-selection state for a karaoke prepare screen. That state is the sing range from
 * the launching Intent, the current preview range, and the last range chosen with source "select".
 * resetSelectClipRange picks a starting range from several fallbacks and stores it through
 * resetPreviewRange, which records it as lastClipRange. prepareLimitDurationClipRange rewrites the
 * sing range for duration-limited music and reads musicInfo, lyricsLines and the clip cache, so
 * these should be filled first. getServerLyricsGroupInfo and initMagicFace run requests on the io
 * scheduler and apply their results on the main thread.
 */
package com.kwai.sun.hisense.ui.record.viewmodel

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.util.Pair

import com.zalmevik.framework.common.model.music.LyricGroupInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.hisense.manager.HisenseManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.hisense.features.record.service.RecordDataService
import com.kwai.sun.hisense.ui.record.model.Lyrics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.logging2.Logger2

import service.ServiceLocator

import user.UserService

import clip.MusicClipCache

import sticker.StickerHelper

import delegate.PropertyDelegates

import kotlin.math.min

class KtvPrepareViewModel : BaseViewModel() {

    var singBeginTime = 0L
    var singEndTime = 0L
    var clipStartTime = 0L
    var clipEndTime = 0L
    var ksMusicId: String? = null

    private val musicInfoDelegate = PropertyDelegates.observable<MusicInfo?>(null){ }
    var musicInfo: MusicInfo? by musicInfoDelegate
    var lyricsLines: List<Lyrics.Line>? = ArrayList()
    var lyricsGroupInfo: ArrayList<LyricGroupInfo>? = null
    var enableNewMagicFace = ServiceLocator.get(
        UserService::class.java
    )
        .getBoolean("magicFaceExp", false)

    /**
     * A missing extra reads as 0, and resetSelectClipRange takes 0 for both begin and end to mean
     * that no sing range was passed.
     */
    fun prepareData(intent: Intent){
        singBeginTime = intent.getLongExtra("extra_feed_begin", 0)
        singEndTime = intent.getLongExtra("extra_feed_end", 0)
        ksMusicId = intent.getStringExtra("ksMusicId");
    }

    fun syncClipRangeFromLastClip() {
        // Does nothing until resetPreviewRange has been called with source "select".
        val lastRange = lastClipRange ?: return
        clipStartTime = lastRange.first
        clipEndTime = lastRange.second
    }

    /**
     * Set only by resetPreviewRange when the source is "select"; while it is null,
     * resetSelectClipRange computes a fresh range.
     */
    var lastClipRange: Pair<Long, Long>? = null

    /**
     * 返回是否有更新
     */
    fun resetPreviewRange(source: String?, clipStartTime: Long, clipEndTime: Long): Boolean {
        // The comparison uses the values from before the overwrite, so calling again with the same
        // 0..30000 returns false but still stores the range.
        val isChange = this.clipStartTime != clipStartTime || this.clipEndTime != clipEndTime
        this.clipStartTime = clipStartTime
        this.clipEndTime = clipEndTime
        // TextUtils.equals accepts a null source, which simply does not record the range.
        if (TextUtils.equals(source, "select")) {
            lastClipRange = Pair(clipStartTime, clipEndTime)
        }
        return isChange
    }

    fun getServerLyricsGroupInfo() {
        // Without musicInfo no request is made and lyricsGroupInfo keeps its old value.
        val musicInfo = musicInfo ?: return
        addDisposable(
            RecordDataService.get()
                .getMusicSplitLyric(musicInfo.id, HisenseManager.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    lyricsGroupInfo = ArrayList()
                    // Each server line becomes one group whose lyrics list holds the character
                    // lengths of its non-empty lyric strings, e.g. ["ab", "", "cde"] gives [2, 3].
                    for (item in response.lyricLines) {
                        val lyricGroupInfo = LyricGroupInfo()
                        lyricGroupInfo.offset = item.offset
                        lyricGroupInfo.duration = item.duration
                        lyricGroupInfo.lyrics = ArrayList()
                        for (lyric in item.lyrics) {
                            if (!lyric.isNullOrEmpty()) {
                                lyricGroupInfo.lyrics.add(lyric.length)
                            }
                        }
                        lyricsGroupInfo?.add(lyricGroupInfo)
                    }
                    // musicInfo receives the same list object that this view model holds.
                    musicInfo.lyricGroupInfo = lyricsGroupInfo
                }) { throwable: Throwable ->
                    Logger2.logger.error(
                        "KtvDuetPrepareViewModel",
                        "error: " + Log.getStackTraceString(throwable)
                    )
                }
        )
    }

    fun hasHot(): Boolean {
        musicInfo?.apply {
            // A hot segment counts only if it starts at zero or later and spans more than 10 *
            // 1000; 5000..15000 spans exactly 10000 and is rejected.
            if (hotBegin < 0 || hotEnd <= hotBegin || hotEnd - hotBegin <= 10 * 1000) {
                return false
            }
            // A valid hot segment still reports false unless the music is an accompaniment.
            return isAccompany
        }
        return false
    }

    /**
     * 将歌词剪辑分段页面打开时的选区设置成视频录制时的
     * 没有选过区间时 优先用唱段起止时间 其次用缓存的裁剪记录 再次用hot段 都没有则选到第10句歌词结束
     * 选过区间时 恢复上次的选区 返回选区是否有变化
     */
    fun resetSelectClipRange(): Boolean {
        val musicInfo = musicInfo ?: return false
        if (lastClipRange == null) {
            val lastRecord = MusicClipCache.getClipInfo(musicInfo)
            var start = 0
            var end = 0
            // Precedence: a non-zero sing begin or end, then the cached clip, then the hot
            // segment, then the end of the tenth lyric line.
            if (singBeginTime != 0L || singEndTime != 0L) {
                start = singBeginTime.toInt()
                end = singEndTime.toInt()
            } else if (lastRecord == null) {
                if (hasHot()) {
                    start = musicInfo.hotBegin
                    end = musicInfo.hotEnd
                } else {
                    val lines = lyricsLines
                    if (lines != null && lines.isNotEmpty()) {
                        // With 4 lines this uses index 3, with 25 lines index 9; start stays 0,
                        // and with no lines the range is 0..0.
                        val endLine = lines[min(10, lines.size) - 1]
                        end = (endLine.mStart + endLine.mDuration).toInt()
                    }
                }
            } else {
                start = lastRecord.start.toInt()
                end = lastRecord.end.toInt()
            }
            // The "select" source also makes this range lastClipRange, so later calls take the
            // else branch; this branch returns true even when the range did not change.
            resetPreviewRange("select", start.toLong(), end.toLong())
            return true
        } else {
            // Compared before syncing, because syncing makes the fields equal to lastClipRange.
            val isChange = clipStartTime != lastClipRange!!.first || clipEndTime != lastClipRange!!.second
            syncClipRangeFromLastClip()
            return isChange
        }
    }

    fun initMagicFace() {
        if (StickerHelper.getManager().isStickerDisabled()) return
        StickerHelper.getManager()
            .getCurrentSticker()
            ?.let { entity ->
                if (entity.isUserClickAction) return
            }
        disposables.add(RecordDataService.get()
            .getStickerReco()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A successful response replaces the current sticker with the recommended one.
                StickerHelper.getManager().setCurrentSticker(StickerEntity.fromStickerInfo(it))
            }) { throwable ->
            })
    }

    fun prepareLimitDurationClipRange() {
        val musicInfo = musicInfo ?: return
        // Only duration-limited music gets its sing range rewritten here.
        if (!musicInfo.isDurationLimitMusic) return
        val lastRecord =
            MusicClipCache.getClipInfo(musicInfo)

        if (lastRecord == null) {
            if (hasHot()) {
                singBeginTime = musicInfo.hotBegin.toLong()
                // The range is capped at the hot end; e.g. hotBegin 20000, limit 15000 and hotEnd
                // 30000 give 20000..30000.
                singEndTime = min(
                    musicInfo.hotBegin + musicInfo.limitMusicDuration.toInt(),
                    musicInfo.hotEnd
                ).toLong()
            } else {
                // With no lyric lines the range starts at 0.
                val firstLineStart = lyricsLines?.firstOrNull()?.mStart?.toLong() ?: 0L
                singBeginTime = firstLineStart
                singEndTime = firstLineStart + musicInfo.limitMusicDuration
            }
        } else {
            singBeginTime = lastRecord.start.toLong()
            // The cached clip end caps the limited range in the same way as the hot end above.
            singEndTime =
                min(lastRecord.start + musicInfo.limitMusicDuration.toInt(), lastRecord.end)
                    .toLong()
        }
    }
}

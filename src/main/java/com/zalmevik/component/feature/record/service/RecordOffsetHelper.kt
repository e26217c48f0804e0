/*
 * Works out the recording offset, vocal gain, lead-sing threshold and guessed vocal volume for a
 * capture type and headset state. It prefers a server-supplied RecordOffsetDetail and falls back
 * to fixed defaults. refreshRecordInfo either reloads the detail from preferences while the stored
 * fetch time is inside the cache window, or fetches it through RecordOffsetService; a successful
 * fetch is kept both in memory and in preferences. The object's cachedDetail is the state every
 * lookup reads, so until a refresh or load sets it, each lookup returns its default. Most methods
 * first ask PatchProxy for a result and return that instead when it is not the PatchProxyResult
 * class.
 */
package com.zalmevik.component.feature.record.service

import android.annotation.SuppressLint
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.prefs2.AppPreferences
import app.recorder.RecorderControl
import app.util6.JsonUtils
import com.zalmevik.component.feature.record.data.LiveVocalGainInfo
import com.zalmevik.component.feature.record.data.RecordOffsetDetail
import com.zalmevik.component.feature.record.data.RecordOffsetInfo
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

object RecordOffsetHelper {
    /**
     * Preferences key under which the last fetched RecordOffsetDetail is kept as JSON.
     */
    private const val DEVICE_OFFSET_KEY = "SING_AUTO_ALIGN_DEVICE_OFFSET"
    /**
     * Preferences key for the millisecond time of the last fetch that carried a non-default
     * offset. When it was never written, the read gives 0, so the window check in
     * refreshRecordInfo fails and a fetch is made.
     */
    private const val CACHE_TIME_KEY = "key_offset_cache_time"
    /**
     * Held as Int milliseconds: 48 hours is 172,800,000 ms.
     */
    private const val CACHE_DURATION_MS = 48 * 60 * 60 * 1000 // 48h
    /**
     * Written only by updateRecordInfo and loadCachedDetail. Null means no detail is known, so
     * every lookup falls back to its default.
     */
    private var cachedDetail: RecordOffsetDetail? = null

    /**
     * The default mic alignment is read once, on first use, so RecorderControl must already be registered in
     * ServiceManager by then.
     */
    private val defaultOffsetInfo = lazy { createDefaultOffsetInfo() }

    /**
     * Builds the fallback info from the registered RecorderControl's systemConfigSize plus fixed
     * values. The onMethodExit call pairs with the applyWithListener call at the start.
     */
    private fun createDefaultOffsetInfo(): RecordOffsetInfo {
        val result = PatchProxy.applyWithListener(null, null, RecordOffsetHelper::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as RecordOffsetInfo
        }
        val info = RecordOffsetInfo(
            true,
            ServiceManager.instance.getService(RecorderControl::class.java).systemConfigSize,
            -1,
            -1,
            5
        )
        PatchProxy.onMethodExit(RecordOffsetHelper::class.java, "12")
        return info
    }

    /**
     * Every call after the first returns the same lazily created instance.
     */
    fun getDefaultOffsetInfo(): RecordOffsetInfo {
        val result = PatchProxy.apply(null, this, RecordOffsetHelper::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as RecordOffsetInfo
        }
        return defaultOffsetInfo.value
    }

    /**
     * Returns the first cached entry whose recordType and sceneType both match. With no cached
     * detail, no offset list or no match, the default info is returned.
     */
    fun findRecordOffsetInfo(recordType: Int, recordScene: Int): RecordOffsetInfo {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyTwoRefs(recordType, recordScene, this, RecordOffsetHelper::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as RecordOffsetInfo
            }
        }

        return cachedDetail?.let { cachedDetail ->
            cachedDetail.offsetInfo?.firstOrNull { it.recordType == recordType && it.sceneType == recordScene }
        } ?: getDefaultOffsetInfo()
    }

    /**
     * Returns the magnitude of the resolved offset, so a chosen server offset of -120 comes back
     * as 120. All inputs are logged for alignment tracing.
     */
    fun getRecordOffsetByLevel(
        recordOffsetInfo: RecordOffsetInfo,
        cacheOffset: Int,
        isDefaultValue: Boolean,
        headsetState: HeadsetState
    ): Int {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyFourRefs(recordOffsetInfo, cacheOffset, isDefaultValue, headsetState, this, RecordOffsetHelper::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        val offset = resolveOffset(recordOffsetInfo, cacheOffset, isDefaultValue, headsetState)
        val finalOffset = abs(offset)
        ModuleLogger.log(
            Logger2.RecordLogger,
            "vocal_align",
            "getRecordOffsetByLevel finalOffset:$finalOffset  offset:${recordOffsetInfo.offset} defaultOffset:${recordOffsetInfo.defaultOffset} recordType:${recordOffsetInfo.recordType} sceneType:${recordOffsetInfo.sceneType} confidenceLevel:${recordOffsetInfo.confidenceLevel} cacheOffset:$cacheOffset isDefaultValue:$isDefaultValue headsetState:$headsetState"
        )
        return finalOffset
    }

    private fun resolveOffset(
        info: RecordOffsetInfo,
        cacheOffset: Int,
        isDefaultValue: Boolean,
        headsetState: HeadsetState
    ): Int {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyFourRefs(info, cacheOffset, isDefaultValue, headsetState, this, RecordOffsetHelper::class.java, "6")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        // Cases are checked top to bottom. A zero recordType or sceneType selects the caller's
        // cacheOffset. A default value or confidence level 1 takes the server offset.
        return when {
            info.recordType == 0 || info.sceneType == 0 -> cacheOffset
            isDefaultValue -> info.offset
            info.confidenceLevel == 1 -> info.offset
            info.confidenceLevel == 2 -> when {
                // Keeps cacheOffset only when it is positive and near the server offset's
                // magnitude. For example, offset -120 and cacheOffset 100 differ by 20, under 40,
                // so 100 is kept; with cacheOffset 0 the server value -120 wins.
                abs(abs(info.offset) - cacheOffset) < 40 && cacheOffset > 0 -> cacheOffset
                else -> info.offset
            }

            // Same rule with a wider window of 80: offset 200 with cacheOffset 130 differs by 70,
            // so 130 is kept.
            info.confidenceLevel == 3 -> when {
                abs(abs(info.offset) - cacheOffset) < 80 && cacheOffset > 0 -> cacheOffset
                else -> info.offset
            }

            // Level 4 applies only with a Bluetooth headset, using a window of 150. Level 4 with
            // any other headset state, and every other level, drops to the final else and returns
            // cacheOffset.
            info.confidenceLevel == 4 && headsetState == HeadsetState.BLUETOOTH_ON -> when {
                abs(abs(info.offset) - cacheOffset) < 150 && cacheOffset > 0 -> cacheOffset
                else -> info.offset
            }

            else -> cacheOffset
        }
    }

    /**
     * Posts the offset, type and scene as strings on the io scheduler. Both subscriber callbacks
     * are empty, so the caller gets no result or error back.
     */
    @SuppressLint("CheckResult")
    fun reportOffset(recordType: Int, recordScene: Int, offset: Int) {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java) && PatchProxy.applyVoidThreeRefs(recordType, recordScene, offset, this, RecordOffsetHelper::class.java, "7")) {
            return
        }
        val param: MutableMap<String, String> = HashMap()
        param["offset"] = offset.toString()
        param["recordType"] = recordType.toString()
        param["recordScene"] = recordScene.toString()
        RecordOffsetService.service.reportRecordOffset(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            }, {

            })
    }

    /**
     * Fills cachedDetail from the stored JSON only while nothing is held in memory, so a detail
     * set by a fetch is never replaced here. A missing or empty string leaves it null.
     */
    private fun loadCachedDetail() {
        if (PatchProxy.applyVoid(null, this, RecordOffsetHelper::class.java, "3")) {
            return
        }
        if (cachedDetail == null) {
            val jsonString =
                AppPreferences.getInstance().getString(DEVICE_OFFSET_KEY, "")
            cachedDetail = if (jsonString?.isNotEmpty() == true) {
                JsonUtils.fromJson(jsonString, RecordOffsetDetail::class.java)
            } else {
                null
            }
        }
    }

    @SuppressLint("CheckResult")
    fun refreshRecordInfo() {
        if (PatchProxy.applyVoid(null, this, RecordOffsetHelper::class.java, "2")) {
            return
        }
        // While the last stored fetch time is less than the cache duration ago, no request is made
        // and the detail comes from preferences instead.
        if (System.currentTimeMillis() - AppPreferences.getInstance().getLong(
                CACHE_TIME_KEY, 0L
            ) < CACHE_DURATION_MS
        ) {
            loadCachedDetail()
            return
        }
        ModuleLogger.log(Logger2.ImLogger, "RecordOffsetHelper", "vocal_align updateRecordInfo start")
        // On success the fetched detail replaces the one in memory. On error the stored copy is
        // loaded, which has an effect only when nothing is in memory yet.
        RecordOffsetService.service.fetchRecordOffset().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                updateRecordInfo(it)
            }, {
                loadCachedDetail()
            })
    }

    /**
     * Stores the detail in memory and as JSON in preferences even when it carries only default
     * offsets.
     */
    private fun updateRecordInfo(detail: RecordOffsetDetail) {
        if (PatchProxy.applyOneRefsWithListener(detail, null, RecordOffsetHelper::class.java, "13") != PatchProxyResult::class.java) {
            return
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "RecordOffsetHelper",
            "vocal_align updateRecordInfo end:${detail.toJson()}"
        )
        cachedDetail = detail
        AppPreferences.getInstance().putString(DEVICE_OFFSET_KEY, JsonUtils.toJson(detail))
        // The cache time is only refreshed when the server returned a non-default offset
        if (detail.offsetInfo?.firstOrNull { !it.defaultOffset } != null) {
            // Because the time is otherwise left as it was, a detail with only default offsets, or
            // with no offset list, leads to another fetch on the next refreshRecordInfo.
            AppPreferences.getInstance()
                .putLong(CACHE_TIME_KEY, System.currentTimeMillis())
        }
        PatchProxy.onMethodExit(RecordOffsetHelper::class.java, "13")
    }

    /**
     * recordType 1 gets 6.0 as the second value and every other type gets 3.0; the remaining
     * values are the same in both branches.
     */
    private fun createDefaultVocalGainInfo(
        recordType: Int,
        headsetState: String
    ): LiveVocalGainInfo {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyTwoRefs(recordType, headsetState, this, RecordOffsetHelper::class.java, "9")
            if (result != PatchProxyResult::class.java) {
                return result as LiveVocalGainInfo
            }
        }
        return if (recordType == 1) {
            LiveVocalGainInfo(
                1.5f, 6.0f, -18, recordType, headsetState
            )
        } else {
            LiveVocalGainInfo(
                1.5f, 3.0f, -18, recordType, headsetState
            )
        }
    }

    /**
     * Returns the cached entry matching both recordCapType and headState. The return inside also
     * exits the function, so the default path below runs only when nothing matches or nothing is
     * cached.
     */
    fun getLiveVocalGainInfo(recordType: Int, headsetState: String): LiveVocalGainInfo {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyTwoRefs(recordType, headsetState, this, RecordOffsetHelper::class.java, "8")
            if (result != PatchProxyResult::class.java) {
                return result as LiveVocalGainInfo
            }
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "RecordOffsetHelper",
            "getLiveVocalGainInfo recordType:$recordType headsetState:$headsetState"
        )
        cachedDetail?.let { cachedDetail ->
            cachedDetail.vocalGainInfo?.firstOrNull { it.recordCapType == recordType && it.headState == headsetState }
                ?.also {
                    ModuleLogger.log(
                        Logger2.ImLogger,
                        "RecordOffsetHelper",
                        "maxVocalVolume:${it.maxVocalVolume}  defaultVocalVolume:${it.defaultVocalVolume}"
                    )
                    return it
                }
        }
        ModuleLogger.log(Logger2.ImLogger, "RecordOffsetHelper", "getLiveVocalGainInfo use default")
        return createDefaultVocalGainInfo(recordType, headsetState)
    }

    /**
     * Looks up the lead-sing list by recordCapType and headState. The inner return hands back the
     * server threshold directly and skips the default.
     */
    fun getSmartLeadSingSoundThreshold(recordType: Int, headsetState: String): Int {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyTwoRefs(recordType, headsetState, this, RecordOffsetHelper::class.java, "10")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "RecordOffsetHelper",
            "getSmartLeadSingSoundThreshold recordType:$recordType headsetState:$headsetState"
        )
        cachedDetail?.let { cachedDetail ->
            cachedDetail.leadSingThresholdInfo?.firstOrNull { it.recordCapType == recordType && it.headState == headsetState }
                ?.also {
                    ModuleLogger.log(
                        Logger2.ImLogger,
                        "RecordOffsetHelper",
                        "user server value:${it.threshold}"
                    )
                    return it.threshold
                }
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "RecordOffsetHelper",
            "getSmartLeadSingSoundThreshold use default"
        )
        // Threshold used when the server provides none for this case
        return 25
    }

    /**
     * Uses the same lookup over guessSoundVocalVolume. -100 is returned when nothing is cached or
     * no entry matches.
     */
    fun getGuessVocalVolume(recordType: Int, headsetState: String): Int {
        if (PatchProxy.isSupport(RecordOffsetHelper::class.java)) {
            val result = PatchProxy.applyTwoRefs(recordType, headsetState, this, RecordOffsetHelper::class.java, "11")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "RecordOffsetHelper",
            "getGuessVocalVolume recordType:$recordType headsetState:$headsetState"
        )
        cachedDetail?.let { cachedDetail ->
            cachedDetail.guessSoundVocalVolume?.firstOrNull { it.recordCapType == recordType && it.headState == headsetState }
                ?.also {
                    ModuleLogger.log(
                        Logger2.ImLogger,
                        "RecordOffsetHelper",
                        "user server value getGuessVocalVolume:${it.guessVocalVolume}"
                    )
                    return it.guessVocalVolume
                }
        }
        ModuleLogger.log(
            Logger2.ImLogger,
            "RecordOffsetHelper",
            "getGuessVocalVolume use default"
        )
        return -100
    }

    /**
     * Maps the three flags to a capture type. Live gives 4, 2 or 6 and non-live gives 3, 1 or 5,
     * for headset on, Bluetooth and neither. isHeadsetOn is tested first, so with both flags true
     * the headset value wins.
     */
    fun computeCapType(isLive: Boolean, isHeadsetOn: Boolean, isBluetooth: Boolean): Int {
        return if (isLive) {
            if (isHeadsetOn) 4 else if (isBluetooth) 2 else 6
        } else {
            if (isHeadsetOn) 3 else if (isBluetooth) 1 else 5
        }
    }
}

/*
 * Tracks vocal gain for live recording, choosing between the older
 * VocalFactorManager/VocalGainCalculator path and a newer per-setup path from a config flag that
 * is read once, when the object initialises. On the newer path, correctAutoVocalFactor feeds each
 * measured level into a LiveVocalGainCache chosen by recording type and current headset name,
 * while RecordInfoCache keeps loud and noise counters for the same pair. getVocalGainVolume then
 * reads that cache's average and scales it down while the noise counter is positive. Caches are
 * created lazily and nothing here removes them from the map.
 */
package app.filter2

import app.calsavo.RecordInfoCache
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import app.util6.AppContextHolder
import app.util6.JsonUtils
import com.zalmevik.component.feature.record.service.RecordOffsetHelper
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import service.ServiceLocator

/**
 * VocalGainController 控制了音量增益；
 * - 开关 enableNewVocalGain 控制使用新逻辑还是老逻辑；
 * - 新逻辑按录制方式和耳机状态分别缓存增益参数。
 */
object VocalGainController {
    // 开关控制开启新逻辑
    private val useNewVocalGain: Boolean = ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableNewVocalGain", false) as Boolean


    //根据传入的音量进行调整增益
    fun correctAutoVocalFactor(recordCapType: Int, isChorusMode: Boolean, voiceDb: Float) {
        // A positive PatchProxy answer ends the call before any counter or cache changes.
        if (PatchProxy.isSupport(VocalGainController::class.java) && PatchProxy.applyVoidThreeRefs(
                recordCapType,
                isChorusMode,
                voiceDb,
                this,
                VocalGainController::class.java,
                "2"
            )
        ) {
            return
        }
        val roomState = if (isChorusMode) "合唱房" else "普通房间"
        // On the older path the level goes to VocalFactorManager in chorus mode or to
        // VocalGainCalculator otherwise, and none of the per-setup counters or caches are touched.
        if (!useNewVocalGain) {
            if (isChorusMode) {
                VocalFactorManager.applyVocalFactor(voiceDb)
            } else {
                VocalGainCalculator.applyVolume(voiceDb)
            }
            Logger2.live.verboseWithThrowable("LiveVocalGain", "use old correctAutoVocalFactor isChorusMode：${isChorusMode}  $voiceDb")
            if (AppContextHolder.isDebuggable()) {
                Logger2.live.verboseWithThrowable("LiveVocalGainDEBUG", "计算增益 使用老逻辑，当前歌房状态：${roomState} 没开实验且房间状态对就行")
            }
            return
        }
        // 先获取缓存的信息
        val liveVocalGainCache = getOrCreateState(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName())
        // 大声音减益 将破音 次数 存储起来
        val loudVoiceCount = RecordInfoCache.getLoudVoice(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName())
        // The loud counter counts consecutive levels above -12: each such level adds one and any
        // other level resets it to 0. On the fifth in a row (stored count 5, above 4) the cache's
        // history is cleared, and it is cleared again on each further loud level until the run
        // breaks.
        if(voiceDb > -12){//处于破音区
            RecordInfoCache.setLoudVoice(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName(), loudVoiceCount + 1)
            if(loudVoiceCount + 1 >4){//连续多次处于破音区，此时需要清除本地缓存，重新计算
                liveVocalGainCache.clearHistory()
                Logger2.live.verboseWithThrowable("LiveVocalGain", "cleanCacheValue")
                if (AppContextHolder.isDebuggable()) {
                    Logger2.live.verboseWithThrowable("LiveVocalGainDEBUG", "连续多次录制音量大于-12db，得清除本地缓存")
                }
            }
        }else{
            RecordInfoCache.setLoudVoice(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName(), 0)
        }

        // 音量较小时逐次减少降噪次数
        val noiseCount = RecordInfoCache.getNoise(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName())
        // Levels below -21 step the noise counter down by one per call, stopping at 0; nothing in
        // this method raises it.
        if (voiceDb < -21) {
            if (noiseCount > 0) {
                RecordInfoCache.setNoise(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName(), noiseCount - 1)
                if (AppContextHolder.isDebuggable()) {
                    Logger2.live.verboseWithThrowable("LiveVocalGainDEBUG", "录音小于-21db 在恢复中，还差${noiseCount} 完全恢复")
                }
            }
        }
        // noiseCount is the value read before the decrement, so the call that takes the counter
        // from 1 to 0 still gets the offset: with a positive count, -20 is recorded as -17.
        val noise = if (noiseCount > 0) 3 + voiceDb else voiceDb
        // The cache is updated on every new-path call, including loud ones that just cleared its
        // history.
        liveVocalGainCache.updateGain(noise)
        Logger2.live.verboseWithThrowable("LiveVocalGain", "use new correctAutoVocalFactor isChorusMode：${isChorusMode}  vocaldb:${voiceDb} recordCapType:${recordCapType} noiseCount:${noiseCount} loudCount:${loudVoiceCount}")
        if (AppContextHolder.isDebuggable()) {
            Logger2.live.verboseWithThrowable(
                "LiveVocalGainDEBUG",
                "计算增益 使用新逻辑，当前歌房状态：${roomState} 录制方式：${if (recordCapType == 0) "java录制" else "opensl录制"} 这次唱出来的音量值：${voiceDb} 大于-15就属于bug 连续多次大于-18让李四看看"
            )
        }
    }


    /**
     * Keyed by buildCacheKey; an entry is built from the RecordOffsetHelper settings for that
     * recording type and headset the first time the key is seen, and no second lookup is made for
     * that key afterwards.
     */
    private val cache = HashMap<String, LiveVocalGainCache>()
    fun getOrCreateState(recordCapType: Int, HeadsetState: String): LiveVocalGainCache {
        if (PatchProxy.isSupport(VocalGainController::class.java)) {
            val applyTwoRefs =
                PatchProxy.applyTwoRefs(recordCapType, HeadsetState, this, VocalGainController::class.java, "4")
            if (applyTwoRefs != PatchProxyResult::class.java) {
                return applyTwoRefs as LiveVocalGainCache
            }
        }
        val cacheKey = buildCacheKey(recordCapType, HeadsetState)
        if (cache[cacheKey] == null) {
            val liveVocalGainInfo = RecordOffsetHelper.getLiveVocalGainInfo(
                recordCapType,
                HeadsetState
            )
            cache[cacheKey] = LiveVocalGainCache(liveVocalGainInfo)
        }

        if (AppContextHolder.isDebuggable()) {
            Logger2.live.verboseWithThrowable(
                "LiveVocalGainDEBUG", "使用服务端参数：${JsonUtils.toJson(cache[cacheKey]!!)} 输入参数:recordCapType:$recordCapType  headState:$HeadsetState 看看输入参数recordCapType 和 headState 是否能对应上"
            )
        }

        return cache[cacheKey]!!
    }

    /**
     * The headset name comes first, e.g. headset "X" with type 1 gives "X_1".
     */
    fun buildCacheKey(recordCapType: Int, HeadsetState: String): String {
        if (PatchProxy.isSupport(VocalGainController::class.java)) {
            val applyTwoRefs =
                PatchProxy.applyTwoRefs(recordCapType, HeadsetState, this, VocalGainController::class.java, "3")
            if (applyTwoRefs != PatchProxyResult::class.java) {
                return applyTwoRefs as String
            }
        }
        return "${HeadsetState}_${recordCapType}"
    }

    //根据录制类型和房间模式获取增益音量值
    fun getVocalGainVolume(recordCapType: Int, isChorusMode: Boolean): Float {
        // A patched result is accepted as any Number and converted to Float.
        if (PatchProxy.isSupport(VocalGainController::class.java)) {
            val applyTwoRefs =
                PatchProxy.applyTwoRefs(recordCapType, isChorusMode, this, VocalGainController::class.java, "1")
            if (applyTwoRefs != PatchProxyResult::class.java) {
                return (applyTwoRefs as Number).toFloat()
            }
        }
        val roomState = if (isChorusMode) "合唱房" else "普通房间"
        // 老逻辑
        if (!useNewVocalGain) {
            // The old path returns the chorus base factor or the calculator's current average,
            // ignoring recordCapType.
            Logger2.live.verboseWithThrowable("LiveVocalGain", "use old getVocalGainVolume isChorusMode:$isChorusMode")
            // 记录当前录制状态
            if (AppContextHolder.isDebuggable()) {
                Logger2.live.verboseWithThrowable("LiveVocalGainDEBUG", "获取增益 使用老逻辑，当前歌房状态：${roomState} 没开实验且房间状态对就行")
            }
            // 合唱房使用合唱房的识别音量
            return if (isChorusMode) VocalFactorManager.getBaseFactor() else VocalGainCalculator.currentAverage()
        } else {
            // Going through getOrCreateState creates the cache on first use, so a read before any
            // correctAutoVocalFactor call returns the average of a fresh cache.
            val liveVocalGainCache = getOrCreateState(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName())
            val currentVocalFactor = liveVocalGainCache.averageVolume
            val noiseCount = RecordInfoCache.getNoise(recordCapType, HeadsetBroadcastReceiver.getHeadsetTypeName())
            Logger2.live.verboseWithThrowable("LiveVocalGain", "use new getVocalGainVolume currentVocalFactor:${currentVocalFactor} noiseCount:${noiseCount} recordCapType:$recordCapType")
            // 记录当前录制状态
            if (AppContextHolder.isDebuggable()) {
                if (noiseCount > 0) {
                    Logger2.live.verboseWithThrowable("LiveVocalGainDEBUG", "之前唱爆音了降低了3db增益,还有${noiseCount} 次会恢复")
                }
                Logger2.live.verboseWithThrowable(
                    "LiveVocalGainDEBUG",
                    "获取增益  使用新逻辑，当前录制状态：${roomState} 录制方式：${if (recordCapType == 0) "java录制" else "opensl录制"} 增益音量：${currentVocalFactor} 如果是第一次录制，应该是服务端参数的defaultVocalVolume值，最大值不能超过服务端参数的maxVocalVolume值"
                )
            }
            // While the noise counter is positive the average is divided by 1.5, e.g. 3.0 becomes
            // 2.0; at 0 it is returned unchanged.
            val currentChorusVocalFactor = if (noiseCount > 0) (currentVocalFactor / 1.5f) else currentVocalFactor
            return currentChorusVocalFactor
        }
    }

}

/*
 * Supplies a music-chains clip filter for feeds flagged as chains and builds the project config
 * that filter uses. Callers set the public path, size, sequence-number and userModels fields
 * first. The filter's delegate calls buildProjectConfig every time it runs, so it reads these
 * fields at that moment rather than when createFilter was called. buildProjectConfig combines the
 * feed's voice list, duration and status with these fields.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import app.player5.FeedFilterProvider
import app.util6.CollectionUtils2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.model.ChainsUserModel
import com.kwai.FaceMagic.AE2.AE2MusicChains
import com.kwai.FaceMagic.AE2.AE2MusicChainsCustomInfo
import com.kwai.video.clipkit.ClipMusicChainsFilter

class ChainsMusicConfigProvider : FeedFilterProvider {

    /**
     * Passed unchanged to setSuccesAnimSeqNum on every config built.
     */
    var successAnimSeqNum: Int = 0

    var linePath: String = ""
    var successAnimPath: String = ""
    var safaPath: String = ""
    var iconSeqPath: String = ""

    var bubbleSeqPath: String = ""

    var dragonSeqPath: String = ""

    var width: Int = 0
    var height: Int = 0
    /**
     * Null adds no custom infos. Otherwise each model becomes one CustomInfo, in list order.
     */
    var userModels: ArrayList<ChainsUserModel>? = null

    override fun createFilter(feedInfo: FeedInfo?): ClipMusicChainsFilter? {
        // Null feeds and feeds that are not chains get no filter at all.
        if (feedInfo == null || !feedInfo.isChains) {
            return null
        }
        val clipMusicChainsFilter = ClipMusicChainsFilter()
        clipMusicChainsFilter.delegate = { _, _ -> AE2MusicChains.create(buildProjectConfig(feedInfo)) }
        return clipMusicChainsFilter
    }

    override fun onFeedBind(feed: FeedInfo?) {
    }

    fun buildProjectConfig(feedInfo: FeedInfo): AE2MusicChains.ProjectConfig {
        val config = AE2MusicChains.ProjectConfig()
        // A null or empty voice list returns a default config with nothing set, not even the
        // width, height or paths.
        if (CollectionUtils2.isListEmpty(feedInfo.mSequencedVoiceVO.voiceList)) {
            return config
        }
        val voiceList = feedInfo.mSequencedVoiceVO.voiceList
        // The max custom count is the number of voices. The custom entries below come from
        // userModels, and their count is not compared with this.
        config.setMaxCustomNum(voiceList!!.size)
        config.setSuccesAnimSeqNum(successAnimSeqNum)
        config.setWidth(width.toFloat())
        config.setHeight(height.toFloat())
        config.setFrameRate(30.0f)
        config.setStartTime(0.0f)
        // The feed duration is divided by 1000 as a float; for example, 15000 gives an end time of
        // 15.0.
        config.setEndTime(feedInfo.videoInfo.duration / 1000.0f)
        config.setLinePath(linePath)
        config.setIconSwingTime(1.0f)
        val ae2MusicChainsCustomInfo = AE2MusicChainsCustomInfo()
        val arrayList = userModels
        if (arrayList != null) {
            for (chainsUserModel in arrayList) {
                val customInfo = AE2MusicChains.CustomInfo()
                customInfo.setStartTime(chainsUserModel.startTime)
                customInfo.setEndTime(chainsUserModel.endTime)
                customInfo.setIconPath(chainsUserModel.avatarPath)
                customInfo.setIndex(chainsUserModel.index)
                ae2MusicChainsCustomInfo.add(customInfo)
            }
        }
        config.setCustomInfos(ae2MusicChainsCustomInfo)
        config.setIconSeqPath(iconSeqPath)
        // Status 1 sets only the success animation path. Any other status sets the safa, bubble
        // and dragon paths and leaves the success path unset.
        if (feedInfo.mSequencedVoiceVO.status == 1) {
            config.setSuccessAnimPath(successAnimPath)
        } else {
            config.setSafaPath(safaPath)
            config.setBubbleSeqPath(bubbleSeqPath)
            config.setDragonSeqPath(dragonSeqPath)
        }
        return config
    }
}

package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName
import danmu2.MusicAlignInfo

/**
 * 生成结果的发布信息。
 */
data class GeneratedPublishInfo(
    @SerializedName("videoType") val videoType: Int = 19,
    @SerializedName("videoToken") val videoToken: String = "",
    @SerializedName("coverToken") val coverToken: String = "",
    @SerializedName("produceTaskId") val produceTaskId: String = "",
    @SerializedName("musicId") val musicId: Long = 0,
    @SerializedName("musicVersion") val musicVersion: String? = null,
    @SerializedName("durationMs") val durationMs: Long = 0,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("singBeginMs") val singBeginMs: Long? = null,
    @SerializedName("singEndMs") val singEndMs: Long? = null,
    @SerializedName("defaultTitle") val defaultTitle: String? = null,
    @SerializedName("defaultIntroduction") val defaultIntroduction: String? = null,
    /** AI 发布文案列表（可为空） */
    @SerializedName("aiPublishDescList") val aiPublishDescList: List<String>? = null,
    @SerializedName("enableScheduledPublish") val enableScheduledPublish: Boolean = false,
    @SerializedName("scheduledPublishTips") val scheduledPublishTips: String? = null,
    /** 是否允许邀请别人一起唱 */
    @SerializedName("enableInviteSingDanmu") val enableInviteSingDanmu: Boolean = false,
    @SerializedName("sourceItemId") val sourceItemId: String? = null,
    @SerializedName("sourceDanmuId") val sourceDanmuId: String? = null,
    /** 伴奏 URL */
    @SerializedName("accompanimentUrl") val accompanimentUrl: String? = null,
    /**
     * ASR 识别到的文本列表，元素类型不固定，故为 List<Any>。
     */
    @SerializedName("asrText") val asrText: List<Any>? = null,
    /** 音乐对齐信息 */
    @SerializedName("musicAlign") val musicAlign: MusicAlignInfo? = null
)

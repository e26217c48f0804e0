/*
 * Holds publish-page settings and limits that Gson maps from JSON onto this BaseItem subclass,
 * each field reading the key named in its @SerializedName. Because the class has a no-argument
 * constructor, the initial values written here remain whenever a key is missing.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class PublishTips : BaseItem() {
    // 发布文案
    @SerializedName("publishDesc")
    var publishDesc: String? = null

    // 引导文案 类型
    @SerializedName("guideTipType")
    var guideTipType: Int = 0

    // 引导文案 提示信息
    @SerializedName("guidePublishTips")
    var guidePublishTips: String? = null

    @SerializedName("publishButtonTips")
    var publishButtonTips: String? = null

    @SerializedName("aiPublishDescExp")
    var aiPublishDescExp: Int = 0

    @SerializedName("allowDanmuGeneratedWork")
    var allowDanmuGeneratedWork: Boolean = false

    /**
     * Starts as an empty list, so an absent key gives no entries rather than null.
     */
    @SerializedName("aiPublishDescList")
    var aiPublishDescList = ArrayList<String>()


    @SerializedName("soundBeautifyLimitInfo")
    var soundBeautifyLimitInfo: SoundBeautifyLimitInfo? = null

    /**
     * Nested object for the soundBeautifyLimitInfo key; the outer field stays null when that key
     * is absent.
     */
    class SoundBeautifyLimitInfo {
        @SerializedName("vip")
        var vip: Boolean = false

        @SerializedName("dailyLimit")
        var dailyLimit: Int = 0

        @SerializedName("todayLeftCnt")
        var todayLeftCnt: Int = 0
    }

    @SerializedName("soundEffectFineTuning")
    var soundEffectFineTuning: Boolean = false



    var commonEditFeedbackReasons: List<String>? = null

    //主播权益等级
    @SerializedName("creatorBenefitLevel")
    var creatorBenefitLevel: Int? = 0

    /**
     * 奖励币余额
     */
    @SerializedName("bonusCnt")
    var bonusCnt: Int = 0

    /**
     *  发布作品审核默认标题
     */
    @SerializedName("defaultTitle")
    var defaultTitle: String? = null

    @SerializedName("enableInviteSingDanmu")
    var enableInviteSingDanmu: Boolean = false

    //可灵MV作品发布开关
    @SerializedName("enableKlingMv")
    var enableKlingMv: Boolean = false

    //可灵MV每日发布上限
    @SerializedName("klingMvDailyLimit")
    var klingMvDailyLimit: Int = 0

    //可灵MV今日剩余可创建
    @SerializedName("klingMvRemainCount")
    var klingMvRemainCount: Long = 0

    //可灵MV时长上限（毫秒）
    @SerializedName("klingMvMaxDurationMs")
    var klingMvMaxDurationMs: Long = 15 * 1000

    //是否定时发布
    @SerializedName("enableScheduledPublish")
    var enableScheduledPublish = false

    @SerializedName("scheduledPublishTips")
    var scheduledPublishTips: String? = null
}

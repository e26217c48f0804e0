/*
 * Holds feature switches and integer mode settings as a data class built on BaseItem.
 */
package com.kwai.sun.hisense.ui.mine.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class AbConfig(
    val enableListeningChannel: Boolean, // 是否开启收听频道
    val listeningChannelMode: Int? = 4,
    val enableGoMusicFeed: Boolean,
    val tuneScoreType: Int,
    val enableDanmuAudioEffect: Boolean,
    var enableV376PreviewPage: Boolean,
    var useRoomTabName: Boolean,
    var dualColRoomFeed: Boolean, // 房间Feed流开启双列样式
    var disableRoom: Boolean, // 禁用房间入口
    var displayMusicHardLevel: Boolean, // 显示音乐难度等级
    var enableBindInviteCode: Boolean,
    var enableBottle: Boolean,//捡瓶子
    var bottomTabStyle: Int = 0,
    var enableRoomOperatorCenter: Boolean,
    var enableLuckCard: Boolean,//是否包含幸运卡
    var disableWaitingJielong: Boolean,

) : BaseItem()

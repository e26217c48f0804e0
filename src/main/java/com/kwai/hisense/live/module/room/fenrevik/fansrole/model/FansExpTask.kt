/*
 * Data for one fan task row: display texts and icon, a button with its link, grey flag and action
 * code, and integer counters. Every field is nullable and has a default.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class FansExpTask(
        var buttonGray: Boolean? = false,
        var buttonText: String? = "",
        var buttonUrl: String? = "",
        var desc: String? = "",
        var icon: String? = "",
        var name: String? = "",
        var taskId: String? = "",
        var expOnce: Int? = 0,
        var buttonAction: Int? = 0,
        var targetCnt: Int? = 0,//目标次数
        var progress: Int? = 0,//完成进度
        var status: Int? = 0
) : BaseItem() {
    /**
     * Values buttonAction is compared against; the default of 0 matches none of them.
     */
    companion object {
        const val BUTTON_ACTION_SEND_GIFT = 1 //送礼
        const val BUTTON_ACTION_SEND_DENGPAI = 2 //灯牌
        const val BUTTON_ACTION_SEND_NORMAL = 3//普通任务
    }
}

/*
 * Task entry nested in GoldRewardResponse, giving its type, its server-supplied title and the
 * coins earned per completion.
 */
package com.kwai.sun.hisense.ui.gold.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class Reward : BaseItem() {
    var taskType /* 任务类型 */ = 0
    var title /* 文案，数据由服务端返回 */: String? = null
    var coins /* 每次完成任务所获得的金币 */ = 0
}

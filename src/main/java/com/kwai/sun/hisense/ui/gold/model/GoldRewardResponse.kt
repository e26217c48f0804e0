/*
 * Reply to a gold reward request: success flag, tip text, wait time, coin total, red dot flag and
 * an optional nested Reward.
 */
package com.kwai.sun.hisense.ui.gold.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class GoldRewardResponse : BaseItem() {
    var success /* ture是显示领取成功的小红色条 */ = false
    var tip: String? = null
    var coinsNextMinute /* 下一次领取之间的等待时间 */ = 0
    var reward /* 任务内容 */: Reward? = null
    var totalCoins /* 总共的金币数 */: Long = 0
    var showRedSpot /* 是否显示“领赛金币”的小红点 */ = false
}

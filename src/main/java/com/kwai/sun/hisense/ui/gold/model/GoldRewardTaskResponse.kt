/*
 * Holds the parsed gold reward task response: a red-spot flag, coin and gift totals with their
 * display texts, a sign-in popup flag, and the list of tasks.
 */
package com.kwai.sun.hisense.ui.gold.model

import com.kwai.hisense.framework.model.userinfo.GoldRewardTask
import com.kwai.sun.hisense.util.okhttp.BaseItem

/**
 * 金币奖励任务请求响应
 */
class GoldRewardTaskResponse : BaseItem() {
    var showRedSpot: Boolean = false
    var totalCoins: Long = 0
    var coinTip: String? = null //金币数量前端展示文案
    var totalGifts: Int = 0
    var giftTip: String? = null //礼物数量前端展示文案
    var popupSignGuide: Boolean = false //是否弹窗引导签到
    var tasks: ArrayList<GoldRewardTask> = ArrayList()
}

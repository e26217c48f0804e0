package com.kwai.hisense.features.social.im.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * One entry of the function bar at the top of the message page. functionType picks the action:
 * 1 chat match, 2 duet match, 4 a link (AI bot); the card fields carry the data of types 1 and 2.
 */
class ImPageTopFunctionVO : BaseItem() {
    var functionType: Int = 0
    var title: String? = null
    var icon: String? = null
    var bgStartColor: String? = null
    var bgEndColor: String? = null
    var tipVersion: Int = 0
    var link: String? = null
    var chatMatchCard: ChatMatchCard? = null
    var duetCard: DuetCard? = null

    class ChatMatchCard : BaseItem() {
        var age: Int = 0
        var realNameStatus: Int = 0
        var enableAgeUpdateVerify: Boolean = false
        var leftMatchTimes: Int = 0
    }

    class DuetCard : BaseItem() {
        var wantSingCnt: Int = 0
    }
}

package com.kwai.hisense.live.module.room.priletec.v1.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Answer to a PK invitation or random match (applyPk / postPkAction): the apply it opened, the
 * receive timer's limit, remaining and check interval times (ms), and the heads shown while matching.
 * remainTime is set again by the receiving side when it accepts.
 */
class PrileTecInviteInfo : BaseItem() {
    var applyId: String? = null
    var limitTime: Long = 0
    var remainTime: Long = 0
    var intervalTime: Long = 0
    var randomUserHeads: List<String>? = null
}

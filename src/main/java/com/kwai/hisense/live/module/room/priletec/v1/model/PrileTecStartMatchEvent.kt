/*
 * Event item that carries a PrileTecInviteInfo, which can be replaced after the event is built.
 */
package com.kwai.hisense.live.module.room.priletec.v1.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class PrileTecStartMatchEvent(info: PrileTecInviteInfo) : BaseItem() {

    var info = info
        set(value) {
            field = value
        }
}

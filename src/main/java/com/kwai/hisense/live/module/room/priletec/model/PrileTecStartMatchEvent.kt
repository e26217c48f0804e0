/*
 * Wraps one mutable PrileTecInviteInfo in a BaseItem subclass, replaceable after construction.
 */
package com.kwai.hisense.live.module.room.priletec.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class PrileTecStartMatchEvent(var info: PrileTecInviteInfo):BaseItem()

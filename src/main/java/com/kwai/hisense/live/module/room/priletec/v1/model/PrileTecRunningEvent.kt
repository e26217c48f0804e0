package com.kwai.hisense.live.module.room.priletec.v1.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Posted on the EventBus once a PK match has started running, so the invite dialogs close.
 */
class PrileTecRunningEvent : BaseItem()

package com.kwai.hisense.live.module.room.gift.codex.event

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.gift.codex.model.CodexGiftSendInfo

/**
 * Posted on EventBus; an open AlvoTraDetailActivity finishes on receipt.
 */
class OpenCodexGiftEvent(val data: CodexGiftSendInfo) : BaseItem()

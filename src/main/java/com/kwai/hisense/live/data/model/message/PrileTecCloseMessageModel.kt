/*
 * Carries an applyId, a Long pkId and a reason string as a BaseItem.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class PrileTecCloseMessageModel(
  val applyId: String,
  val pkId: Long,
  val reason: String
) : BaseItem()

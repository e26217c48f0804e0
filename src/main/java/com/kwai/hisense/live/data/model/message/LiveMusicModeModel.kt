package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * applyId holds a whole IxreNixUser, not a plain string id.
 */
data class LiveMusicModeModel(
  val applyId: IxreNixUser,
  val mode: Int) : BaseItem()

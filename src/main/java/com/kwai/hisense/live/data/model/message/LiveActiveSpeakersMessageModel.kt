/*
 * Holds the active speakers as a mutable list of Long values.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class LiveActiveSpeakersMessageModel(

  val activeSpeakers: MutableList<Long>

) : BaseItem()

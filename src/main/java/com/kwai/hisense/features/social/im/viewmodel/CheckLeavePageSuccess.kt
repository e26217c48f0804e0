/*
 * Accepts the leave-page check's NONE result and does nothing with it.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE

object CheckLeavePageSuccess : (NONE) -> Unit {
  override fun invoke(it: NONE) {}
}

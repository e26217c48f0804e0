/*
 * Callback for NONE values that does nothing with its argument.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE

internal object ChatViewModelToHuman1 : Function1<NONE, Unit> {
  override fun invoke(it: NONE) {
  }
}

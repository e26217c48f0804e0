/*
 * Ignores the NONE result of marking a paper read; no state changes.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE

object MarkPaperReadSuccess : (NONE) -> Unit {
  override fun invoke(it: NONE) {
  }
}

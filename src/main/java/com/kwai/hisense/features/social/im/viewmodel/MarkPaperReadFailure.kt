/*
 * Swallows errors from marking a paper read; nothing is reported or retried.
 */
package com.kwai.hisense.features.social.im.viewmodel

object MarkPaperReadFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
  }
}

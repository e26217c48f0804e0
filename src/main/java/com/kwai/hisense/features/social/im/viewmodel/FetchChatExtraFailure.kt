/*
 * Swallows errors from fetching chat extras; nothing is shown, logged or retried.
 */
package com.kwai.hisense.features.social.im.viewmodel

object FetchChatExtraFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
  }
}

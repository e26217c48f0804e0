/*
 * Swallows errors from requesting heart messages; nothing is reported.
 */
package com.kwai.hisense.features.social.im.viewmodel

object RequestHeartMessageFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
  }
}

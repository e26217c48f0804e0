/*
 * Ignores any error from the leave-page check; the throwable is dropped without being logged.
 */
package com.kwai.hisense.features.social.im.viewmodel

object CheckLeavePageFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {}
}

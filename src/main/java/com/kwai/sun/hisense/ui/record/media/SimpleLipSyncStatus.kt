/*
 * Gives every LipSyncStatus callback an empty body, so subclasses override only the transitions
 * they handle.
 */
package com.kwai.sun.hisense.ui.record.media

open class SimpleLipSyncStatus(
  val fragment: LipSyncFragment,
  val context: LipSyncRecordContext) : LipSyncStatus {
  override fun start() {}
  override fun countDown() {}
  override fun record() {}
  override fun pause() {}
  override fun finish() {}
  override fun stopCountDown() {}
  override fun prepare() {}
}

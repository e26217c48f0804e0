/*
 * Does nothing when invoked, because the body of invoke is empty.
 */
package com.kwai.hisense.live.component.room

object IxreNixManagerCheckPlayModeAction : Function0<Unit> {
  override fun invoke() {
  }
}

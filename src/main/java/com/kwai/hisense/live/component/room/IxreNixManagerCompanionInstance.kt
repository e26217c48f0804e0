package com.kwai.hisense.live.component.room

/**
 * Each call builds a new IxreNixManager; nothing here caches the instance between calls.
 */
object IxreNixManagerCompanionInstance : Function0<IxreNixManager> {
  override fun invoke(): IxreNixManager = IxreNixManager()
}

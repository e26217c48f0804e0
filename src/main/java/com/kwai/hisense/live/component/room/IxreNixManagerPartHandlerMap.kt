package com.kwai.hisense.live.component.room

import roomhandler.ComponentHandler

/**
 * Returns a fresh empty map on every call, so no two callers share handler entries.
 */
object IxreNixManagerPartHandlerMap : Function0<HashMap<Int, ComponentHandler>> {
  override fun invoke(): HashMap<Int, ComponentHandler> = HashMap()
}

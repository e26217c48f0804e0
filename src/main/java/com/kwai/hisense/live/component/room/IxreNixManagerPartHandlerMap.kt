/*
 * Each call returns a new, empty HashMap from Int to RoomEventListener.
 */
package com.kwai.hisense.live.component.room

import app.live.service.RoomEventListener

object IxreNixManagerPartHandlerMap : Function0<HashMap<Int, RoomEventListener>> {
  override fun invoke(): HashMap<Int, RoomEventListener> = HashMap()
}

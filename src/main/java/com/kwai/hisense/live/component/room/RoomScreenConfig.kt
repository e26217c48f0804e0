package com.kwai.hisense.live.component.room

import app.switchconfig.SwitchConfigManagerImpl

/**
 * Server switches for the room's common screen (LiveCommonScreenFragment).
 */
object RoomScreenConfig {

    /** Shows the result dialog when a live PK round ends. */
    fun isPkResultDialogEnabled(): Boolean =
        SwitchConfigManagerImpl.getInstance().getBoolean("enableRoomPkResultDialog", true)

    /** Keeps the PK container's height as it is outside the room activity (room cards). */
    fun isScreenHeightLocked(): Boolean =
        SwitchConfigManagerImpl.getInstance().getBoolean("lockRoomScreenHeight", false)

    /** The newer common screen layout: wider side margins and no offset for screen style 8. */
    fun isNewScreenStyle(): Boolean =
        SwitchConfigManagerImpl.getInstance().getBoolean("enableNewRoomScreenStyle", false)
}

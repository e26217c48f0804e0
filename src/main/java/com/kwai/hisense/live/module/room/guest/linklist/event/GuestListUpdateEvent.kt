/*
 * Event payload carrying the room's current guest list of users.
 */
package com.kwai.hisense.live.module.room.guest.linklist.event

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import java.util.ArrayList

data class GuestListUpdateEvent (val roomGuestList: ArrayList<IxreNixUser>)

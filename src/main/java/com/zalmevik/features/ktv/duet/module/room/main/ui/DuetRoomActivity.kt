package com.zalmevik.features.ktv.duet.module.room.main.ui

import android.os.Bundle
import com.kwai.sun.hisense.R
import com.zalmevik.framework.page.ui.base.activity.BaseActivity

/**
 * The duet room screen. DuetRoomManager opens it once it starts joining a room (no extras: the
 * room is held by the manager), DuetEntranceService.isActive tells the room is showing by this
 * class, and the gift shop tells it by its simple name.
 */
class DuetRoomActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duet_activity_room)
    }
}

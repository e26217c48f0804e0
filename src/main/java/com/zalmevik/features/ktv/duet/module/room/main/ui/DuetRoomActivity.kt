package com.zalmevik.features.ktv.duet.module.room.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.kwai.sun.hisense.R
import com.zalmevik.features.ktv.duet.module.room.action.ui.DuetBottomActionFragment
import com.zalmevik.features.ktv.duet.module.room.interaction.ui.DuetInteractionFragment
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel
import com.zalmevik.features.ktv.duet.module.room.sing.ui.DuetSingScreenFragment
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
        // The view model outlives a recreation, so its listeners are added only when it is new.
        val viewModel = ViewModelProvider(this).get(DuetRoomMainViewModel::class.java)
        if (lastNonConfigurationInstance == null) {
            viewModel.registerListeners()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.duet_interaction_container, DuetInteractionFragment())
                .add(R.id.duet_sing_screen_container, DuetSingScreenFragment())
                .add(R.id.duet_bottom_action_container, DuetBottomActionFragment())
                .commitAllowingStateLoss()
        }
    }
}

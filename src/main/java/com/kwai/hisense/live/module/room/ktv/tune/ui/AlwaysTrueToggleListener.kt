package com.kwai.hisense.live.module.room.ktv.tune.ui

import com.zalmevik.framework.common.ui.ui.view.ToggleButton

/**
 * Lets every toggle through and does nothing with the new state.
 */
public class AlwaysTrueToggleListener : ToggleButton.OnToggleListener {
    public override fun onToggle(isOn: Boolean) {
    }

    public override fun canToggle(): Boolean {
        return true
    }
}

/*
 * Toggle listener that allows every toggle and does nothing when the state changes.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import com.kwai.sun.hisense.ui.view.ToggleButton

public class AlwaysTrueToggleListener : ToggleButton.OnToggleChangeListener {
    public override fun onToggle(isOn: Boolean) {
    }

    public override fun canToggle(): Boolean {
        return true
    }
}

/*
 * Toggle listener that always allows toggling and ignores each resulting on or off change.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import com.kwai.sun.hisense.ui.view.ToggleButton

public class DefaultOnToggleListener : ToggleButton.OnToggleChangeListener {
    public override fun canToggle(): Boolean {
        return true
    }

    public override fun onToggle(isOn: Boolean) {
    }
}

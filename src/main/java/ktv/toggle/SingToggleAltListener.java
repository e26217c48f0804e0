/*
 * Toggle listener that passes each new state to DuetEarBackDialog.setMonitorSwitch for the dialog
 * it holds; whether a tap may toggle is left to the interface's default canToggle.
 */
package ktv.toggle;

import com.zalmevik.features.ktv.duet.module.room.sing.ui.DuetEarBackDialog;
import com.kwai.sun.hisense.ui.view.ToggleButton;

public final class SingToggleAltListener implements ToggleButton.OnToggleChangeListener {
    public SingToggleAltListener(DuetEarBackDialog duetEarBackDialog) {
        this.dialog = duetEarBackDialog;
    }

    public final DuetEarBackDialog dialog;

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean z) {
        DuetEarBackDialog.setMonitorSwitch(this.dialog, z);
    }
}

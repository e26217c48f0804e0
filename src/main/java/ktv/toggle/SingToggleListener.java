package ktv.toggle;

import com.zalmevik.features.ktv.duet.module.room.sing.ui.DuetEarBackDialog;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import defaults.ToggleDefaults;

/**
 * Forwards each toggle state to the static setEarBackSwitch for the held dialog. Whether the
 * toggle is enabled comes from ToggleDefaults.
 */
public final class SingToggleListener implements ToggleButton.OnToggleListener {
    public SingToggleListener(DuetEarBackDialog duetEarBackDialog) {
        this.dialog = duetEarBackDialog;
    }

    public final DuetEarBackDialog dialog;

    @Override
    public boolean isToggleEnabled() {
        return ToggleDefaults.isToggleEnabled(this);
    }

    @Override
    public final void onToggle(boolean z) {
        DuetEarBackDialog.setEarBackSwitch(this.dialog, z);
    }
}

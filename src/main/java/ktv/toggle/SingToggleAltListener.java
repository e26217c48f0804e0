package ktv.toggle;

import com.zalmevik.features.ktv.duet.module.room.sing.ui.DuetEarBackDialog;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import defaults.ToggleDefaults;

/**
 * Same shape as SingToggleListener, but drives setMonitorSwitch instead of setEarBackSwitch for
 * the held dialog.
 */
public final class SingToggleAltListener implements ToggleButton.OnToggleListener {
    public SingToggleAltListener(DuetEarBackDialog duetEarBackDialog) {
        this.dialog = duetEarBackDialog;
    }

    public final DuetEarBackDialog dialog;

    @Override
    public boolean isToggleEnabled() {
        return ToggleDefaults.isToggleEnabled(this);
    }

    @Override
    public final void onToggle(boolean z) {
        DuetEarBackDialog.setMonitorSwitch(this.dialog, z);
    }
}

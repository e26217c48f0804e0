package ktv.toggle;

import com.zalmevik.features.ktv.duet.module.room.sing.ui.DuetEarBackDialog;
import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Forwards each toggle state to the static setEarBackSwitch for the held dialog. Whether the
 * tap may toggle is left to the listener interface's default canToggle.
 */
public final class SingToggleListener implements ToggleButton.OnToggleChangeListener {
    public SingToggleListener(DuetEarBackDialog duetEarBackDialog) {
        this.dialog = duetEarBackDialog;
    }

    public final DuetEarBackDialog dialog;

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean z) {
        DuetEarBackDialog.setEarBackSwitch(this.dialog, z);
    }
}

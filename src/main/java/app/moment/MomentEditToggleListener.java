package app.moment;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.moment.MomentEditActivityNew;

/**
 * Connects a ToggleButton to MomentEditActivityNew: each toggle is forwarded with its checked
 * state, and the listener interface's default canToggle decides whether a tap may toggle.
 */
public final class MomentEditToggleListener implements ToggleButton.OnToggleChangeListener {
    public final MomentEditActivityNew activity;

    public MomentEditToggleListener(MomentEditActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean checked) {
        MomentEditActivityNew.onGameSwitchChanged(activity, checked);
    }
}

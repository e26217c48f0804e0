package app.moment;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.moment.MomentEditActivityNew;

import app.toggle.ToggleDefaults;

/**
 * Connects a ToggleButton to MomentEditActivityNew: each toggle is forwarded with its checked
 * state, and ToggleDefaults decides whether to intercept it.
 */
public final class MomentEditToggleListener implements ToggleButton.OnToggleListener {
    public final MomentEditActivityNew activity;

    public MomentEditToggleListener(MomentEditActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override
    public final void onToggle(boolean checked) {
        MomentEditActivityNew.onGameSwitchChanged(activity, checked);
    }
}

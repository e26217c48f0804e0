/*
 * Connects a ToggleButton to the visitors settings fragment: each onToggle passes the fragment and
 * the new on or off state to its static notifyToggleChanged, while canToggle keeps the interface's
 * default decision.
 */
package visitors;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.module.visitors.ui.VisitorsSettingFragment;

public final class VisitorsToggleListener implements ToggleButton.OnToggleChangeListener {
    public final VisitorsSettingFragment fragment;

    public VisitorsToggleListener(VisitorsSettingFragment visitorsSettingFragment) {
        this.fragment = visitorsSettingFragment;
    }

    @Override
    public boolean canToggle() {
        // Whether a toggle is intercepted is left to the listener interface's default canToggle.
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean isOn) {
        VisitorsSettingFragment.notifyToggleChanged(this.fragment, isOn);
    }
}

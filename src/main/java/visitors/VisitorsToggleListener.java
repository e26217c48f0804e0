package visitors;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.module.visitors.ui.VisitorsSettingFragment;

import app.widget.ToggleDefaults;

/**
 * Forwards each toggle state to VisitorsSettingFragment.notifyToggleChanged for the fragment
 * captured at construction.
 */
public final class VisitorsToggleListener implements ToggleButton.OnToggleListener {
    public final VisitorsSettingFragment fragment;

    public VisitorsToggleListener(VisitorsSettingFragment visitorsSettingFragment) {
        this.fragment = visitorsSettingFragment;
    }

    @Override
    public boolean shouldInterceptToggle() {
        // Whether a toggle is intercepted is left to ToggleDefaults.
        return ToggleDefaults.shouldInterceptToggle(this);
    }

    @Override
    public final void onToggle(boolean isOn) {
        VisitorsSettingFragment.notifyToggleChanged(this.fragment, isOn);
    }
}

package app.team.toggle;

import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamSubInfoFragment;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggleutil.ToggleDefaults;

/**
 * Forwards each change to TeamSubInfoFragment.setCanSendSafe; the held fragment stays reachable as
 * long as this listener is.
 */
public final class TeamSubInfoToggleListener implements ToggleButton.OnToggleListener {

    public final TeamSubInfoFragment fragment;

    public TeamSubInfoToggleListener(TeamSubInfoFragment teamSubInfoFragment) {
        this.fragment = teamSubInfoFragment;
    }

    @Override
    public boolean defaultValue() {
        // The initial state comes from ToggleDefaults, not from the fragment.
        return ToggleDefaults.defaultValue(this);
    }

    @Override
    public final void onToggle(boolean checked) {
        TeamSubInfoFragment.setCanSendSafe(this.fragment, checked);
    }
}

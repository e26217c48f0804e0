package app.team.toggle;

import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggleutil.ToggleDefaults;

/**
 * Forwards each change to TeamBaseInfoActivity.setInviteUserToggle; the held activity stays
 * reachable as long as this listener is.
 */
public final class TeamBaseInfoToggleListener implements ToggleButton.OnToggleListener {

    public final TeamBaseInfoActivity activity;

    public TeamBaseInfoToggleListener(TeamBaseInfoActivity teamBaseInfoActivity) {
        this.activity = teamBaseInfoActivity;
    }

    @Override
    public boolean defaultValue() {
        // The initial state comes from ToggleDefaults, not from the activity.
        return ToggleDefaults.defaultValue(this);
    }

    @Override
    public final void onToggle(boolean checked) {
        TeamBaseInfoActivity.setInviteUserToggle(this.activity, checked);
    }
}

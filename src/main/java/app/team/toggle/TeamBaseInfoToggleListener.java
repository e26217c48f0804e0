/*
 * Forwards each checked state from a ToggleButton to the TeamBaseInfoActivity given at
 * construction, through the activity's static setInviteUserToggle; the listener keeps no toggle
 * state of its own.
 */
package app.team.toggle;

import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity;
import com.kwai.sun.hisense.ui.view.ToggleButton;

public final class TeamBaseInfoToggleListener implements ToggleButton.OnToggleChangeListener {

    public final TeamBaseInfoActivity activity;

    public TeamBaseInfoToggleListener(TeamBaseInfoActivity teamBaseInfoActivity) {
        this.activity = teamBaseInfoActivity;
    }

    @Override
    public boolean canToggle() {
        // Whether a tap may toggle is left to the listener interface's default canToggle.
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean checked) {
        // The activity is passed explicitly because the setter is static.
        TeamBaseInfoActivity.setInviteUserToggle(this.activity, checked);
    }
}

/*
 * Forwards each checked state from a ToggleButton to the TeamSubInfoFragment given at
 * construction, through the fragment's static setCanSendSafe; the listener keeps no toggle state
 * of its own.
 */
package app.team.toggle;

import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamSubInfoFragment;
import com.kwai.sun.hisense.ui.view.ToggleButton;

public final class TeamSubInfoToggleListener implements ToggleButton.OnToggleChangeListener {

    public final TeamSubInfoFragment fragment;

    public TeamSubInfoToggleListener(TeamSubInfoFragment teamSubInfoFragment) {
        this.fragment = teamSubInfoFragment;
    }

    @Override
    public boolean canToggle() {
        // Whether a tap may toggle is left to the listener interface's default canToggle.
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean checked) {
        // The fragment is passed explicitly because the setter is static.
        TeamSubInfoFragment.setCanSendSafe(this.fragment, checked);
    }
}

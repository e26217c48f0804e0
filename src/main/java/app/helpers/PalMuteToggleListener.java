/*
 * Connects a ToggleButton to PalMessageMuteDialogFragment: each toggle change passes its new
 * boolean state, together with the held fragment, to the fragment's static updateMuteState.
 */
package app.helpers;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.social.im.ui.PalMessageMuteDialogFragment;

public final class PalMuteToggleListener implements ToggleButton.OnToggleChangeListener {
  public final PalMessageMuteDialogFragment fragment;

  @Override
  public final void onToggle(boolean toggle) {
    PalMessageMuteDialogFragment.updateMuteState(this.fragment, toggle);
  }

  @Override
  public boolean canToggle() {
    // The interception decision is left to the listener interface's default canToggle.
    return ToggleButton.OnToggleChangeListener.super.canToggle();
  }

  public PalMuteToggleListener(PalMessageMuteDialogFragment fragment) {
    this.fragment = fragment;
  }
}
